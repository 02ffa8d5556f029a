/*
 * Binds a layout with a FrameLayout root and one TextView found by id. Both inflate overloads end
 * in bind, which throws a NullPointerException naming the id if the TextView is absent, so a
 * returned binding always has infoTitle set.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class DayInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoTitle;

  private DayInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no layout params from one and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params while returning
    // the layout root itself.
    View root = inflater.inflate(R.layout.day_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.infoTitle;
      // With a single required view, the failure message can only name infoTitle.
      TextView infoTitle = rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the lookup, so a wrong root type surfaces only when
      // infoTitle exists.
      return new DayInfoBinding((FrameLayout) rootView, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
