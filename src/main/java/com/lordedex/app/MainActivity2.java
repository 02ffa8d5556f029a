/*
 * Runs the main screen: a grid of prayers for the current moment and a list of zmanim, both
 * recomputed from the last accepted location and today's Jewish date, plus a navigation drawer
 * whose menu is built in code. Location fixes come from mLocationTracker into mLocationCallback,
 * which stores them in mLastLocation and the static SiddurUtils.sLocation before refreshing both
 * lists. While the activity is resumed, a time-tick receiver refreshes the lists; onPause
 * unregisters it and stops location updates. Location permission requests use codes 1 and 2, and
 * onRequestPermissionsResult branches on those same codes.
 */
package com.lordedex.app;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordedex.R;
import com.lordedex.calendar.ui.CalendarActivity;
import com.lordedex.hakdasha.HakdashaManager;
import com.lordedex.hakdasha.NewHakdashaActivity;
import com.lordedex.hakdasha.viewmodel.HakdashaViewModel;
import com.lordedex.inapppurchase.ui.BillingActivity;
import com.lordedex.lib.LocationListener;
import com.lordedex.lib.LocationListenerAdapter;
import com.lordedex.lib.LocationTracker;
import com.lordedex.lib.ReaderSettingsActivity;
import com.lordedex.lib.SiddurUtils;
import com.lordedex.location.LocationReportManager;
import com.lordedex.rating.RatingDialog;
import com.lordedex.utils.JewishDateUtils;
import com.lordedex.utils.JewishDateUtils.LocaledJewishCalendar;
import com.lordedex.utils.LocaleUtils;
import com.lordedex.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

