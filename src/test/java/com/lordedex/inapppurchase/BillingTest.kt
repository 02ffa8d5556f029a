/*
 * Tests the premium flag and the free-use limit that MainBillingViewModel derives from purchases,
 * under Robolectric with no billing service to reach. Each test builds one BillingDataSource and
 * one BillingRepository on a shared MainScope and observes a LiveData forever so it stays active.
 * Purchases are then fed straight into the source's onPurchasesUpdated. The main looper is drained
 * with idle() before each assertion so queued updates reach the LiveData.
 */
package com.lordedex.inapppurchase

import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lordedex.inapppurchase.billing.BillingDataSource
import com.lordedex.inapppurchase.repo.BillingRepository
import com.lordedex.inapppurchase.ui.MainBillingViewModel
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scope = MainScope()
    /**
     * The same scope drives the source and the repository, and MainScope runs on the main thread,
     * so idle() also runs their coroutines.
     */
    private val source = BillingDataSource.getInstance(app, scope, BillingRepository.INAPP_SKUS, null, null)
    private val model = MainBillingViewModel(BillingRepository(app, source, BillingRepository.PRODUCTS, scope))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a purchase from its JSON form; the token is made from the SKU so each test purchase
     * has its own, e.g. t-silver_membership.
     */
    private fun purchase(sku: String, acknowledged: Boolean) = Purchase(
        """{"productId":"$sku","purchaseState":0,"acknowledged":$acknowledged,"purchaseToken":"t-$sku"}""", "")

    /**
     * Reports the purchases with an OK result through the purchase listener, the path a completed
     * store purchase takes.
     */
    private fun update(vararg purchases: Purchase) = source.onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), purchases.toMutableList())

    @Test
    fun acknowledgedMembershipMakesPremium() {
        // The observer does nothing; it only keeps the LiveData active so its value is computed.
        val premium = model.isPremiumLiveData().also { it.observeForever {} }
        idle()
        assertEquals(false, premium.value)
        update(purchase("silver_membership", true))
        idle()
        assertEquals(true, premium.value)
    }

    @Test
    fun unknownOrUnacknowledgedPurchaseIsNotPremium() {
        val premium = model.isPremiumLiveData().also { it.observeForever {} }
        // With billing unavailable the acknowledgement fails, so the purchase stays unconfirmed.
        update(purchase("gold_membership", true), purchase("diamond_membership", false))
        idle()
        assertEquals(false, premium.value)
    }

    @Test
    fun freeUsesRunOutThenPaymentIsForced() {
        val canUse = model.canUseProduct(BillingRepository.CALENDAR_PRODUCT).also { it.observeForever {} }
        // Each of the ten rounds first checks the product is still usable and then spends one use;
        // after the tenth, canUse must be false.
        repeat(10) {
            idle()
            assertEquals(true, canUse.value)
            model.consumeProduct(BillingRepository.CALENDAR_PRODUCT)
        }
        idle()
        assertEquals(false, canUse.value)
        // Three calls in a row give false, false, true, so only the third call demands payment.
        assertEquals(listOf(false, false, true), List(3) { model.forcePayment(BillingRepository.CALENDAR_PRODUCT) })
    }
}
