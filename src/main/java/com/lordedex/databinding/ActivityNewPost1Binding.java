/*
 * Binds the post-entry form layout R.layout.activity_new_post_1 to typed fields for its inputs,
 * date fields, preview and admin sections, icons and submit button. inflate loads the layout and
 * calls bind, which resolves each child ID in declaration order inside one labeled block. The
 * first lookup that returns null breaks out, and bind throws with that ID's resource name. Only
 * bind reaches the private constructor, so every field of a returned instance is non-null and lies
 * under the root RelativeLayout.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordedex.R;

public final class ActivityNewPost1Binding implements ViewBinding {
  /**
   * The inflated root itself, cast to RelativeLayout in bind only after all twenty child lookups
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final LinearLayout adPreview;

  @NonNull
  public final LinearLayout adminContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText contactInfo;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final EditText dateEnd;

  @NonNull
  public final EditText dateStart;

  @NonNull
  public final EditText dummyFocus;

  @NonNull
  public final FloatingActionButton fabSubmitPost;

  @NonNull
  public final TextView fee;

  @NonNull
  public final EditText fieldDescription;

  @NonNull
  public final EditText fieldTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText imageUrl;

  @NonNull
  public final EditText language;

  @NonNull
  public final ImageView linkHelp;

  @NonNull
  public final EditText linkToWeb;

  @NonNull
  public final EditText nusach;

  @NonNull
  public final TextView title;

  /**
   * Stores the views exactly as bind resolved them. Parameter order matches the lookup order in
   * bind, so adding a view means changing the field, the parameter list, the assignment and the
   * lookup together.
   */
  private ActivityNewPost1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView adDescription, @NonNull LinearLayout adPreview,
      @NonNull LinearLayout adminContainer, @NonNull ImageView back, @NonNull EditText contactInfo,
      @NonNull LinearLayout dateContainer, @NonNull EditText dateEnd, @NonNull EditText dateStart,
      @NonNull EditText dummyFocus, @NonNull FloatingActionButton fabSubmitPost,
      @NonNull TextView fee, @NonNull EditText fieldDescription, @NonNull EditText fieldTitle,
      @NonNull ImageView icon, @NonNull EditText imageUrl, @NonNull EditText language,
      @NonNull ImageView linkHelp, @NonNull EditText linkToWeb, @NonNull EditText nusach,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adDescription = adDescription;
    this.adPreview = adPreview;
    this.adminContainer = adminContainer;
    this.back = back;
    this.contactInfo = contactInfo;
    this.dateContainer = dateContainer;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.dummyFocus = dummyFocus;
    this.fabSubmitPost = fabSubmitPost;
    this.fee = fee;
    this.fieldDescription = fieldDescription;
    this.fieldTitle = fieldTitle;
    this.icon = icon;
    this.imageUrl = imageUrl;
    this.language = language;
    this.linkHelp = linkHelp;
    this.linkToWeb = linkToWeb;
    this.nusach = nusach;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPost1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPost1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off, then adds the root by hand. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_new_post_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPost1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the failing ID. Example: if the first
    // sixteen lookups succeed and link_help is absent, the break fires with id equal to
    // R.id.link_help, and only that name appears in the message.
    missingId: {
      id = R.id.ad_description;
      TextView adDescription = rootView.findViewById(id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.ad_preview;
      LinearLayout adPreview = rootView.findViewById(id);
      if (adPreview == null) {
        break missingId;
      }

      id = R.id.admin_container;
      LinearLayout adminContainer = rootView.findViewById(id);
      if (adminContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contact_info;
      EditText contactInfo = rootView.findViewById(id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = rootView.findViewById(id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.date_end;
      EditText dateEnd = rootView.findViewById(id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      EditText dateStart = rootView.findViewById(id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.dummy_focus;
      EditText dummyFocus = rootView.findViewById(id);
      if (dummyFocus == null) {
        break missingId;
      }

      id = R.id.fab_submit_post;
      FloatingActionButton fabSubmitPost = rootView.findViewById(id);
      if (fabSubmitPost == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = rootView.findViewById(id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.field_description;
      EditText fieldDescription = rootView.findViewById(id);
      if (fieldDescription == null) {
        break missingId;
      }

      id = R.id.field_title;
      EditText fieldTitle = rootView.findViewById(id);
      if (fieldTitle == null) {
        break missingId;
      }

      // findViewById searches only this root's subtree, so another layout that also uses icon does
      // not affect this lookup.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_url;
      EditText imageUrl = rootView.findViewById(id);
      if (imageUrl == null) {
        break missingId;
      }

      id = R.id.language;
      EditText language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.link_help;
      ImageView linkHelp = rootView.findViewById(id);
      if (linkHelp == null) {
        break missingId;
      }

      id = R.id.link_to_web;
      EditText linkToWeb = rootView.findViewById(id);
      if (linkToWeb == null) {
        break missingId;
      }

      id = R.id.nusach;
      EditText nusach = rootView.findViewById(id);
      if (nusach == null) {
        break missingId;
      }

      // This is the last check, so passing it means all twenty views exist.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a root of the wrong type throws ClassCastException
      // and not the missing-view exception.
      return new ActivityNewPost1Binding((RelativeLayout) rootView, adDescription, adPreview,
          adminContainer, back, contactInfo, dateContainer, dateEnd, dateStart, dummyFocus,
          fabSubmitPost, fee, fieldDescription, fieldTitle, icon, imageUrl, language, linkHelp,
          linkToWeb, nusach, title);
    }
    // Reached only by a break. The numeric ID is turned into its resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
