package com.lordedex.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the ask-the-rabbi tabs (layout activity_main_ask_rav).
 */
public class RtlViewPager extends ViewPager {
    /**
     * The two-argument constructor lets the layout inflater create it from XML.
     */
    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
