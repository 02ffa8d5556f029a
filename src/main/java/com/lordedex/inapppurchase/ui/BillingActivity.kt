/*
 * Gives each subclass activity a MainBillingViewModel built from the application's billing
 * repository, and attaches the repository's billing lifecycle observer when the activity is
 * created.
 */
package com.lordedex.inapppurchase.ui

import android.os.Bundle
import androidx.activity.viewModels
import com.lordedex.app.LocalizationActivity
import com.lordedex.app.SiddurApplication

abstract class BillingActivity : LocalizationActivity() {
    private val mainBillingViewModelFactory by lazy {
        // The cast throws if the application is not a SiddurApplication.
        val billingRepository = (application as SiddurApplication).appContainer.billingRepository
        MainBillingViewModel.MainBillingViewModelFactory(billingRepository)
    }

    protected val mainBillingViewModel: MainBillingViewModel by viewModels {
        mainBillingViewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(mainBillingViewModel.billingLifecycleObserver)
    }
}
