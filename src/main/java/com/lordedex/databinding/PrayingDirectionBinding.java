/*
 * Binds the praying_direction layout, a LinearLayout root also exposed as directionContainer that
 * holds an ImageView arrow and a TextView title. Both inflate overloads create the tree and then
 * route through bind. bind resolves the arrow first and the title second, and it reports only the
 * first view that is absent.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class PrayingDirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView, set from the same cast in bind.
   */
  @NonNull
  public final LinearLayout directionContainer;

  @NonNull
  public final ImageView prayingDirectionArrow;

  @NonNull
  public final TextView title;

  private PrayingDirectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout directionContainer, @NonNull ImageView prayingDirectionArrow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.directionContainer = directionContainer;
    this.prayingDirectionArrow = prayingDirectionArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayingDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayingDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so the inflated
    // root is added at most once.
    View root = inflater.inflate(R.layout.praying_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayingDirectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The LinearLayout cast comes before the lookups, so a root of another type throws
      // ClassCastException before any id is checked.
      LinearLayout directionContainer = (LinearLayout) rootView;

      id = R.id.prayingDirection_arrow;
      ImageView prayingDirectionArrow = rootView.findViewById(R.id.prayingDirection_arrow);
      if (prayingDirectionArrow == null) {
        break missingId;
      }

      // Reached only after the arrow lookup succeeded. If both views are absent, id still holds
      // prayingDirection_arrow at the break, so the error names the arrow, not the title.
      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new PrayingDirectionBinding((LinearLayout) rootView, directionContainer,
          prayingDirectionArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
