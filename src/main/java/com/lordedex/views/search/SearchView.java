/*
 * A search bar that inflates its own layout, forwards every change of its text field to a
 * listener, and empties the field when the clear button is pressed. The clear button's visibility
 * is updated in the same watcher that notifies the listener, so it tracks the text only once a
 * listener has been set.
 */
package com.lordedex.views.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lordedex.databinding.SearchViewLayoutBinding;

/**
 * A search bar (layout search_view_layout): tells its listener the text on every change; the clear
 * button empties it.
 */
public class SearchView extends FrameLayout {

    public interface OnQueryChangeListener {
        void onQueryChange(String query);
    }

    private final SearchViewLayoutBinding mBinding;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = SearchViewLayoutBinding.inflate(LayoutInflater.from(context), this);
        // Setting null text passes through any watcher, so the listener receives an empty query
        // and the clear button hides.
        mBinding.buttonClearSearch.setOnClickListener((v) -> mBinding.textCurrentSearch.setText(null));
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        // Each call adds another watcher rather than replacing the last one, so calling this twice
        // notifies both listeners.
        mBinding.textCurrentSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including changes made in code. Until the first change,
                // the clear button keeps whatever visibility the layout gives it.
                mBinding.buttonClearSearch.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                listener.onQueryChange(s.toString());
            }
        });
    }
}
