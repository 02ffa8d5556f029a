/*
 * Base popup that inflates a shared frame with a close button and elevation, fills its ViewStub
 * with the subclass layout, and hands that view to onViewCreated on a later pass of the message
 * loop. Tapping close sends getNewValues to the listener and then dismisses, so subclasses supply
 * the layout, the setup and the reading of values.
 */
package com.lordedex.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

import com.lordedex.R;

public abstract class StyledPopupWindow extends PopupWindow {

    protected OnValueChangeListener mOnValueChangeListener;

    public StyledPopupWindow(Context context) {
        super(context);

        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        // set the width and heights
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.popup_width));
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.popup_height));

        // inflate popup
        final View popupWindowView = View.inflate(context, R.layout.popup_window_layout, null);

        LinearLayout container = popupWindowView.findViewById(R.id.container);
        ViewCompat.setElevation(container, 10);

        // set the close button on click listener
        Button closeButton = popupWindowView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A listener must be set before close is tapped, since it is called without a null
                // check.
                mOnValueChangeListener.onValueChange(getNewValues());
                dismiss();
            }
        });

        ViewStub stub = popupWindowView.findViewById(R.id.stub);
        // Called during construction, so implementations must return a value that needs no
        // subclass fields.
        stub.setLayoutResource(getLayoutRes());
        final View inflatedView = stub.inflate();

        // set the popup window's content view
        setContentView(popupWindowView);

        // posted so that subclass constructors finish before onViewCreated runs
        Handler handler = new Handler();
        // The no-argument Handler uses the constructing thread's Looper, so the popup must be
        // built on a thread that has one, usually the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onViewCreated(inflatedView);
            }
        });
    }

    protected abstract int getLayoutRes();

    protected abstract void onViewCreated(View view);

    protected abstract String[] getNewValues();

    /**
     * Default placement below the anchor; DatePickerDialog overrides this.
     */
    public void show(View relativeView) {
        showAsDropDown(relativeView);
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.mOnValueChangeListener = onValueChangeListener;
    }

    public interface OnValueChangeListener {
        void onValueChange(String[] newValues);
    }
}
