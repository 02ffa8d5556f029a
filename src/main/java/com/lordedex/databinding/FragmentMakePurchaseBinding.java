/*
 * Binds the fragment_make_purchase layout so a caller reaches its text views, close icon, card and
 * inner trophy layout through typed fields. Construction goes through inflate, which builds the
 * tree from the resource, or through bind on an existing tree; both end in the same ten ordered
 * lookups. Every view field is final and set once by the private constructor. A missing ID or a
 * view of the wrong type stops binding with an exception.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class FragmentMakePurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView goPremium;

  @NonNull
  public final CardView inAppPurchase;

  /**
   * If the view found under any of the four sku IDs is not an AppCompatTextView, bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView skuDescription;

  @NonNull
  public final LinearLayout skuDescriptionContainer;

  @NonNull
  public final AppCompatTextView skuPrice;

  @NonNull
  public final AppCompatTextView skuTitle;

  @NonNull
  public final AppCompatTextView skuTitleLocal;

  @NonNull
  public final TextView title;

  /**
   * A second ConstraintLayout nested inside the root; it is found by ID, whereas the root comes
   * straight from bind's argument.
   */
  @NonNull
  public final ConstraintLayout trophy;

  private FragmentMakePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView goPremium, @NonNull CardView inAppPurchase,
      @NonNull AppCompatTextView skuDescription, @NonNull LinearLayout skuDescriptionContainer,
      @NonNull AppCompatTextView skuPrice, @NonNull AppCompatTextView skuTitle,
      @NonNull AppCompatTextView skuTitleLocal, @NonNull TextView title,
      @NonNull ConstraintLayout trophy) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.goPremium = goPremium;
    this.inAppPurchase = inAppPurchase;
    this.skuDescription = skuDescription;
    this.skuDescriptionContainer = skuDescriptionContainer;
    this.skuPrice = skuPrice;
    this.skuTitle = skuTitle;
    this.skuTitleLocal = skuTitleLocal;
    this.title = title;
    this.trophy = trophy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as this layout's top view; it is added to parent only
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_make_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakePurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The checks run from closeBtn to trophy, so when several views are missing only the earliest
    // in this order is named.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.go_premium;
      TextView goPremium = rootView.findViewById(id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.inAppPurchase;
      CardView inAppPurchase = rootView.findViewById(id);
      if (inAppPurchase == null) {
        break missingId;
      }

      id = R.id.sku_description;
      // The generic findViewById result is checked against AppCompatTextView at this assignment,
      // so a type mismatch surfaces as ClassCastException, not as the missing-ID message.
      AppCompatTextView skuDescription = rootView.findViewById(id);
      if (skuDescription == null) {
        break missingId;
      }

      id = R.id.sku_description_container;
      LinearLayout skuDescriptionContainer = rootView.findViewById(id);
      if (skuDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.sku_price;
      AppCompatTextView skuPrice = rootView.findViewById(id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.sku_title;
      AppCompatTextView skuTitle = rootView.findViewById(id);
      if (skuTitle == null) {
        break missingId;
      }

      id = R.id.sku_title_local;
      AppCompatTextView skuTitleLocal = rootView.findViewById(id);
      if (skuTitleLocal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trophy;
      ConstraintLayout trophy = rootView.findViewById(id);
      if (trophy == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast is the last check made.
      return new FragmentMakePurchaseBinding((ConstraintLayout) rootView, closeBtn, goPremium,
          inAppPurchase, skuDescription, skuDescriptionContainer, skuPrice, skuTitle, skuTitleLocal,
          title, trophy);
    }
    // Turns the numeric ID left by the break into its resource name, e.g. one ending in
    // id/sku_price when sku_price was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