public class MainActivity2 extends BillingActivity
        implements NavigationView.OnNavigationItemSelectedListener, OnPrayerClickListener {

    /**
     * Registered in onResume and unregistered in onPause. ACTION_TIME_TICK arrives once a minute,
     * so the prayer and zmanim lists follow the clock while the screen is shown.
     */
    private final BroadcastReceiver mTimeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivity2.this.invalidateCurrentPrays(1);
        }
    };

    private NavigationView navigationView;

    private static final String TAG = "MainActivity";

    /**
     * Holds a single permission, so onRequestPermissionsResult only needs to read grantResults[0].
     */
    static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION};

    private ZmanimAdapter mZmanimAdapter;
    private RecyclerView mZmanimRV;

    private Location mLastLocation;
    /**
     * Tracks whether mTimeTickReceiver is registered, so onPause unregisters only a receiver that
     * onResume registered. Unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean mIsBroadcastRegistered;
    /**
     * The one dialog this activity keeps a handle on, the praying-direction dialog. It is
     * dismissed on resume, on destroy and before the direction item opens a new one.
     */
    private Dialog mDisplayedDialog;

    private LocationTracker mLocationTracker;

    private CurrentPrayersAdapter mCurrentPrayersAdapter;
    private RecyclerView mCurrentPrayersRV;
    private Toolbar toolbar;

    private HakdashaManager mHakdashaManager;

    /**
     * Receives fixes and permission problems from mLocationTracker, as passed to init in onCreate.
     */
    private LocationListener mLocationCallback = new LocationListenerAdapter() {

        @Override
        public void onSuccess(Location location) {
            // A refresh happens only for the first fix, or for a fix more than 1000 m from the
            // stored one (distanceTo returns meters). For example, a fix 400 m away is ignored,
            // and mLastLocation keeps the older point.
            if (mLastLocation == null || (mLastLocation.distanceTo(location) > 1000)) {
                mLastLocation = location;
                // Static copy of the location for other code to read; onDestroy sets it back to
                // null.
                SiddurUtils.sLocation = location;
                invalidateCurrentPrays(location);
            }
        }

        @Override
        public void onMissingLocationPermission() {
            // Uses request code 2, so a grant makes onRequestPermissionsResult ask the tracker for
            // fixes again.
            requestLocationPermission(2);
        }
    };
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        super.onCreate(savedInstanceState);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setTitle(R.string.app_name);
        setContentView(R.layout.activity_main);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        mCurrentPrayersRV = findViewById(R.id.current_prayers);
        mCurrentPrayersRV.setItemAnimator(new DefaultItemAnimator());
        // Taps on a prayer tile go to onPrayerClick, the same path the all-prayers dialog uses.
        mCurrentPrayersAdapter = new CurrentPrayersAdapter(this::onPrayerClick);
        mCurrentPrayersRV.setAdapter(mCurrentPrayersAdapter);
        RecyclerView.LayoutManager layoutManager = mCurrentPrayersRV.getLayoutManager();
        // The span rule applies only when the layout gave this list a GridLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The first item takes 2 spans and every other item takes 1, so the first
                    // prayer is wider than the rest.
                    return position == 0 ? 2 : 1;
                }
            });
        }

        mHakdashaManager = new HakdashaManager(findViewById(R.id.hakdasha_container));

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        HakdashaViewModel hakdashaViewModel = viewModelProvider.get(HakdashaViewModel.class);
        // Posts are requested for the language named by the R.string.language resource. They are
        // handed to the manager each time the LiveData emits.
        hakdashaViewModel.getHakdashaLiveData(getString(R.string.language)).observe(this, posts -> {
            mHakdashaManager.setPosts(posts);
        });

        getMainBillingViewModel().isPremiumLiveData().observe(this, premiumState -> {
            // A premium value only ever disables the hakdasha view here; false leaves its state
            // unchanged.
            if (premiumState) {
                mHakdashaManager.setEnable(false);
            }
        });

        mZmanimRV = findViewById(R.id.today_obnolix);
        mZmanimRV.setItemAnimator(new DefaultItemAnimator());
        mZmanimAdapter = new ZmanimAdapter();
        mZmanimRV.setAdapter(mZmanimAdapter);
        // Stays hidden until invalidateCurrentPrays receives a non-empty zmanim list.
        mZmanimRV.setVisibility(View.INVISIBLE);

        mLocationTracker = new LocationTracker();
        mLocationTracker.init(this, mLocationCallback);

        addMainMenu();

        handleAppUpgrade();

        // Calling shouldShow also writes the next schedule, so a true result pushes the next
        // prompt two months ahead.
        if (shouldShow(this)) {
            RatingDialog.show(this);
        }
    }

    /**
     * Decides whether to show the rating prompt from one stored timestamp. Example: a first launch
     * on day 0 stores day 7 and returns false; a launch on day 8 returns true and stores day 8
     * plus two months.
     */
    private boolean shouldShow(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        long nextTimeToShow = sharedPref.getLong("RatingDialog_next_time_to_show", 0);
        // Zero is the default when nothing is stored, which marks a first run.
        if (nextTimeToShow == 0) {
            //default value

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 7);
            nextTimeToShow = calendar.getTime().getTime();

            sharedPref.edit().putLong("RatingDialog_next_time_to_show", nextTimeToShow).apply();
        }

        // The comparison is strict, so a launch at exactly the stored millisecond does not show
        // the prompt.
        boolean show = System.currentTimeMillis() > nextTimeToShow;


        if (show) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 2);
            nextTimeToShow = calendar.getTimeInMillis();

            Log.d(TAG, "nextTimeToShow:" + calendar.getTime());

            sharedPref.edit().putLong("RatingDialog_next_time_to_show", nextTimeToShow).apply();
        }

        return show;
    }

    /**
     * Shows a one-time highlight of the drawer icon when CALENDAR_PREF is true, then writes false
     * so later launches skip it. A missing key reads as false, and nothing is shown.
     */
    private void handleAppUpgrade() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPref.getBoolean(NewFeatureVersion.CALENDAR_PREF, false)) {
            // Highlight the drawer icon once to announce the new features
            new Handler().postDelayed(() -> {
                SpannableStringBuilder message = new SpannableStringBuilder();
                message.append("            ");
                message.append(getString(R.string.new_feature));
                // Spans start after the header text, so only the two feature lines are enlarged
                // 1.1x and bolded.
                int start = message.length();
                message.append("\n\n\u2728 ");
                message.append(getString(R.string.jewish_calendar));
                message.append("\n\u2728 ");
                message.append(getString(R.string.tehilim));
                message.setSpan(new RelativeSizeSpan(1.1f), start, message.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                message.setSpan(new StyleSpan(Typeface.BOLD), start, message.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TapTargetView.showFor(this, TapTarget.forToolbarNavigationIcon(toolbar, message),
                        new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                                ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
                            }
                        });
            }, 150);
            // The flag is cleared right after scheduling, before the highlight appears, so leaving
            // within the 150 ms delay still counts as shown.
            sharedPref.edit().putBoolean(NewFeatureVersion.CALENDAR_PREF, false).apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissDialog();

        JewishCalendar jewishCalendar = new JewishCalendar(Calendar.getInstance());
        HebrewDateFormatter formatter = new HebrewDateFormatter();
        // Dates are shown in Hebrew letters when the locale is right-to-left, and in
        // transliterated form otherwise.
        formatter.setHebrewFormat(LocaleUtils.isRtl());
        TextView navHeaderDate = navigationView.getHeaderView(0).findViewById(R.id.nav_header_date);
        // Locale.US makes the uppercasing independent of the device locale's case rules.
        navHeaderDate.setText(formatter.format(jewishCalendar).toUpperCase(Locale.US));

        if (!mIsBroadcastRegistered) {
            registerReceiver(mTimeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            mIsBroadcastRegistered = true;
        }

        // Lists are recomputed at once from the stored location, while fresh fixes are requested.
        invalidateCurrentPrays(3);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only otherwise falls through to the normal back
        // handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An unmatched item leaves this empty, and an event with an empty name is still logged
        // below.
        String selectionFound = "";
        int id = item.getItemId();

        // Each branch starts its screen or action and sets the analytics event name that is logged
        // after the chain.
        if (id == R.id.calander) {
            Intent intent = new Intent(this, CalendarActivity.class);
            startActivity(intent);
            selectionFound = "Calendar";
        } else if (id == R.id.ask_the_rabbi) {
            // An implicit intent, matched by the action string resource and a category equal to
            // this app's package name.
            Intent intent = new Intent()
                    .setAction(getString(R.string.questions_activity_action))
                    .addCategory(getPackageName());
            startActivity(intent);
            selectionFound = "AskRabbi";
        } else if (id == R.id.invite) {
            Bundle shareBundle = new Bundle();
            shareBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Invite");
            shareBundle.putString(FirebaseAnalytics.Param.METHOD, "WhatsApp");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, shareBundle);
            ShareCompat.IntentBuilder
                    .from(this)
                    .setType("text/plain")
                    .setChooserTitle(R.string.shareTitle)
                    .setText(getString(R.string.invitation_message)
                            + "\nhttps://play.google.com/store/apps/details?id="
                            + getPackageName())
                    .startChooser();
            selectionFound = "Invite";
        } else if (id == R.id.main_all) {
            showAllPrayerDialog();
            selectionFound = "AllPrayer";
        } else if (id == R.id.main_menu_direction) {
            // Any direction dialog already shown is dismissed before mDisplayedDialog is replaced.
            dismissDialog();
            boolean permissionAvailable = PermissionUtils.checkPermissions(this, LOCATION_PERMISSION, true);
            if (permissionAvailable) {
                mDisplayedDialog = new PrayingDirectionDialog(this, R.style.MyDialogTheme);
                mDisplayedDialog.show();
            } else {
                // Uses request code 1, so a grant makes onRequestPermissionsResult open the
                // direction dialog.
                requestLocationPermission(1);
            }
            selectionFound = "Direction";
        } else if (id == R.id.main_menu_settings) {
            Intent intent = new Intent(this, ReaderSettingsActivity.class);
            startActivity(intent);
            selectionFound = "Settings";
        } else if (id == R.id.main_menu_buy_siddur) {
            Uri webpage = Uri.parse(getString(R.string.buy_siddur_link));
            startActivity(new Intent(Intent.ACTION_VIEW, webpage));
            selectionFound = "BuySiddur";
        } else if (id == R.id.main_menu_home_page) {
            Uri webpage = Uri.parse(getString(R.string.home_page_link));
            startActivity(new Intent(Intent.ACTION_VIEW, webpage));
            selectionFound = "HomePage";
        } else if (id == R.id.main_menu_hakdasha) {
            Intent intent = new Intent(this, NewHakdashaActivity.class);
            startActivity(intent);
            selectionFound = "Hakdasha";
        } else if (id == R.id.tehilim) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url",
                    "https://www.sefaria.org/Psalms?lang="
                            + getString(R.string.sefaria_language));
            startActivity(intent);
            selectionFound = "Tehilim";
        } else if (id == R.id.donate) {
            Bundle donateBundle = new Bundle();
            donateBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Donate");
            donateBundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, "PayPal");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, donateBundle);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.donate_url)));
            startActivity(browserIntent);
            selectionFound = "Donate";
        }

        mFirebaseAnalytics.logEvent(selectionFound, null);

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes 200 ms after the tap rather than at once.
        drawer.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(GravityCompat.START);
            }
        }, 200);

        // Returning true marks the item as handled, and the navigation view then shows it as
        // selected.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, because both request codes ask for the single
        // fine-location permission.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            switch (requestCode) {
                // Code 1 came from the direction menu item.
                case 1:
                    mDisplayedDialog = new PrayingDirectionDialog(this);
                    mDisplayedDialog.show();
                    break;
                // Code 2 came from mLocationCallback or from the rationale dialog. New fixes reach
                // mLocationCallback.
                case 2:
                    mLocationTracker.request(3);
                    break;
            }
        } else {
            // After a denial, the explanation appears only when Android says a rationale should be
            // shown; otherwise nothing happens.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show dialog explaining why GPS is useful for the app
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.location_permission_rationale);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Continue re-requests, and always with code 2, so a grant here
                        // restarts location requests rather than opening the direction dialog.
                        // Close just dismisses.
                        switch (which) {
                            case Dialog.BUTTON_POSITIVE:
                                requestLocationPermission(2);
                                break;
                        }
                    }
                };
                builder.setPositiveButton(R.string.continue_button, listener);
                builder.setNegativeButton(R.string.close_button, listener);
                builder.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Clears the static location so it does not outlive this activity.
        SiddurUtils.sLocation = null;
    }

    private void requestLocationPermission(int locationUsage) {
        ActivityCompat.requestPermissions(this, LOCATION_PERMISSION, locationUsage);
    }

    private void dismissDialog() {
        if (mDisplayedDialog != null) mDisplayedDialog.dismiss();
    }

    /**
     * Asks the tracker for new fixes, which reach mLocationCallback later. Meanwhile both lists
     * are recomputed from the current mLastLocation, which is null before the first accepted fix.
     */
    private void invalidateCurrentPrays(int fixes) {
        mLocationTracker.request(fixes);
        invalidateCurrentPrays(mLastLocation);
    }

    /**
     * Recomputes the prayers and zmanim for the current time at the given location, which is
     * passed on as given, null included.
     */
    private void invalidateCurrentPrays(Location location) {
        Calendar calendar = Calendar.getInstance();
        LocaledJewishCalendar jewishCalendar = new LocaledJewishCalendar(this, calendar);

        Prayer[] prays = SiddurUtils.getCurrentPrayers(this, location, jewishCalendar);
        mCurrentPrayersAdapter.setPrays(prays);

        List<Pair<String, Date>> zmanim =
                SiddurUtils.getZmanim(this, location, jewishCalendar);

        // An empty result leaves the list's visibility as it was; nothing here hides it again.
        if (!zmanim.isEmpty()) {
            mZmanimRV.setVisibility(View.VISIBLE);
        }

        mZmanimAdapter.setData(zmanim);
    }

    /**
     * Builds the all-prayers dialog list: every Prayer value except those already shown as
     * current, and except SEFIRAT_HAOMER when the omer count is not positive. Example: when
     * getOmerCounting returns 0, SEFIRAT_HAOMER is dropped.
     */
    private Prayer[] getAllPrayers(
            Prayer[] currentPrayers,
            JewishCalendar jewishCalendar,
            Location location) {

        List<Prayer> prayObjs = new ArrayList<>(Arrays.asList(Prayer.values()));

        // The count also depends on whether isArvitTimeBeforeMidnight holds for this location.
        int omerCounting = JewishDateUtils.getOmerCounting(
                jewishCalendar, SiddurUtils.isArvitTimeBeforeMidnight(this, location));

        if (omerCounting <= 0) {
            prayObjs.remove(Prayer.SEFIRAT_HAOMER);
        }
        // removeAll drops every occurrence of each current prayer.
        prayObjs.removeAll(Arrays.asList(currentPrayers));

        return prayObjs.toArray(new Prayer[prayObjs.size()]);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsBroadcastRegistered) {
            unregisterReceiver(mTimeTickReceiver);
            mIsBroadcastRegistered = false;
        }
        // Fixes stop while paused; onResume requests them again through invalidateCurrentPrays(3).
        mLocationTracker.stopLocationUpdates();
        mHakdashaManager.pause();
    }

    /**
     * Uses the same current-prayer calculation as the grid, with mLastLocation as it is when the
     * dialog opens, so the list leaves out prayers already on screen.
     */
    private void showAllPrayerDialog() {
        Calendar calendar = Calendar.getInstance();
        LocaledJewishCalendar jewishCalendar = new LocaledJewishCalendar(this, calendar);
        Location location = mLastLocation;
        Prayer[] currentPrayers = SiddurUtils.getCurrentPrayers(this, location, jewishCalendar);
        Prayer[] allPrayerObjs = getAllPrayers(currentPrayers, jewishCalendar, location);

        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
        alert.setTitle(R.string.main_all_title);
        String[] allPrayers = new String[allPrayerObjs.length];
        for (int i = 0; i < allPrayers.length; i++) {
            allPrayers[i] = getString(allPrayerObjs[i].titleResId);
        }
        // which is an index into allPrayers, and it matches the same index in allPrayerObjs.
        alert.setItems(allPrayers, (dialog, which) -> {
            Prayer prayer = Prayer.getPrayer(allPrayerObjs[which].titleResId);
            onPrayerClick(prayer, "AllPrayerDialog");
        });
        alert.show();
    }

    private void showMessage(String messageRes) {
        Snackbar.make(findViewById(R.id.snackbar_layout), messageRes, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the drawer menu from scratch; clear() drops any items inflated from XML. Order
     * values 1 and 2 put the prayer group above the additions group.
     */
    private void addMainMenu() {
        Menu menu = navigationView.getMenu();
        menu.clear();
        SubMenu menuPres = menu.addSubMenu(Menu.NONE, R.id.main_now, 1, R.string.main_menu_pref);
        menuPres.add(R.id.main_menu_pref, R.id.main_all, 0, R.string.main_all_title);
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        // The direction item appears only on devices that have an orientation sensor.
        if (orientationSensor != null) {
            menuPres.add(R.id.main_menu_pref, R.id.main_menu_direction, 0, R.string.direction);
        }

        menuPres.add(R.id.main_menu_pref, R.id.calander, 0, R.string.jewish_calendar);
        menuPres.add(R.id.main_menu_pref, R.id.ask_the_rabbi, 0, R.string.ask_the_rabbi);
        menuPres.add(R.id.main_menu_pref, R.id.tehilim, 0, R.string.tehilim);

        SubMenu menuAdd = menu.addSubMenu(Menu.NONE, 0, 2, R.string.main_menu_additions);
        menuAdd.add(R.id.main_menu_additions, R.id.main_menu_settings, 0, R.string.main_menu_settings);
        // Boolean resources decide which of these items exist, so the matching branches in
        // onNavigationItemSelected are reached only when the item was added.
        if (getResources().getBoolean(R.bool.allow_ads)) {
            menuAdd.add(R.id.main_menu_additions, R.id.main_menu_hakdasha, 0, R.string.hakdasha_title);
        }
        menuAdd.add(R.id.main_menu_additions, R.id.invite, 0, R.string.invite);
        if (getResources().getBoolean(R.bool.self_ads)) {
            menuAdd.add(R.id.main_menu_additions, R.id.main_menu_buy_siddur, 0, R.string.buy_siddur);
            menuAdd.add(R.id.main_menu_additions, R.id.main_menu_home_page, 0, R.string.home_page);
        }
    }

    @Override
    public void onPrayerClick(Prayer prayer, String source) {
        Bundle selectBundle = new Bundle();
        selectBundle.putString(FirebaseAnalytics.Param.ITEM_ID, prayer.name());
        selectBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, source);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, selectBundle);
        // The location is reported only after a fix has been accepted.
        if (mLastLocation != null) {
            LocationReportManager.sendLocation(mLastLocation, prayer);
        }
        SiddurUtils.showPrayer(this, prayer);
    }
}
