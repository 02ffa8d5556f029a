package com.androidadvance.topsnackbar;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stands in for TSnackbar (com.androidadvance:topsnackbar), a snackbar shown at the top of the
 * screen: material's Snackbar does the work, moved to the top. Its view holds the TextView
 * snackbar_text.
 */
public final class TSnackbar {
    public static final int LENGTH_LONG = Snackbar.LENGTH_LONG;

    private final Snackbar mSnackbar;

    private TSnackbar(Snackbar snackbar) {
        mSnackbar = snackbar;
        // it shows at the top, so it fades in rather than sliding up from the bottom
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
        // Other parents' params keep it at the bottom, unlike TSnackbar.
        if (snackbar.getView().getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) snackbar.getView().getLayoutParams()).gravity = Gravity.TOP;
        }
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(Snackbar.make(view, text, duration));
    }

    public View getView() {
        return mSnackbar.getView();
    }

    public void show() {
        mSnackbar.show();
    }

    public void dismiss() {
        mSnackbar.dismiss();
    }
}
