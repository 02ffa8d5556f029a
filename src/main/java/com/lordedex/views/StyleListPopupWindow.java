/*
 * Fills each NumberPicker in a layout with a row of strings from createPickersData, selects the
 * entry matching each passed-in current value, and on close reads back the chosen strings. Pickers
 * pair with data rows and current values by their order among the layout's children, and other
 * children are skipped. The clean hook lets subclasses compare and return values without their
 * display form.
 */
package com.lordedex.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.lordedex.R;

import java.lang.reflect.Field;

public abstract class StyleListPopupWindow extends StyledPopupWindow {

    private LinearLayout mLinearLayout;

    private final String[] mCurrentValues;
    private final String[][] mPickersData;

    public StyleListPopupWindow(Context context, String... currentValues) {
        super(context);

        mCurrentValues = currentValues;
        // Runs inside the constructor, before a subclass's own fields are set, so implementations
        // cannot rely on those fields.
        mPickersData = createPickersData();
    }

    @Override
    protected void onViewCreated(View view) {
        mLinearLayout = (LinearLayout) view;

        int pickerIndex = 0;
        for (int i = 0 ; i < mLinearLayout.getChildCount(); i++) {
            final View child = mLinearLayout.getChildAt(i);
            if (child instanceof NumberPicker) {
                // mPickersData and mCurrentValues need one entry per picker, or this index
                // overflows.
                String[] pickerValues = mPickersData[pickerIndex];
                NumberPicker picker = ((NumberPicker)child);
                setDividerColor(picker);
                picker.setMinValue(0);
                picker.setMaxValue(pickerValues.length - 1);
                picker.setDisplayedValues(pickerValues);
                // If no cleaned entry equals the current value, the first entry is selected.
                picker.setValue(getValue(pickerValues, mCurrentValues[pickerIndex]));
                ++pickerIndex;
            }
        }
    }

    @Override
    protected String[] getNewValues() {
        String[] values = new String[mPickersData.length];

        int pickerIndex = 0;
        for (int i = 0 ; i < mLinearLayout.getChildCount(); i++) {
            final View child = mLinearLayout.getChildAt(i);
            if (child instanceof NumberPicker){
                NumberPicker picker = ((NumberPicker)child);
                // Because the minimum is 0, the picker value is a direct index into this row.
                values[pickerIndex] = clean(mPickersData[pickerIndex][picker.getValue()]);
                ++pickerIndex;
            }
        }

        return values;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.one_picker_layout;
    }

    /**
     * Returns the value unchanged by default; it is applied both when matching current values and
     * when reading results.
     */
    protected String clean(String value) {
        return value;
    }

    protected abstract String[][] createPickersData();

    private int getValue(String[] values, String current) {
        for (int i = 0; i < values.length; i++)
            if (clean(values[i]).equals(current))
                return i;

        return 0;
    }

    /**
     * Replaces the private mSelectionDivider drawable by reflection; if the field is absent
     * nothing changes, and failures are only printed.
     */
    private void setDividerColor(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (!pf.getName().equals("mSelectionDivider"))
                continue;

            pf.setAccessible(true);
            try {
                pf.set(picker, ContextCompat.getDrawable(mLinearLayout.getContext(), R.drawable.horizontal_divider));
            } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                e.printStackTrace();
            }
            break;
        }
    }

}
