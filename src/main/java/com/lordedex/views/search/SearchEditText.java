package com.lordedex.views.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the search bar (layout search_view_layout).
 */
public class SearchEditText extends AppCompatEditText {
    /**
     * The two-argument constructor lets the layout inflater create it from XML layouts.
     */
    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
