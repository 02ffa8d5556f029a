/*
 * Configures a StyleListPopupWindow whose picker data is one fixed column of six Hebrew labels;
 * the categories are passed straight to the parent.
 */
package com.lordedex.hakdasha;

import android.content.Context;

import com.lordedex.views.StyleListPopupWindow;

public class HakdashaPicker extends StyleListPopupWindow {

    public HakdashaPicker(Context ctx, final String... categories) {
        super(ctx, categories);
    }

    @Override
    protected String[][] createPickersData() {
        return new String[][]{
                {"בחסות","לעילוי נשמת", "לרפואת", "להצלחת", "לזיווג הגון", "לזרע של קיימא"}
        };
    }
}
