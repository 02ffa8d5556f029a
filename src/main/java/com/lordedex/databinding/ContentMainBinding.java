/*
 * Binds the main content layout: a LinearLayout root holding two RecyclerViews found by id.
 * Callers inflate through either inflate overload or wrap an existing hierarchy with bind, and
 * both paths end in bind. bind throws naming the first id it cannot find, so a returned binding
 * has both lists set. contentMain and getRoot refer to the same root object.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final RecyclerView currentPrayers;

  @NonNull
  public final RecyclerView todayObnolix;

  private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentMain,
      @NonNull RecyclerView currentPrayers, @NonNull RecyclerView todayObnolix) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.currentPrayers = currentPrayers;
    this.todayObnolix = todayObnolix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching is done just below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as contentMain; the cast throws ClassCastException if the root is
      // not a LinearLayout, before either list is checked.
      LinearLayout contentMain = (LinearLayout) rootView;

      // current_prayers is checked before today_obnolix, so if both are absent the error names
      // current_prayers.
      id = R.id.current_prayers;
      RecyclerView currentPrayers = rootView.findViewById(id);
      if (currentPrayers == null) {
        break missingId;
      }

      id = R.id.today_obnolix;
      RecyclerView todayObnolix = rootView.findViewById(id);
      if (todayObnolix == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and contentMain point at one
      // object.
      return new ContentMainBinding((LinearLayout) rootView, contentMain, currentPrayers,
          todayObnolix);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
