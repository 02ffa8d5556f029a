/*
 * Robolectric tests that launch the app's launcher activity, MainActivity2, and drive it through
 * shadows of the location, sensor, package manager and dialog services. They check the current
 * prayers, the zmanim once a fix arrives, the permission request and its rationale, the
 * all-prayers dialog, the drawer links, the direction arrow, the dedication banner and its report,
 * the timing of the rating prompt, and the new-feature hint. Each test builds the activity through
 * start, which checks the launch intent and idles the main looper so posted work has run before
 * any assertion.
 */
package com.lordedex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lordedex.R;
import com.lordedex.hakdasha.model.Post;
import com.lordedex.inapppurchase.billing.BillingDataSource;
import com.lordedex.lib.PagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Fails unless the package's launcher activity is MainActivity2. setup drives the activity
     * through create, start, resume and visible before the looper is idled.
     */
    private MainActivity2 start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity2.class.getName(), launch.getComponent().getClassName());
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class, launch).setup().get();
        idle();
        return activity;
    }

    /**
     * The main looper holds posted tasks until it is idled, so any step that posts to the main
     * thread needs this before its assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out. A width of exactly
     * 480 and a height of up to 1600 is enough for the first row, which the clicks in later tests
     * rely on.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /**
     * Uses the GPS provider that the tests enable, stamped with the current time like a real fix.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The fix arrives through the location service that the screen itself listens to. */
    private static void simulateLocation(Activity activity, Location location) {
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /**
     * Calls the activity's handler directly with the drawer's menu item instead of tapping the
     * drawer.
     */
    private void select(MainActivity2 activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        idle();
    }

    @Test
    public void showsCurrentPrayersThenTheZmanimOnceALocationArrives() {
        // Fine location is granted and GPS enabled before start, so the screen can subscribe to
        // updates while it is being created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity2 activity = start();

        RecyclerView prayers = activity.findViewById(R.id.current_prayers);
        // Prayers are listed before any fix has arrived, while the zmanim list stays hidden.
        assertTrue(prayers.getAdapter().getItemCount() > 0);
        RecyclerView zmanim = activity.findViewById(R.id.today_obnolix);
        assertEquals(View.INVISIBLE, zmanim.getVisibility());

        simulateLocation(activity, location(31.7683, 35.2137));
        idle();
        assertEquals(View.VISIBLE, zmanim.getVisibility());
        assertTrue(zmanim.getAdapter().getItemCount() > 0);
        // The second fix lies about 190 m north (0.0017 degrees of latitude) and must leave
        // sLocation as it was. The third lies about 3.5 km north (0.0317 degrees) and must replace
        // it.
        Location first = com.lordedex.lib.SiddurUtils.sLocation;
        simulateLocation(activity, location(31.7700, 35.2137));
        assertEquals(first, com.lordedex.lib.SiddurUtils.sLocation);
        simulateLocation(activity, location(31.8000, 35.2137));
        assertEquals(31.8, com.lordedex.lib.SiddurUtils.sLocation.getLatitude(), 1e-9);

        layout(prayers);
        // Clicking the first current prayer must open the reader.
        prayers.getChildAt(0).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PagesActivity.class.getName(), reader.getComponent().getClassName());
    }

    @Test
    public void missingPermissionIsRequestedAndADenialExplained() {
        MainActivity2 activity = start();
        // Without a granted permission, start requests location with request code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        // With shouldShowRequestPermissionRationale set to true, a denial for code 2 must leave an
        // AlertDialog showing.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION, true);
        activity.onRequestPermissionsResult(2, MainActivity2.LOCATION_PERMISSION,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
    }

    @Test
    public void allPrayersDialogListsThePrayersNotShownAsCurrent() {
        MainActivity2 activity = start();
        RecyclerView prayers = activity.findViewById(R.id.current_prayers);
        int current = prayers.getAdapter().getItemCount();
        select(activity, R.id.main_all);

        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(list.getAdapter().getItem(i).toString());
        }
        // Lower bound that allows one prayer beyond the current ones to be absent. For example,
        // with 10 prayers and 3 current ones, at least 6 titles must be listed.
        assertTrue(titles.size() >= Prayer.values().length - current - 1);
        layout(prayers);
        // Relies on the layout above, so the adapter has bound a row with a text1 view.
        CharSequence firstCurrent = ((android.widget.TextView) prayers.getChildAt(0)
                .findViewById(android.R.id.text1)).getText();
        assertFalse(titles.contains(firstCurrent.toString()));

        // Picking the first listed prayer must also open the reader.
        list.performItemClick(null, 0, 0);
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PagesActivity.class.getName(), reader.getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() {
        MainActivity2 activity = start();
        select(activity, R.id.invite);
        // Invite goes through a share chooser rather than a fixed app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        select(activity, R.id.tehilim);
        Intent tehilim = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), tehilim.getComponent().getClassName());
        // Tehilim must open the in-app web view at a Psalms address.
        assertTrue(tehilim.getStringExtra("url").startsWith("https://www.sefaria.org/Psalms"));
        select(activity, R.id.main_menu_buy_siddur);
        assertEquals(activity.getString(R.string.buy_siddur_link),
                shadowOf(activity).getNextStartedActivity().getDataString());
        select(activity, R.id.main_menu_home_page);
        assertEquals(activity.getString(R.string.home_page_link),
                shadowOf(activity).getNextStartedActivity().getDataString());
        select(activity, R.id.ask_the_rabbi);
        Intent askRav = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.questions_activity_action), askRav.getAction());
        // The ask-the-rabbi action must resolve to an activity declared by the app, not merely be
        // started.
        assertNotNull(app.getPackageManager().resolveActivity(askRav, 0));
    }

    @Test
    public void directionArrowTurnsTowardJerusalem() {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensorManager);
        // For TYPE_ORIENTATION the first value is the azimuth, so 30 means the device faces 30
        // degrees east of north.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowSensors.addSensor(orientation);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity2 activity = start();
        Location newYork = location(40.7128, -74.0060);
        simulateLocation(activity, newYork);
        idle();

        select(activity, R.id.main_menu_direction);
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{30f, 0f, 0f}).build());
        ImageView arrow = ShadowDialog.getLatestDialog().findViewById(R.id.prayingDirection_arrow);
        Location jerusalem = location(31.7781, 35.2360);
        // The arrow angle is the bearing from the fix to Jerusalem minus the azimuth, within half
        // a degree. From New York the bearing is about 54 degrees, so the arrow sits near 24.
        assertEquals(newYork.bearingTo(jerusalem) - 30f, arrow.getRotation(), 0.5f);
    }

    @Test
    public void dedicationShowsOnTheBannerUntilPremiumAndAClickIsReported() throws Exception {
        Post post = new Post();
        post.language = app.getString(R.string.language);
        post.linkToWebsite = "https://example.org/dedication";
        // the only posts: the stand-in's store is shared by the whole test run
        FirebaseDatabase.getInstance().getReference().child("posts").setValue(null);
        FirebaseDatabase.getInstance().getReference().child("posts").push().setValue(post);
        // Ended two days ago, before the start of today, so a filter on today's date leaves it
        // out. Its start date stays 0, meaning no start limit.
        Post ended = new Post();
        ended.language = post.language;
        ended.linkToWebsite = "https://example.org/ended";
        ended.endDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2);
        FirebaseDatabase.getInstance().getReference().child("posts").push().setValue(ended);
        List<Object> reports = new ArrayList<>();
        // Collects every document change in "ads" so that the report written for the banner click
        // can be counted.
        FirebaseFirestore.getInstance().collection("ads").addSnapshotListener(
                (snapshot, error) -> reports.addAll(snapshot.getDocumentChanges()));
        MainActivity2 activity = start();

        View banner = activity.findViewById(R.id.hakdasha_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(post.linkToWebsite, shadowOf(activity).getNextStartedActivity().getDataString());
        // Polls up to 50 times, 20 ms apart (about one second), because the report is written
        // asynchronously. Idling lets callbacks posted to the main looper run.
        for (int i = 0; i < 50 && reports.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Exactly one report must follow one click.
        assertEquals(1, reports.size());
        // the ended dedication does not rotate in
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.SECONDS);
        // After 15 seconds of looper time, which lets any scheduled rotation run, the banner must
        // still link to the live dedication.
        banner.performClick();
        assertEquals(post.linkToWebsite, shadowOf(activity).getNextStartedActivity().getDataString());

        // Feeds a purchased, acknowledged membership through the billing data source's update
        // callback; the banner must then be gone.
        BillingDataSource.Companion.getInstance(app, GlobalScope.INSTANCE, null, null, null)
                .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
                        Collections.singletonList(new Purchase("{\"productId\":\"silver_membership\","
                                + "\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "")));
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void ratingPromptWaitsAWeekThenShowsEveryTwoMonths() {
        Activity first = start();
        // The first launch schedules the prompt seven days ahead. Adding a minute absorbs the
        // milliseconds that pass after it is stored, so the truncating day count gives 7 and not
        // 6.
        long week = PreferenceManager.getDefaultSharedPreferences(app)
                .getLong("RatingDialog_next_time_to_show", 0) - System.currentTimeMillis();
        assertEquals(7, TimeUnit.MILLISECONDS.toDays(week + 60_000));
        // No dialog may be showing on the first launch.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        first.finish();

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("RatingDialog_next_time_to_show", System.currentTimeMillis() - 1).apply();
        start();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.dialog_rating_rating_bar));
        long next = PreferenceManager.getDefaultSharedPreferences(app)
                .getLong("RatingDialog_next_time_to_show", 0) - System.currentTimeMillis();
        // Showing the prompt must move the next time at least 58 days ahead, about two months.
        assertTrue(TimeUnit.MILLISECONDS.toDays(next) >= 58);

        // low-rating feedback with no mail app goes to a chooser of senders
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws. Registering a
        // chooser entry lets the chooser intent start.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        ((RatingBar) rating.findViewById(R.id.dialog_rating_rating_bar)).setRating(1);
        // One star: the positive button leads to the feedback form, and its submit must start a
        // chooser.
        rating.findViewById(R.id.dialog_rating_button_positive).performClick();
        rating.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void newFeatureHintShowsOnceAfterAnUpgrade() {
        // A pending calendar-hint flag that showing the hint must clear.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(NewFeatureVersion.CALENDAR_PREF, true).apply();
        MainActivity2 activity = start();
        // 200 ms of looper time lets a delayed hint appear. Afterwards the flag must be false and
        // the decor view must hold more than one child.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(NewFeatureVersion.CALENDAR_PREF, true));
        View decor = activity.getWindow().getDecorView();
        assertTrue(((android.view.ViewGroup) decor).getChildCount() > 1);
    }
}
