/*
 * Checks that MakePurchaseFragment, shown over a plain AppCompatActivity, takes its title from the
 * in_app_purchase_params JSON in Remote Config, keeps the buy button disabled when the product
 * can't be bought, and finishes the host when payment is forced and the close button is pressed.
 * Remote Config defaults are set, activated and the looper idled before the fragment is shown, so
 * the value is in place when it reads it.
 */
package com.lordedex.inapppurchase

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lordedex.R
import com.lordedex.app.SiddurApplication
import com.lordedex.inapppurchase.ui.MakePurchaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SiddurApplication::class)
class MakePurchaseFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun opensUnbuyableWithLanguageTextsAndForcedCloseFinishesHost() {
        // Only the English name is given; Robolectric's default locale is English, so the title is
        // expected to show it.
        Firebase.remoteConfig.setDefaultsAsync(mapOf("in_app_purchase_params" to """{"name_en":"Siddur premium"}"""))
        Firebase.remoteConfig.fetchAndActivate()
        idle()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MakePurchaseFragment().apply {
            // With FORCE_PAYMENT true, closing is expected to finish the activity, not just
            // dismiss the dialog.
            arguments = bundleOf(MakePurchaseFragment.PRODUCT to "calendar", MakePurchaseFragment.FORCE_PAYMENT to true)
        }
        fragment.show(activity.supportFragmentManager, MakePurchaseFragment.TAG)
        idle()
        val view = fragment.requireView()
        // Billing is unavailable here, so the SKU has no details and can't be bought.
        assertFalse(view.findViewById<View>(R.id.inAppPurchase).isEnabled)
        assertEquals("Siddur premium", view.findViewById<TextView>(R.id.title).text.toString())
        view.findViewById<View>(R.id.closeBtn).performClick()
        assertTrue(activity.isFinishing)
    }
}
