/*
 * Binds popup_window_layout, a FrameLayout root holding a close Button, a LinearLayout container
 * and a ViewStub. The inflate overloads create the view tree and hand it to bind. bind fetches
 * each child in a fixed order, stops at the first one missing, and otherwise returns a holder of
 * final references to the views.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class PopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewStub stub;

  private PopupWindowLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button close,
      @NonNull LinearLayout container, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.stub = stub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the add below is the only attach. If attachToParent
    // is true and parent is null, the call there throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that it holds the failing id on break. For example, if
      // close is found but container is not, the message ends with the resource name of container,
      // in package:id/container form.
      id = R.id.close;
      Button close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.stub;
      ViewStub stub = rootView.findViewById(R.id.stub);
      if (stub == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all three lookups succeed.
      return new PopupWindowLayoutBinding((FrameLayout) rootView, close, container, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
