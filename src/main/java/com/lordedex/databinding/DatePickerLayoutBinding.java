/*
 * Wraps a layout whose root is itself a DatePicker; inflate hands the new view to bind, which only
 * null-checks and casts it, so the datePicker field and getRoot return the same object.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class DatePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final DatePicker rootView;

  @NonNull
  public final DatePicker datePicker;

  private DatePickerLayoutBinding(@NonNull DatePicker rootView, @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching is done separately when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.date_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerLayoutBinding bind(@NonNull View rootView) {
    // No ids are looked up, so a null root is the only failure reported with a message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the datePicker field; the cast throws ClassCastException if the root is
    // another view type.
    DatePicker datePicker = (DatePicker) rootView;

    return new DatePickerLayoutBinding((DatePicker) rootView, datePicker);
  }
}
