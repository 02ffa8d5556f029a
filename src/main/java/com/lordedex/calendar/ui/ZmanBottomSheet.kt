/*
 * Shows the zmanim for the day passed in the "time" argument, computed for wherever the device is.
 * onViewCreated reads that day, attaches the adapter and starts the LocationTracker with
 * mLocationCallback. Each fix that passes the distance filter is turned into zmanim for the stored
 * day and pushed to the adapter. If permission is missing, ACCESS_FINE_LOCATION is requested; a
 * grant re-issues the tracker request, and a denial may show a rationale dialog that can ask
 * again. onPause stops the tracker's updates.
 */
package com.lordedex.calendar.ui

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordedex.R
import com.lordedex.app.ZmanimAdapter
import com.lordedex.lib.LocationListenerAdapter
import com.lordedex.lib.LocationTracker
import com.lordedex.lib.SiddurUtils
import com.lordedex.utils.JewishDateUtils

import java.util.Calendar

import kotlin.properties.Delegates

/**
 * Bottom sheet listing the zmanim for the day given by the "time" argument, recomputed from the device
 * location.
 */
class ZmanBottomSheet : BottomSheetDialogFragment() {
    private lateinit var mZmanimAdapter: ZmanimAdapter
    /**
     * The notNull delegate throws if this is read before onViewCreated assigns it.
     */
    private var time: Long by Delegates.notNull<Long>()
    /**
     * Null until the first accepted fix, so the first fix always passes the filter.
     */
    private var mLastLocation: Location? = null

    private val mLocationCallback = object : LocationListenerAdapter() {
        override fun onSuccess(location: Location) {
            // Only recompute when the location moved more than 1000 meters
            if (mLastLocation == null || mLastLocation?.distanceTo(location)!! > 1000) {
                // Stored before the isAdded check, so a fix that arrives while detached still
                // becomes the reference for later comparisons.
                mLastLocation = location
            } else {
                // Example: a fix 300 m from the stored one ends here with no recompute, while one
                // 1500 m away replaces it and refreshes the list.
                return
            }

            // invalidateZmanim calls requireContext, which throws once the fragment is detached.
            if (isAdded)
                invalidateZmanim(location)
        }

        override fun onMissingLocationPermission() {
            // onRequestPermissionsResult does not check the request code, so any code leads to the
            // same handling.
            requestLocationPermission(2);
        }
    }

    private lateinit var mLocationTracker: LocationTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.zman_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the sheet has no arguments, and getLong yields 0 if the key
        // is absent.
        time = requireArguments().getLong("time")

        val zmanimRv: RecyclerView = view.findViewById(R.id.obnolixRv)

        mZmanimAdapter = ZmanimAdapter()
        zmanimRv.adapter = mZmanimAdapter

        mLocationTracker = LocationTracker()
        // init receives the callback before request starts delivery, so every fix and permission
        // failure reaches mLocationCallback.
        mLocationTracker.init(requireContext(), mLocationCallback)
        mLocationTracker.request(3)
    }

    override fun onPause() {
        super.onPause()
        mLocationTracker.stopLocationUpdates()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array, as from an interrupted request, is handled like a denial.
        if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLocationTracker.request(3)
        } else {
            val shouldShowRationale: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // With no rationale to show, a denial ends here silently.
            if (shouldShowRationale) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(R.string.location_permission_rationale)
                // One listener serves both buttons; only the positive one asks again, and the
                // negative just closes the dialog.
                val listener = DialogInterface.OnClickListener { _, buttonClicked ->
                    if (buttonClicked == DialogInterface.BUTTON_POSITIVE) {
                        requestLocationPermission(2)
                    }
                }
                builder.setPositiveButton(R.string.continue_button, listener)
                builder.setNegativeButton(R.string.close_button, listener)
                builder.show()
            }
        }
    }

    private fun requestLocationPermission(requestCode: Int) {
        @Suppress("DEPRECATION")
        requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
    }

    private fun invalidateZmanim(location: Location) {
        val calendar = Calendar.getInstance()
        // Uses the argument's instant rather than now, so the listed day stays fixed whenever a
        // fix arrives.
        calendar.timeInMillis = time
        val jewishCalendar = JewishDateUtils.LocaledJewishCalendar(requireContext(), calendar)
        val times = SiddurUtils.getZmanim(requireContext(), location, jewishCalendar)

        // Replaces the list with the zmanim for the latest accepted location.
        mZmanimAdapter.setData(times)
    }
}
