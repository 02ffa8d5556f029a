/*
 * Keeps a Google Play billing client connected, retrying with a growing delay, and after each
 * successful setup loads SKU details and then owned purchases into one state flow and one details
 * flow per known SKU. Purchases from updates or refreshes are mapped to SkuState. New
 * unacknowledged ones are consumed or acknowledged in defaultScope, and their SKUs are then
 * emitted on newPurchases. launchBillingFlow needs details already loaded, and it sets
 * billingFlowInProcess until onPurchasesUpdated clears it. onResume skips refreshing while that
 * flag is set.
 */
@file:Suppress("DEPRECATION") // the SkuDetails-era calls, whose names the callers follow

package com.lordedex.inapppurchase.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The first reconnect waits 1 second; retryConnection doubles the delay from there.
 */
private const val RECONNECT_TIMER_START_MILLISECONDS = 1L * 1000L
private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L // 15 minutes
private const val SKU_DETAILS_REQUERY_TIME = 4L * 60L * 60L * 1000L // 4 hours

/**
 * Keeps a connection to Google Play billing and the state and details of each known SKU as flows.
 * An SKU it was not given reads as not purchased, not purchasable and without details.
 */
class BillingDataSource private constructor(
    private val application: Application,
    private val defaultScope: CoroutineScope,
    inappSkus: Array<String>?,
    subscriptionSkus: Array<String>?,
    autoConsumeSkus: Array<String>?
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * isPurchased is true only for PURCHASED_AND_ACKNOWLEDGED, and canPurchase only allows
     * UNPURCHASED. PURCHASED marks a purchase still waiting for settle.
     */
    private enum class SkuState { UNPURCHASED, PENDING, PURCHASED, PURCHASED_AND_ACKNOWLEDGED }

    /**
     * Null arrays become empty lists, which querySkuDetails and refreshPurchases skip.
     */
    private val skusByType = mapOf(
        BillingClient.SkuType.INAPP to inappSkus.orEmpty().toList(),
        BillingClient.SkuType.SUBS to subscriptionSkus.orEmpty().toList()
    )
    /**
     * settle consumes a purchase only when every one of its known SKUs is in this set.
     */
    private val autoConsumeSkus = autoConsumeSkus.orEmpty().toSet()
    // Filled once here and only read afterwards, so the maps are safe from any thread.
    private val skuStates = skusByType.values.flatten().associateWith { MutableStateFlow(SkuState.UNPURCHASED) }
    /**
     * Each value stays null until a details query returns that SKU.
     */
    private val skuDetails = skusByType.values.flatten().associateWith { MutableStateFlow<SkuDetails?>(null) }
    /**
     * With no replay, emitted lists are lost when nothing collects. The one extra slot lets an
     * emit go through without suspending while a collector is busy with the previous list.
     */
    private val newPurchases = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    /**
     * Set true when a flow launches and false again in onPurchasesUpdated.
     */
    private val billingFlowInProcess = MutableStateFlow(false)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reset to the start value by a successful setup.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    /**
     * Starting at minus the requery time makes the first onResume check pass. For example, at
     * elapsedRealtime 1000 the age is 1000 + 14,400,000, which exceeds 14,400,000.
     */
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME
    /**
     * This object receives onPurchasesUpdated, and pending purchases are enabled for one-time
     * products.
     */
    private val billingClient = BillingClient.newBuilder(application).setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()

    init {
        // The outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode != BillingResponseCode.OK) return retryConnection()
        reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
        // Details and purchases run in one coroutine, so purchases are read only after the details
        // query ends.
        defaultScope.launch {
            querySkuDetails()
            refreshPurchases()
        }
    }

    override fun onBillingServiceDisconnected() = retryConnection()

    /** Connects again after a delay that doubles on each failure, up to 15 minutes. */
    private fun retryConnection() {
        // Each retry uses the delay before it is doubled. The delays run 1, 2, 4 … 512 seconds,
        // then 1024 is capped to 900 seconds for every later retry.
        handler.postDelayed({ billingClient.startConnection(this) }, reconnectMilliseconds)
        reconnectMilliseconds = minOf(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    /**
     * A failed type logs and returns before the timestamp is set, so the next onResume queries
     * again. A failure on the first type also skips the second, and SKUs missing from a result
     * keep their previous details.
     */
    private suspend fun querySkuDetails() {
        for ((type, skus) in skusByType) {
            if (skus.isEmpty()) continue
            val result = billingClient.querySkuDetails(SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build())
            if (result.billingResult.responseCode != BillingResponseCode.OK) {
                Log.e(TAG, "querySkuDetails $type: ${result.billingResult.debugMessage}")
                return
            }
            // Returned details for SKUs not in the map are ignored.
            result.skuDetailsList?.forEach { skuDetails[it.sku]?.value = it }
        }
        skuDetailsResponseTime = SystemClock.elapsedRealtime()
    }

    /** Reads the owned purchases again; a known SKU missing from them becomes unpurchased. */
    suspend fun refreshPurchases() {
        // A failed type is logged while the other type is still processed, and the type's SKU list
        // is passed so that unowned SKUs are reset.
        for ((type, skus) in skusByType) {
            if (skus.isEmpty()) continue
            val result = billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build())
            if (result.billingResult.responseCode == BillingResponseCode.OK) processPurchases(result.purchasesList, skus)
            else Log.e(TAG, "refreshPurchases $type: ${result.billingResult.debugMessage}")
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A null SKU list means only SKUs in these purchases change. The flow flag is cleared
        // whatever the response code.
        if (billingResult.responseCode == BillingResponseCode.OK) processPurchases(purchases.orEmpty(), null)
        else Log.d(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        billingFlowInProcess.value = false
    }

    /**
     * SKUs outside the known set are dropped. If two purchases share a SKU, the later one sets its
     * state. When skusToUpdate is given, each listed SKU absent from every purchase becomes
     * UNPURCHASED; with refresh SKUs [A, B] and only A owned, B is reset.
     */
    private fun processPurchases(purchases: List<Purchase>, skusToUpdate: List<String>?) {
        val updated = HashSet<String>()
        for (purchase in purchases) {
            val skus = purchase.skus.filter { it in skuStates }
            updated += skus
            val state = when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> SkuState.PENDING
                Purchase.PurchaseState.PURCHASED ->
                    if (purchase.isAcknowledged) SkuState.PURCHASED_AND_ACKNOWLEDGED else SkuState.PURCHASED
                else -> SkuState.UNPURCHASED
            }
            skus.forEach { skuStates.getValue(it).value = state }
            // A failed settle leaves the SKU at PURCHASED, so the next refresh finds it
            // unacknowledged and launches settle again.
            if (state == SkuState.PURCHASED && skus.isNotEmpty()) defaultScope.launch { settle(purchase, skus) }
        }
        skusToUpdate?.filter { it !in updated }?.forEach { skuStates.getValue(it).value = SkuState.UNPURCHASED }
    }

    /** Consumes a new purchase of consumable SKUs, else acknowledges it; then reports its SKUs. */
    private suspend fun settle(purchase: Purchase, skus: List<String>) {
        val consume = autoConsumeSkus.containsAll(skus)
        val result = if (consume) {
            billingClient.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()).billingResult
        } else {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
        }
        if (result.responseCode != BillingResponseCode.OK) {
            Log.e(TAG, "settle: ${result.debugMessage}")
            return
        }
        // A consumed SKU returns to UNPURCHASED, so canPurchase can turn true again once details
        // exist.
        val state = if (consume) SkuState.UNPURCHASED else SkuState.PURCHASED_AND_ACKNOWLEDGED
        skus.forEach { skuStates.getValue(it).value = state }
        newPurchases.emit(skus)
    }

    /**
     * Requires details from querySkuDetails. The flag is set only when the launch call reports OK.
     */
    fun launchBillingFlow(activity: Activity, sku: String) {
        val details = skuDetails[sku]?.value
        if (details == null) {
            Log.e(TAG, "No details for $sku")
            return
        }
        val result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
        if (result.responseCode == BillingResponseCode.OK) billingFlowInProcess.value = true
        else Log.e(TAG, "launchBillingFlow: ${result.debugMessage}")
    }

    /** Queries the details again once they are 4 hours old, and the purchases unless a flow runs. */
    override fun onResume(owner: LifecycleOwner) {
        // When the client is not ready, setup loads everything itself. While a flow runs,
        // onPurchasesUpdated will report its result.
        if (!billingClient.isReady || billingFlowInProcess.value) return
        defaultScope.launch {
            if (SystemClock.elapsedRealtime() - skuDetailsResponseTime > SKU_DETAILS_REQUERY_TIME) querySkuDetails()
            refreshPurchases()
        }
    }

    fun getNewPurchases(): Flow<List<String>> = newPurchases

    fun getBillingFlowInProcess(): Flow<Boolean> = billingFlowInProcess

    fun isPurchased(sku: String): Flow<Boolean> =
        skuStates[sku]?.map { it == SkuState.PURCHASED_AND_ACKNOWLEDGED } ?: flowOf(false)

    fun canPurchase(sku: String): Flow<Boolean> {
        val state = skuStates[sku] ?: return flowOf(false)
        // getValue cannot fail here, since both maps are built from the same SKU lists.
        return combine(state, skuDetails.getValue(sku)) { s, details -> details != null && s == SkuState.UNPURCHASED }
    }

    fun getSkuTitle(sku: String): Flow<String?> = detail(sku) { it.title }

    fun getSkuPrice(sku: String): Flow<String?> = detail(sku) { it.price }

    fun getSkuDescription(sku: String): Flow<String?> = detail(sku) { it.description }

    /**
     * Yields null for an unknown SKU or for one whose details have not loaded yet.
     */
    private fun detail(sku: String, field: (SkuDetails) -> String): Flow<String?> =
        skuDetails[sku]?.map { it?.let(field) } ?: flowOf(null)

    companion object {
        private const val TAG = "BillingDataSource"

        @Volatile
        private var instance: BillingDataSource? = null

        /** One data source per Application object, created on first call. */
        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            knownInappSKUs: Array<String>?,
            knownSubscriptionSKUs: Array<String>?,
            autoConsumeSKUs: Array<String>?
        ): BillingDataSource = synchronized(this) {
            // An existing instance is returned only for the same Application object, and then the
            // other arguments are ignored. A different Application builds a new instance that
            // replaces it.
            instance?.takeIf { it.application === application }
                ?: BillingDataSource(application, defaultScope, knownInappSKUs, knownSubscriptionSKUs, autoConsumeSKUs)
                    .also { instance = it }
        }
    }
}
