package com.lordedex.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The reader's pager, the root of layout pages_adapter.
 */
public class PagesViewPager extends ViewPager {
    /**
     * The two-argument constructor lets the layout inflater create it from XML.
     */
    public PagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
