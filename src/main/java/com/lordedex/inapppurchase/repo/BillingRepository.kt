/*
 * Fronts a BillingDataSource: most methods pass straight through, and it adds a message flow plus
 * per-product free-use counters stored in SharedPreferences. init creates one counter flow per
 * product, fills each from stored, remote or default counts, then collects new purchases to post a
 * premium message. timesForFree and timesUntilForce resolve each counter's preference key and
 * default, which Firebase Remote Config JSON may override; consumeProduct and timesUntilForce
 * decrement those stored counts.
 */
package com.lordedex.inapppurchase.repo

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lordedex.R
import com.lordedex.inapppurchase.billing.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The BillingRepository is used to send and query purchases using a [BillingDataSource].
 */
class BillingRepository(
    private val context: Context,
    private val billingDataSource: BillingDataSource,
    private val products: List<String>,
    private val defaultScope: CoroutineScope
) {

    /**
     * Without replay or buffer, emit suspends until every collector takes the value, and a value
     * emitted with no collector is lost.
     */
    private val gameMessages: MutableSharedFlow<Int> = MutableSharedFlow()
    /**
     * Maps each product name to its remaining free uses.
     */
    val productStateMap: MutableMap<String, MutableStateFlow<Int>> = HashMap()
    private val prefs: SharedPreferences = context.getSharedPreferences("billing", Context.MODE_PRIVATE)

    init {
        products.forEach { s ->
            productStateMap[s] = MutableStateFlow(DEFAULT_TIMES_FOR_FREE)
        }
        // Must run after the map is filled, because it only updates existing entries.
        refreshProductsState()
        postMessagesFromBillingFlow()
    }


    /**
     * Re-reads each count through timesForFree, so a changed remote key or a new stored value
     * shows up here.
     */
    fun refreshProductsState() {
        productStateMap.forEach { (key, map) ->
            map.value = timesForFree(key).third
        }
    }

    private fun postMessagesFromBillingFlow() {
        // The collection runs until defaultScope is cancelled; the resulting exception lands in
        // the catch and the coroutine exits.
        defaultScope.launch {
            try {
                val f = billingDataSource.getNewPurchases()
                f.collect {
                    // The silver SKU and both diamond SKUs post the same message; any other SKU is
                    // ignored.
                    it.forEach { sku ->
                        when (sku) {
                            SKU_SILVER_PREMIUM -> {
                                gameMessages.emit(R.string.message_premium)
                            }
                            SKU_DIAMOND_PREMIUM, SKU_DIAMOND_V2_PREMIUM -> {
                                gameMessages.emit(R.string.message_premium)
                            }
                            else -> { /*NOOP*/ }
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.d(TAG, "Collection complete")
            }
            Log.d(TAG, "Collection Coroutine Scope Exited")
        }
    }

    /**
     * Does nothing when the SKU's details have not loaded.
     */
    fun buySku(activity: Activity, sku: String) {
        billingDataSource.launchBillingFlow(activity, sku)
    }


    fun isPurchased(sku: String) : Flow<Boolean> {
        return billingDataSource.isPurchased(sku)
    }

    fun canPurchase(sku: String): Flow<Boolean> {
        return billingDataSource.canPurchase(sku)
    }

    suspend fun refreshPurchases() {
        billingDataSource.refreshPurchases()
    }

    /**
     * The caller must register this observer with a lifecycle for onResume refreshes to run.
     */
    fun getBillingLifecycleObserver(): LifecycleObserver {
        return billingDataSource
    }

    fun getSkuTitle(sku: String): Flow<String?> {
        return billingDataSource.getSkuTitle(sku)
    }

    fun getSkuPrice(sku: String): Flow<String?> {
        return billingDataSource.getSkuPrice(sku)
    }

    fun getSkuDescription(sku: String): Flow<String?> {
        return billingDataSource.getSkuDescription(sku)
    }

    fun getMessages(): Flow<Int> {
        return gameMessages
    }

    /**
     * Shares gameMessages with purchase messages, so this suspends until current collectors
     * receive the value.
     */
    suspend fun  sendMessage(stringId: Int) {
        gameMessages.emit(stringId)
    }

    fun getBillingFlowInProcess(): Flow<Boolean> {
        return billingDataSource.getBillingFlowInProcess()
    }

    fun debugConsumePremium() {
        CoroutineScope(Dispatchers.Main).launch {
        }
    }

    /**
     * Stops at zero: a count of 0 is neither written nor published. A stored 10 becomes 9 under
     * the current key, the old key is removed, and the product's flow shows 9.
     */
    fun consumeProduct(name: String) {
        val timesForFree = timesForFree(name)
        val key = timesForFree.first
        var newLeftTimesForFree = timesForFree.third
        if (newLeftTimesForFree > 0) {
            newLeftTimesForFree--
            prefs.edit().putInt(key, newLeftTimesForFree).remove(timesForFree.second).apply()
            Log.d(TAG, "consumeProduct newLeftTimesForFree $newLeftTimesForFree")
            productStateMap[name]?.value = newLeftTimesForFree
        }
    }

    /**
     * Decrements only when consume is true and the count is above zero, and returns the count
     * either way. With the default 3, consume true stores and returns 2, while consume false
     * returns 3. productStateMap is not touched.
     */
    fun timesUntilForce(name: String, consume: Boolean): Int {
        val timesUntilForce = timesUntilForce(name)
        val key = timesUntilForce.first
        var newLeftTimesUntilForce = timesUntilForce.third
        if (newLeftTimesUntilForce > 0 && consume) {
            newLeftTimesUntilForce--
            prefs.edit().putInt(key, newLeftTimesUntilForce).remove(timesUntilForce.second).apply()
            Log.d(TAG, "consumeTimesUntilForce newLeftTimesUntilForce $newLeftTimesUntilForce")
        }
        return newLeftTimesUntilForce
    }

    // Remote config may override the default count and the preference keys used to store it.
    private fun timesForFree(name: String): Triple<String, String, Int> {
        // For the calendar product the key is "times_for_free_calendar" and the old key
        // "old_times_for_free_calendar". The count is read before local_key, so JSON lacking
        // local_key keeps the remote count with the default key.
        val remoteConfigName = TIMES_FOR_FREE + name
        var times_for_free = DEFAULT_TIMES_FOR_FREE
        var local_key = remoteConfigName
        var old_local_key = "old_$local_key"
        kotlin.run remote@{
            try {
                val remoteConfig = Firebase.remoteConfig.getString(remoteConfigName)
                if (remoteConfig.isBlank()) return@remote
                val json = JSONObject(remoteConfig)
                times_for_free = json.getInt("times_for_free")
                Log.d(TAG, "timesForFree from remote $times_for_free")
                local_key = json.getString("local_key")
                try {
                    old_local_key = json.getString("old_local_key")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A stored value under the key wins; the remote or default count applies only when nothing
        // is stored.
        return Triple(local_key, old_local_key, prefs.getInt(local_key, times_for_free))
    }

    /**
     * Works like timesForFree, but reads the times_until_force field and defaults to 3.
     */
    private fun timesUntilForce(name: String): Triple<String, String, Int> {
        val remoteConfigName = TIMES_UNTIL_FORCE_PAYMENT + name
        var times_until_force = DEFAULT_FORCE_PAYMENT_AFTER_X_TIMES
        var local_key = remoteConfigName
        var old_local_key = "old_$local_key"
        kotlin.run remote@{
            try {
                val remoteConfig = Firebase.remoteConfig.getString(remoteConfigName)
                if (remoteConfig.isBlank()) return@remote
                val json = JSONObject(remoteConfig)
                times_until_force = json.getInt("times_until_force")
                Log.d(TAG, "timesUntilForce from remote $times_until_force")
                local_key = json.getString("local_key")
                try {
                    old_local_key = json.getString("old_local_key")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Triple(local_key, old_local_key, prefs.getInt(local_key, times_until_force))
    }

    companion object {
        val TAG = BillingRepository::class.simpleName
        private const val DEFAULT_TIMES_FOR_FREE = 10
        private const val DEFAULT_FORCE_PAYMENT_AFTER_X_TIMES = 3


        const val TIMES_FOR_FREE = "times_for_free_"
        const val TIMES_UNTIL_FORCE_PAYMENT = "times_until_force_payment_"

        const val CALENDAR_PRODUCT = "calendar"

        /**
         * Product names that receive free-use counters.
         */
        val PRODUCTS = listOf(CALENDAR_PRODUCT)

        const val SKU_SILVER_PREMIUM = "silver_membership"
        const val SKU_DIAMOND_PREMIUM = "diamond_membership"
        const val SKU_DIAMOND_V2_PREMIUM = "diamond2_membership"

        /**
         * SKUs for all in-app products.
         */
        val INAPP_SKUS = arrayOf(
            SKU_DIAMOND_V2_PREMIUM,
            SKU_DIAMOND_PREMIUM,
            SKU_SILVER_PREMIUM
        )
    }

}
