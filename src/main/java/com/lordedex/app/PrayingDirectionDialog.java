/*
 * Shows an arrow that turns toward fixed coordinates of Jerusalem. The sensor listener is
 * registered in onStart and removed in onStop, so readings arrive only while the dialog is
 * visible. Each reading takes the location from SiddurUtils.sLocation, or else from the last known
 * location. It then rotates the arrow by the bearing from there to Jerusalem minus the device's
 * azimuth. With no location the reading is dropped, and the arrow keeps its last angle.
 */
package com.lordedex.app;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordedex.R;
import com.lordedex.lib.SiddurUtils;
import com.lordedex.utils.LocationUtils;

/**
 * Shows an arrow that points toward Jerusalem, turned by the orientation sensor.
 */
public class PrayingDirectionDialog extends Dialog implements SensorEventListener {
    /**
     * The target of the bearing, in decimal degrees.
     */
    private static final double JERUSALEM_LATITUDE = 31.7781;
    private static final double JERUSALEM_LONGITUDE = 35.2360;

    private final SensorManager mSensorManager;
    private ImageView mArrow;

    public PrayingDirectionDialog(Context context) {
        this(context, 0);
    }

    public PrayingDirectionDialog(Context context, int theme) {
        super(context, theme);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.praying_direction);
        // onSensorChanged uses mArrow, and sensor events start only in onStart, which runs after
        // onCreate, so the arrow is set before any reading arrives.
        mArrow = findViewById(R.id.prayingDirection_arrow);
        ((TextView) findViewById(R.id.title)).setText(R.string.direction);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sensor orientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // A device without an orientation sensor gets no listener, so the arrow never turns.
        if (orientation != null) {
            mSensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Location location = SiddurUtils.sLocation != null
                ? SiddurUtils.sLocation : LocationUtils.getLastKnownLocation(getContext());
        if (location == null) {
            return;
        }
        // This Location only carries the target coordinates for bearingTo. For example, a bearing
        // of 90 and an azimuth of 30 give a rotation of 60, so the arrow turns 60 degrees
        // clockwise from the top of the screen.
        Location jerusalem = new Location("");
        jerusalem.setLatitude(JERUSALEM_LATITUDE);
        jerusalem.setLongitude(JERUSALEM_LONGITUDE);
        // The azimuth is the device heading from north; the bearing is Jerusalem's from north.
        mArrow.setRotation(location.bearingTo(jerusalem) - event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
