/*
 * Binds the hakdasha_title layout, which is a single TextView with no children; bind only
 * null-checks the root and casts it.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class HakdashaTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HakdashaTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // The TextView itself is the whole binding, so callers work on it directly through this
    // getter.
    return rootView;
  }

  @NonNull
  public static HakdashaTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HakdashaTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hakdasha_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HakdashaTitleBinding bind(@NonNull View rootView) {
    // No child IDs exist to report, so a null root yields an exception carrying only the word
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; a root that is not a TextView throws ClassCastException.
    return new HakdashaTitleBinding((TextView) rootView);
  }
}
