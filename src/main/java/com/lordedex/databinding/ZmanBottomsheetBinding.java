/*
 * Wraps the zman_bottomsheet layout. The inflate overloads create the view tree and pass it to
 * bind, which checks for its single RecyclerView. bind then returns a holder over that view and
 * the root, or throws with the id's resource name.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

/**
 * Bottom-sheet binding whose only required child is the obnolixRv RecyclerView inside a
 * ConstraintLayout root.
 */
public final class ZmanBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView obnolixRv;

  private ZmanBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView obnolixRv) {
    this.rootView = rootView;
    this.obnolixRv = obnolixRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmanBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmanBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The branch below adds the root to
    // parent, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zman_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmanBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the missing-id path can only ever report obnolixRv.
    missingId: {
      id = R.id.obnolixRv;
      RecyclerView obnolixRv = rootView.findViewById(R.id.obnolixRv);
      if (obnolixRv == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only when obnolixRv exists.
      return new ZmanBottomsheetBinding((ConstraintLayout) rootView, obnolixRv);
    }
    // getResourceName returns a package:type/entry string, so the message ends in the form
    // package:id/obnolixRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
