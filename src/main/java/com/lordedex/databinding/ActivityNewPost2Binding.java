/*
 * Binds R.layout.activity_new_post_2 to a button, an icon and a status text view under a
 * RelativeLayout root. inflate loads the layout and calls bind. bind checks the three IDs in order
 * and throws naming the first one missing; otherwise it wraps them in a new instance.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ActivityNewPost2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView processingYourRequest;

  private ActivityNewPost2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton button2, @NonNull ImageView icon,
      @NonNull TextView processingYourRequest) {
    this.rootView = rootView;
    this.button2 = button2;
    this.icon = icon;
    this.processingYourRequest = processingYourRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPost2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPost2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_post_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPost2Binding bind(@NonNull View rootView) {
    int id;
    // Example: if button2 exists but icon does not, id equals R.id.icon at the break, and the
    // message names icon even though processing_your_request is never checked.
    missingId: {
      id = R.id.button2;
      AppCompatButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      // The search is scoped to this root, so an icon ID shared with other layouts resolves to
      // this layout's view only.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.processing_your_request;
      TextView processingYourRequest = rootView.findViewById(id);
      if (processingYourRequest == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups pass.
      return new ActivityNewPost2Binding((RelativeLayout) rootView, button2, icon,
          processingYourRequest);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
