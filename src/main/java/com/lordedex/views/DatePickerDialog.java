/*
 * Shows a DatePicker in a popup, seeded from three ints when the base class hands over the
 * inflated view, and returns year, month and day as strings on close.
 */
package com.lordedex.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.lordedex.R;

public class DatePickerDialog extends StyledPopupWindow {

    private DatePicker datePicker;
    private final int[] mCurrentValue;

    public DatePickerDialog(Context context, int... currentDate) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.DropDownUp);
        mCurrentValue = currentDate;
    }

    @Override
    protected void onViewCreated(View view) {
        datePicker = (DatePicker) view;
        // Needs at least three values; DatePicker months are zero-based, both here and in
        // getNewValues.
        datePicker.init(mCurrentValue[0], mCurrentValue[1], mCurrentValue[2], null);
    }

    @Override
    protected String[] getNewValues() {
        return new String[] {String.valueOf(datePicker.getYear()),
                String.valueOf(datePicker.getMonth()), String.valueOf(datePicker.getDayOfMonth())};
    }

    @Override
    public void show(@NonNull View relativeView) {
        int[] location = new int[2];
        relativeView.getLocationInWindow(location);

        // With BOTTOM gravity the y offset counts up from the window bottom: root height 1920
        // minus anchor top 1500 gives 420, so the popup's bottom edge sits on the anchor's top.
        showAtLocation(relativeView, Gravity.BOTTOM, 0,
                relativeView.getRootView().getHeight() - location[1]);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.date_picker_layout;
    }
}
