/*
 * Exposes the two text views of the nav_header_main layout, navHeaderDate and navHeaderNusach,
 * under a LinearLayout root. The inflate overloads inflate the layout and delegate to bind, which
 * finds both views by id and throws if either is missing. As a result, a returned binding always
 * has both fields set.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navHeaderDate;

  @NonNull
  public final TextView navHeaderNusach;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView navHeaderDate,
      @NonNull TextView navHeaderNusach) {
    this.rootView = rootView;
    this.navHeaderDate = navHeaderDate;
    this.navHeaderNusach = navHeaderNusach;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only, and the root is attached by the addView call.
    // attachToParent true with a null parent therefore throws.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_header_date;
      TextView navHeaderDate = rootView.findViewById(id);
      if (navHeaderDate == null) {
        break missingId;
      }

      id = R.id.nav_header_nusach;
      TextView navHeaderNusach = rootView.findViewById(id);
      if (navHeaderNusach == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null. If nav_header_nusach is missing, id holds
      // its value at the break and the message names it.
      return new NavHeaderMainBinding((LinearLayout) rootView, navHeaderDate, navHeaderNusach);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
