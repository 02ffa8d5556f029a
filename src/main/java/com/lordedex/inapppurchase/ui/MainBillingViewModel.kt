/*
 * Exposes purchase state from a BillingRepository to the UI as flows and LiveData. Premium status
 * merges three membership purchase flows into one boolean. canUseProduct also lets a non-premium
 * user through while that product's free count stays above zero. Consume and lifecycle calls go
 * straight to the repository, and the nested factory lets activities build this model with that
 * repository.
 */
package com.lordedex.inapppurchase.ui

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.lordedex.inapppurchase.repo.BillingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class MainBillingViewModel(private val tdr: BillingRepository) : ViewModel() {

    val messages: LiveData<Int>
        get() = tdr.getMessages().asLiveData()

    /**
     * combine emits only after all three purchase flows have emitted once, then on any change; one
     * true purchase makes the result true.
     */
    fun isPremium(): Flow<Boolean> = combine(
            tdr.isPurchased("diamond_membership"),
            tdr.isPurchased("diamond2_membership"),
            tdr.isPurchased("silver_membership")
    ) { isPremium1, isPremium2, isPremiumSilver ->
        isPremium1 || isPremium2 || isPremiumSilver
    }

    fun isPremiumLiveData() = isPremium().distinctUntilChanged().asLiveData()

    fun canUseProduct(name: String): LiveData<Boolean> = combine(
        isPremium(),
        tdr.productStateMap[name]?.map { it > 0 } ?: MutableStateFlow(true)
    ) { isPremium, leftTimesForFree ->
        Log.d("MainBillingViewModel", "isPremium: $isPremium, $name leftTimesForFree: $leftTimesForFree")
        isPremium || leftTimesForFree
    }.distinctUntilChanged().asLiveData()

    fun consumeProduct(name: String) {
        tdr.consumeProduct(name)
    }

    fun debugConsumePremium() {
        tdr.debugConsumePremium()
    }

    /**
     * True only when timesUntilForce returns 0 for this product.
     */
    fun forcePayment(product: String) = tdr.timesUntilForce(product, true) == 0

    val billingLifecycleObserver: LifecycleObserver
        get() = tdr.getBillingLifecycleObserver()

    class MainBillingViewModelFactory(
        private val billingRepository: BillingRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MainBillingViewModel::class.java)) {
                return MainBillingViewModel(billingRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
