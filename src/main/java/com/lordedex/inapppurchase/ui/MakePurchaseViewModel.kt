/*
 * Exposes purchase state for one SKU to the UI by wrapping BillingRepository flows as LiveData.
 * The SKU is resolved once from Remote Config at construction. The nested factory supplies the
 * repository, and premium status is combined from three fixed SKU ids.
 */
package com.lordedex.inapppurchase.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lordedex.inapppurchase.repo.BillingRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Manages [BillingRepository] to purchase a SKU
 */

class MakePurchaseViewModel(
    private val tdr: BillingRepository
): ViewModel() {


    /**
     * Read once per instance, so later config updates don't change it. Empty config, malformed
     * JSON or a missing key all fall back to DEFAULT_SKU; e.g.
     * {"in_app_purchase_id":"silver_membership"} yields silver_membership.
     */
    private val sku:String = Firebase.remoteConfig.getString(REMOTE_CONFIG_IN_APP_PARAMS).let { param->
        return@let if (param=="" ) DEFAULT_SKU
        else try {
            val json = JSONObject(param)
            json.getString(REMOTE_CONFIG_SKU_ID)
        } catch(e:Exception) { DEFAULT_SKU }
    }

    class MakePurchaseViewModelFactory(
        private val billingRepository: BillingRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                // Any requested class that MakePurchaseViewModel can't be assigned to falls
                // through to the exception.
                modelClass.isAssignableFrom(MakePurchaseViewModel::class.java) -> MakePurchaseViewModel(billingRepository) as T
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * Each field converts its repository flow to LiveData, which collects only while observed.
     */
    class SkuDetails(val sku: String, tdr: BillingRepository) {
        val title: LiveData<String?> = tdr.getSkuTitle(sku).asLiveData()
        val description: LiveData<String?> = tdr.getSkuDescription(sku).asLiveData()
        val price: LiveData<String?> = tdr.getSkuPrice(sku).asLiveData()
    }

    /**
     * Get current sku details
     */
    fun getSkuDetails(): SkuDetails {
        // A new SkuDetails, with fresh LiveData, is built on every call, so callers should keep
        // and observe one instance.
        return SkuDetails(sku, tdr)
    }


    /**
     * Can we purchase the sku
     */
    fun canBuySku(): LiveData<Boolean> = tdr.canPurchase(sku).asLiveData()

    /**
     * Is app in premium mode
     */
    fun isPremium(): LiveData<Boolean> = combine(
        tdr.isPurchased("diamond_membership"),
        tdr.isPurchased("diamond2_membership"),
        tdr.isPurchased("silver_membership")
    ) { d1, d2, d3 ->
        d1 || d2 || d3
    }.distinctUntilChanged().asLiveData()

    /**
     * Buy the sku
     */
    fun buySku(activity: Activity) = tdr.buySku(activity, sku)


    fun getBillingFlowInProcess(): LiveData<Boolean> = tdr.getBillingFlowInProcess().asLiveData()


    fun sendMessage(message: Int) {
        // Runs in viewModelScope, so a pending send is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            tdr.sendMessage(message)
        }
    }

    companion object {
        const val TAG = "MakePurchaseViewModel"
        const val REMOTE_CONFIG_IN_APP_PARAMS = "in_app_purchase_params"
        const val REMOTE_CONFIG_SKU_ID = "in_app_purchase_id"
        /**
         * Also one of the SKUs that isPremium treats as premium.
         */
        const val DEFAULT_SKU = "diamond2_membership"


    }
}
