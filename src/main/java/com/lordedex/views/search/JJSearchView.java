package com.lordedex.views.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The search icon of the search bar (layout search_view_layout).
 */
public class JJSearchView extends AppCompatImageView {
    /**
     * The two-argument constructor lets the layout inflater create it from XML layouts.
     */
    public JJSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
