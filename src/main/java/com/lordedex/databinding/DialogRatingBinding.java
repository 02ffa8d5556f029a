/*
 * Wraps the view tree of the dialog_rating layout so callers reach its rating bar, feedback text
 * box, two button rows and title texts through typed final fields instead of repeated lookups. An
 * instance comes either from inflate, which builds the tree from the layout resource and then
 * delegates to bind, or from bind called on a tree that already exists. bind resolves all
 * seventeen child views in a fixed order before the private constructor runs, so a finished
 * binding never holds a null view. A missing or wrongly typed view ends binding with an exception
 * rather than a partial object.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class DialogRatingBinding implements ViewBinding {
  /**
   * The top of the inflated tree; private and exposed only through getRoot, already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogRateGooglePlayBody;

  @NonNull
  public final Button dialogRateGooglePlayButtonNegative;

  @NonNull
  public final Button dialogRateGooglePlayButtonPositive;

  @NonNull
  public final LinearLayout dialogRateGooglePlayButtons;

  @NonNull
  public final TextView dialogRateGooglePlayTitle;

  /**
   * Held as a TextView, like the submit entry below it; bind throws ClassCastException if the view
   * under this ID is not a TextView.
   */
  @NonNull
  public final TextView dialogRatingButtonFeedbackCancel;

  @NonNull
  public final TextView dialogRatingButtonFeedbackSubmit;

  @NonNull
  public final Button dialogRatingButtonNegative;

  @NonNull
  public final Button dialogRatingButtonPositive;

  @NonNull
  public final LinearLayout dialogRatingButtons;

  @NonNull
  public final EditText dialogRatingFeedback;

  @NonNull
  public final LinearLayout dialogRatingFeedbackButtons;

  @NonNull
  public final TextView dialogRatingFeedbackTitle;

  @NonNull
  public final TextView dialogRatingHeader;

  @NonNull
  public final ImageView dialogRatingIcon;

  @NonNull
  public final RatingBar dialogRatingRatingBar;

  @NonNull
  public final TextView dialogRatingTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores the references.
   */
  private DialogRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogRateGooglePlayBody,
      @NonNull Button dialogRateGooglePlayButtonNegative,
      @NonNull Button dialogRateGooglePlayButtonPositive,
      @NonNull LinearLayout dialogRateGooglePlayButtons,
      @NonNull TextView dialogRateGooglePlayTitle,
      @NonNull TextView dialogRatingButtonFeedbackCancel,
      @NonNull TextView dialogRatingButtonFeedbackSubmit,
      @NonNull Button dialogRatingButtonNegative, @NonNull Button dialogRatingButtonPositive,
      @NonNull LinearLayout dialogRatingButtons, @NonNull EditText dialogRatingFeedback,
      @NonNull LinearLayout dialogRatingFeedbackButtons,
      @NonNull TextView dialogRatingFeedbackTitle, @NonNull TextView dialogRatingHeader,
      @NonNull ImageView dialogRatingIcon, @NonNull RatingBar dialogRatingRatingBar,
      @NonNull TextView dialogRatingTitle) {
    this.rootView = rootView;
    this.dialogRateGooglePlayBody = dialogRateGooglePlayBody;
    this.dialogRateGooglePlayButtonNegative = dialogRateGooglePlayButtonNegative;
    this.dialogRateGooglePlayButtonPositive = dialogRateGooglePlayButtonPositive;
    this.dialogRateGooglePlayButtons = dialogRateGooglePlayButtons;
    this.dialogRateGooglePlayTitle = dialogRateGooglePlayTitle;
    this.dialogRatingButtonFeedbackCancel = dialogRatingButtonFeedbackCancel;
    this.dialogRatingButtonFeedbackSubmit = dialogRatingButtonFeedbackSubmit;
    this.dialogRatingButtonNegative = dialogRatingButtonNegative;
    this.dialogRatingButtonPositive = dialogRatingButtonPositive;
    this.dialogRatingButtons = dialogRatingButtons;
    this.dialogRatingFeedback = dialogRatingFeedback;
    this.dialogRatingFeedbackButtons = dialogRatingFeedbackButtons;
    this.dialogRatingFeedbackTitle = dialogRatingFeedbackTitle;
    this.dialogRatingHeader = dialogRatingHeader;
    this.dialogRatingIcon = dialogRatingIcon;
    this.dialogRatingRatingBar = dialogRatingRatingBar;
    this.dialogRatingTitle = dialogRatingTitle;
  }

  /**
   * Narrows ViewBinding's return type, so callers get the RelativeLayout without a cast; it is the
   * same object that was handed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere, so
   * the caller places getRoot() itself.
   */
  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, since parent.addView is called on
   * it directly.
   */
  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent still supplies layout params, and the
    // returned view is the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast at the return throws ClassCastException; each
   * typed findViewById assignment likewise throws if the found view has another type.
   */
  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id still naming that
    // view; reaching the return means all seventeen lookups succeeded.
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth.
      id = R.id.dialog_rate_google_play_body;
      TextView dialogRateGooglePlayBody = rootView.findViewById(id);
      if (dialogRateGooglePlayBody == null) {
        break missingId;
      }

      id = R.id.dialog_rate_google_play_button_negative;
      Button dialogRateGooglePlayButtonNegative = rootView.findViewById(id);
      if (dialogRateGooglePlayButtonNegative == null) {
        break missingId;
      }

      id = R.id.dialog_rate_google_play_button_positive;
      Button dialogRateGooglePlayButtonPositive = rootView.findViewById(id);
      if (dialogRateGooglePlayButtonPositive == null) {
        break missingId;
      }

      id = R.id.dialog_rate_google_play_buttons;
      LinearLayout dialogRateGooglePlayButtons = rootView.findViewById(id);
      if (dialogRateGooglePlayButtons == null) {
        break missingId;
      }

      id = R.id.dialog_rate_google_play_title;
      TextView dialogRateGooglePlayTitle = rootView.findViewById(id);
      if (dialogRateGooglePlayTitle == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_feedback_cancel;
      TextView dialogRatingButtonFeedbackCancel = rootView.findViewById(id);
      if (dialogRatingButtonFeedbackCancel == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_feedback_submit;
      TextView dialogRatingButtonFeedbackSubmit = rootView.findViewById(id);
      if (dialogRatingButtonFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_negative;
      Button dialogRatingButtonNegative = rootView.findViewById(id);
      if (dialogRatingButtonNegative == null) {
        break missingId;
      }

      id = R.id.dialog_rating_button_positive;
      Button dialogRatingButtonPositive = rootView.findViewById(id);
      if (dialogRatingButtonPositive == null) {
        break missingId;
      }

      id = R.id.dialog_rating_buttons;
      LinearLayout dialogRatingButtons = rootView.findViewById(id);
      if (dialogRatingButtons == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback;
      EditText dialogRatingFeedback = rootView.findViewById(id);
      if (dialogRatingFeedback == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback_buttons;
      LinearLayout dialogRatingFeedbackButtons = rootView.findViewById(id);
      if (dialogRatingFeedbackButtons == null) {
        break missingId;
      }

      id = R.id.dialog_rating_feedback_title;
      TextView dialogRatingFeedbackTitle = rootView.findViewById(id);
      if (dialogRatingFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.dialog_rating_header;
      TextView dialogRatingHeader = rootView.findViewById(id);
      if (dialogRatingHeader == null) {
        break missingId;
      }

      id = R.id.dialog_rating_icon;
      ImageView dialogRatingIcon = rootView.findViewById(id);
      if (dialogRatingIcon == null) {
        break missingId;
      }

      id = R.id.dialog_rating_rating_bar;
      RatingBar dialogRatingRatingBar = rootView.findViewById(id);
      if (dialogRatingRatingBar == null) {
        break missingId;
      }

      id = R.id.dialog_rating_title;
      TextView dialogRatingTitle = rootView.findViewById(id);
      if (dialogRatingTitle == null) {
        break missingId;
      }

      return new DialogRatingBinding((RelativeLayout) rootView, dialogRateGooglePlayBody,
          dialogRateGooglePlayButtonNegative, dialogRateGooglePlayButtonPositive,
          dialogRateGooglePlayButtons, dialogRateGooglePlayTitle, dialogRatingButtonFeedbackCancel,
          dialogRatingButtonFeedbackSubmit, dialogRatingButtonNegative, dialogRatingButtonPositive,
          dialogRatingButtons, dialogRatingFeedback, dialogRatingFeedbackButtons,
          dialogRatingFeedbackTitle, dialogRatingHeader, dialogRatingIcon, dialogRatingRatingBar,
          dialogRatingTitle);
    }
    // Reached only through a break; e.g. if dialog_rating_feedback is absent, getResourceName
    // yields its full name ending in id/dialog_rating_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout lacking a required view never produces a binding object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
