/*
 * Runs process-wide setup at startup: enables Firestore's offline cache, starts loading
 * ask-the-rabbi admins, stores the installed version code and flags newer features for users who
 * updated past them, then builds the billing objects and fetches Remote Config. AppContainer must
 * exist before setUpRemoteConfig, because the fetch listener refreshes product state through it.
 * The other overrides supply ReaderApplication with the changelog check, extra preferences and
 * icon.
 */
package com.lordedex.app

import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.lordedex.BuildConfig
import com.lordedex.R
import com.lordedex.askrav.UserManagement
import com.lordedex.inapppurchase.billing.BillingDataSource
import com.lordedex.inapppurchase.repo.BillingRepository
import com.lordedex.lib.ReaderApplication
import kotlinx.coroutines.GlobalScope
import org.apache.commons.lang3.ArrayUtils

class SiddurApplication : ReaderApplication() {

    companion object {
        const val TAG = "SiddurApplication"
    }

    override fun onCreate() {
        super.onCreate()

        val db = FirebaseFirestore.getInstance()
        // Firestore accepts settings only before the instance is first used, so this is applied
        // ahead of UserManagement.init and any other Firestore access.
        val settings = FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build()
        db.firestoreSettings = settings
        // loads the admins now, so the ask-the-rabbi tabs know them by the time the user opens it
        UserManagement.init(this)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key reads as 0, so a first run, or an update from a build that never stored
        // the code, enters this block.
        val oldVersion = sharedPreferences.getInt("VERSION_CODE", 0)

        // runs once per change of the stored version code
        if (oldVersion != BuildConfig.VERSION_CODE) {
            val editor = sharedPreferences.edit().putInt("VERSION_CODE", BuildConfig.VERSION_CODE)
            Log.d(TAG, "old version:$oldVersion, new version:${BuildConfig.VERSION_CODE}")
            // Flags are set only for updates: a stored code below CALENDAR_VERSION marks the
            // calendar as new, while one at or above it leaves that flag unset.
            if (isInstallFromUpdate) {
                Log.d(TAG, "InstallFromUpdate")
                if (oldVersion < NewFeatureVersion.ASK_RAV_VERSION) editor.putBoolean(NewFeatureVersion.ASK_RAV_PREF, true)
                if (oldVersion < NewFeatureVersion.CALENDAR_VERSION) editor.putBoolean(NewFeatureVersion.CALENDAR_PREF, true)
            }
            editor.apply()
        }

        appContainer = AppContainer()
        setUpRemoteConfig()
    }

    private fun setUpRemoteConfig() {
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // On success the result is true only if new values were activated; products are refreshed
        // in both cases, and a failure only logs.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        Log.d(TAG, "Config params updated: " + it.result)
                        appContainer.billingRepository.refreshProductsState()
                    } else {
                        Log.e(TAG, "Config params updated failed: " + it.exception?.message)
                    }
                }
    }

    lateinit var appContainer: AppContainer

    /**
     * Both billing objects share one coroutine scope, with the repository layered over the data
     * source.
     */
    inner class AppContainer {
        private val applicationScope = GlobalScope
        private val billingDataSource = BillingDataSource.getInstance(
                this@SiddurApplication,
                applicationScope,
                BillingRepository.INAPP_SKUS,
                null,
                null)
        val billingRepository = BillingRepository(
                this@SiddurApplication,
                billingDataSource,
                BillingRepository.PRODUCTS,
                applicationScope)
    }

    val isInstallFromUpdate: Boolean
        get() {
            var installFromUpdate = false
            try {
                // The timestamps differ once the package has been updated; a failed lookup leaves
                // the result false.
                if (packageManager.getPackageInfo(packageName, 0).firstInstallTime != packageManager.getPackageInfo(packageName, 0).lastUpdateTime) {
                    installFromUpdate = true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return installFromUpdate
        }

    override fun showNewVersionDialog(): Boolean {
        // Treats a null or zero-length changelist array as nothing to show.
        return !ArrayUtils.isEmpty(resources.getStringArray(R.array.welcome_wizard_new_changelist_items))
    }

    override fun getAdditionalPreferences(): Int {
        return R.xml.siddur_additional_prefs
    }

    override fun getAppIcon(): Int {
        return R.mipmap.ic_launcher
    }
}
