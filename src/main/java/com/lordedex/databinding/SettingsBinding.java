/*
 * Binds the settings layout, a RelativeLayout root with back and icon ImageViews, a FrameLayout
 * settings_container and a TextView title. inflate creates the tree and delegates to bind. bind
 * checks the four children in the order back, icon, settings_container, title, then casts the root
 * and returns the holder. The first missing child ends binding with an exception.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final TextView title;

  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView icon, @NonNull FrameLayout settingsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.icon = icon;
    this.settingsContainer = settingsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params that suit parent, while
    // leaving the attach to the branch below.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for reporting. If both back and title are absent, the exception
      // names back, because the first null breaks out before later ids are assigned.
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.settings_container;
      FrameLayout settingsContainer = rootView.findViewById(R.id.settings_container);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all four lookups, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new SettingsBinding((RelativeLayout) rootView, back, icon, settingsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
