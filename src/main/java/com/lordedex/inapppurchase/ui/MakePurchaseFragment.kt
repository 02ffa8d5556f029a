/*
 * Shows one in-app product in a purchase dialog, lets the user buy it, and reports each step to
 * Firebase Analytics. The view model comes from a lazy factory built on the application's billing
 * repository. It supplies LiveData for the title, description, price, whether the product can be
 * bought and premium status, and the fragment observes all of these. Remote Config JSON can
 * replace the heading and button text for each language. Callers must set the PRODUCT and
 * FORCE_PAYMENT arguments, because every analytics report and close() reads them through
 * requireArguments.
 */
package com.lordedex.inapppurchase.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lordedex.R
import com.lordedex.app.SiddurApplication
import org.json.JSONObject

class MakePurchaseFragment : DialogFragment() {
    /**
     * Lazy so that requireActivity runs only when viewModels first asks for the factory, after the
     * fragment is attached.
     */
    private val makePurchaseViewModelFactory by lazy {
        val siddurApplication = requireActivity().application as SiddurApplication
        MakePurchaseViewModel.MakePurchaseViewModelFactory(siddurApplication.appContainer.billingRepository)
    }
    private val makePurchaseViewModel: MakePurchaseViewModel by viewModels { makePurchaseViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dismiss the dialog only using the buttons
        isCancelable = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_make_purchase, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            close()
        }

        // Get the views we need to update.
        val inAppPurchase: CardView = view.findViewById(R.id.inAppPurchase)
        val skuTitle: AppCompatTextView = view.findViewById(R.id.sku_title)
        val skuDescription: AppCompatTextView = view.findViewById(R.id.sku_description)
        val skuPrice: AppCompatTextView = view.findViewById(R.id.sku_price)

        // Set a click listener on the card.
        inAppPurchase.setOnClickListener { makePurchase() }

        // Enable the purchase card only while the SKU can be bought.
        canBuySku().observe(this) {
            inAppPurchase.isEnabled = it
            inAppPurchase.isClickable = it
        }

        // Update sku information.
        with(makePurchaseViewModel.getSkuDetails()) {
            title.observe(this@MakePurchaseFragment) { skuTitle.text = it }
            description.observe(this@MakePurchaseFragment) { skuDescription.text = it }
            price.observe(this@MakePurchaseFragment) { skuPrice.text = it }
        }

        // LiveData delivers its current value to a new observer, so a user who is already premium
        // sees the dialog log "purchase" and dismiss itself as soon as it opens.
        makePurchaseViewModel.isPremium().observe(this) {
            if(it) {
                reportToAnalytics("purchase")
                dismiss()
            }
        }

        updateTitle(view)
        updateButton(view)

        // Logged each time the view is created, so a recreated view logs "add_to_cart" again.
        reportToAnalytics("add_to_cart")
    }

    private fun updateButton(view: View) {
        // Get the remote config parameters
        val remoteConfigParam = Firebase.remoteConfig.getString("in_app_purchase_buy_button")
        // An empty value skips parsing and keeps the layout's default text. The key is "title_"
        // plus the language string resource, for example "title_en" when that resource is "en". A
        // missing key or malformed JSON throws, and the catch leaves the text unchanged.
        if (remoteConfigParam != "") {
            try {
                val jsonObj = JSONObject(remoteConfigParam)
                val goPremiumText = view.findViewById<TextView>(R.id.go_premium)
                goPremiumText.text = jsonObj.getString("title_" + getString(R.string.language))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Works like updateButton but reads the "in_app_purchase_params" JSON and looks up the "name_"
     * plus language key for the heading.
     */
    private fun updateTitle(view: View) {
        // Get the remote config parameters
        val remoteConfigParam = Firebase.remoteConfig.getString("in_app_purchase_params")
        if (remoteConfigParam != "") {
            try {
                val jsonObj = JSONObject(remoteConfigParam)
                val titleText = view.findViewById<TextView>(R.id.title)
                titleText.text = jsonObj.getString("name_" + getString(R.string.language))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * "begin_checkout" is logged before the billing flow starts. buySku needs the hosting activity
     * to launch the flow.
     */
    private fun makePurchase() {
        reportToAnalytics("begin_checkout")
        makePurchaseViewModel.buySku(requireActivity())
    }

    /**
     * Every event carries the product id, a fixed "In-App" payment type and the force flag.
     * requireArguments throws if the fragment was created without arguments.
     */
    private fun reportToAnalytics(analyticsEventName: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent(analyticsEventName, bundleOf(
            Pair(FirebaseAnalytics.Param.ITEM_ID, requireArguments().getString("PRODUCT")),
            Pair(FirebaseAnalytics.Param.PAYMENT_TYPE, "In-App"),
            Pair("force_payment", requireArguments().getBoolean("FORCE_PAYMENT")),
        ))
    }

    private fun canBuySku(): LiveData<Boolean> {
        return makePurchaseViewModel.canBuySku()
    }

    /**
     * Both the close button and the back key end up here. When FORCE_PAYMENT is true, the host
     * activity is finished as well, so closing leaves that screen entirely.
     */
    private fun close() {
        dismiss()
        reportToAnalytics("remove_from_cart")
        if (requireArguments().getBoolean("FORCE_PAYMENT")) {
            requireActivity().finish()
        }
    }

    /**
     * isCancelable is false, so back would otherwise do nothing. This listener sends the back key
     * to close(), and returning true consumes the event.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Get the dialog
        val dialog = super.onCreateDialog(savedInstanceState)

        // To check if the back button is clicked
        dialog.setOnKeyListener { _: DialogInterface, keyCode: Int, _: KeyEvent ->
            return@setOnKeyListener when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    close()
                    true
                }
                else -> false
            }
        }

        return dialog
    }


    /**
     * Makes the dialog fill the screen width and keeps the height of the dialog to
     * wrap its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }




    /**
     * FORCE_PAYMENT and PRODUCT match the literal argument keys read in reportToAnalytics and
     * close().
     */
    companion object {
        const val TAG = "MakePurchaseFragment"
        const val FORCE_PAYMENT = "FORCE_PAYMENT"
        const val PRODUCT = "PRODUCT"
    }
}
