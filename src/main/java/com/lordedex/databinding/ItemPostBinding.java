/*
 * Binds the item_post layout, exposing its title and body text views and also the LinearLayout
 * root under the extra name postContainer. Both inflate overloads finish in bind, which checks
 * post_body and then post_title and throws naming the first one missing.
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

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView postBody;

  @NonNull
  public final LinearLayout postContainer;

  @NonNull
  public final TextView postTitle;

  private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull TextView postBody,
      @NonNull LinearLayout postContainer, @NonNull TextView postTitle) {
    this.rootView = rootView;
    this.postBody = postBody;
    this.postContainer = postContainer;
    this.postTitle = postTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because the root is added to it with
    // addView. Otherwise parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.post_body;
      TextView postBody = rootView.findViewById(id);
      if (postBody == null) {
        break missingId;
      }

      // The root layout itself serves as the post container.
      LinearLayout postContainer = (LinearLayout) rootView;

      id = R.id.post_title;
      TextView postTitle = rootView.findViewById(id);
      if (postTitle == null) {
        break missingId;
      }

      // rootView and postContainer are the same object, so getRoot and postContainer refer to one
      // view. The cast to LinearLayout has already run once when postContainer was set, so a root
      // of another type fails there with ClassCastException.
      return new ItemPostBinding((LinearLayout) rootView, postBody, postContainer, postTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
