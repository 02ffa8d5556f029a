/*
 * A touch listener that calls an OnClickListener, with a 100 ms vibration, once a finger has
 * stayed down for longClickDuration milliseconds.
 */
package com.lordedex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

public class LongClick implements View.OnTouchListener {

    private long longClickDuration;
    private View.OnClickListener listener;
    private boolean isLongPress;
    private int pressCount;

    public LongClick(long longClickDuration, View.OnClickListener listener) {
        this.longClickDuration = longClickDuration;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isLongPress = true;
            // Each press gets a number. The delayed check fires only if this is still the latest
            // press and no up or cancel has come since.
            final int press = ++pressCount;
            new Handler().postDelayed(() -> {
                if (isLongPress && press == pressCount) {
                    Vibrator vibrator = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    listener.onClick(v);
                }
            }, longClickDuration);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // An up or a cancel ends the press; a move off the view does not.
            isLongPress = false;
        }
        // Returning false leaves the event to the view, so normal clicks still run.
        return false;
    }
}
