/*
 * Binds a layout with a ConstraintLayout root and three TextViews, each found by id. inflate
 * builds the view from the layout resource and passes it to bind, and bind can also wrap an
 * already inflated hierarchy. bind checks dayCodeTv, hebDateTv and lDateTv in that order and
 * throws naming the first absent one, so a returned binding has all three set.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class DayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayCodeTv;

  @NonNull
  public final TextView hebDateTv;

  @NonNull
  public final TextView lDateTv;

  private DayViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayCodeTv,
      @NonNull TextView hebDateTv, @NonNull TextView lDateTv) {
    this.rootView = rootView;
    this.dayCodeTv = dayCodeTv;
    this.hebDateTv = hebDateTv;
    this.lDateTv = lDateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, if given, supplies
    // its layout params.
    View root = inflater.inflate(R.layout.day_view, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup; e.g. if dayCodeTv and hebDateTv are found but lDateTv
      // is not, id holds R.id.lDateTv when the block is left.
      id = R.id.dayCodeTv;
      TextView dayCodeTv = rootView.findViewById(id);
      if (dayCodeTv == null) {
        break missingId;
      }

      id = R.id.hebDateTv;
      TextView hebDateTv = rootView.findViewById(id);
      if (hebDateTv == null) {
        break missingId;
      }

      id = R.id.lDateTv;
      TextView lDateTv = rootView.findViewById(id);
      if (lDateTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed.
      return new DayViewBinding((ConstraintLayout) rootView, dayCodeTv, hebDateTv, lDateTv);
    }
    // getResourceName produces the readable resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
