/*
 * Inflates the calendar layout resource and collects typed references to its views, so callers use
 * fields instead of repeated lookups. Both inflate overloads end in bind, which can also wrap a
 * hierarchy the caller already has. bind looks up each required id under the root, stops at the
 * first one not found and throws, so a returned binding never holds a null view. The constructor
 * is private and the fields are final, so bind is the only way to get an instance and its views
 * are fixed once it returns.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordedex.R;

public final class CalanderLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; it is private, so callers reach it through getRoot or
   * calendarScreen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView calendarGrid;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout calendarScreen;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  @NonNull
  public final RecyclerView dayInfoRv;

  @NonNull
  public final FloatingActionButton fabNewEvent;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final ConstraintLayout monthPanel;

  @NonNull
  public final ImageView nextMonthBtn;

  @NonNull
  public final ImageView prevMonthBtn;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button todayBtn;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private CalanderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull RecyclerView calendarGrid, @NonNull ConstraintLayout calendarScreen,
      @NonNull TextView day1, @NonNull TextView day2, @NonNull TextView day3,
      @NonNull TextView day4, @NonNull TextView day5, @NonNull TextView day6,
      @NonNull TextView day7, @NonNull RecyclerView dayInfoRv,
      @NonNull FloatingActionButton fabNewEvent, @NonNull TextView monthName,
      @NonNull ConstraintLayout monthPanel, @NonNull ImageView nextMonthBtn,
      @NonNull ImageView prevMonthBtn, @NonNull TextView selectedDate, @NonNull TextView title,
      @NonNull Button todayBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.calendarGrid = calendarGrid;
    this.calendarScreen = calendarScreen;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.dayInfoRv = dayInfoRv;
    this.fabNewEvent = fabNewEvent;
    this.monthName = monthName;
    this.monthPanel = monthPanel;
    this.nextMonthBtn = nextMonthBtn;
    this.prevMonthBtn = prevMonthBtn;
    this.selectedDate = selectedDate;
    this.title = title;
    this.todayBtn = todayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that calendarScreen holds.
    return rootView;
  }

  @NonNull
  public static CalanderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalanderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent; passing parent still lets it build layout params for the root, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.calander_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CalanderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the lookup that failed;
    // e.g. if backBtn is found but calendarGrid is not, id is R.id.calendarGrid and the message
    // names it.
    missingId: {
      id = R.id.backBtn;
      // findViewById searches rootView and its descendants; its generic return type means a view
      // of the wrong class under this id fails with ClassCastException here instead of reaching
      // the null check.
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.calendarGrid;
      RecyclerView calendarGrid = rootView.findViewById(id);
      if (calendarGrid == null) {
        break missingId;
      }

      // calendarScreen is not looked up: it is the root itself cast to ConstraintLayout, so a root
      // of another type throws ClassCastException before any later id is checked.
      ConstraintLayout calendarScreen = (ConstraintLayout) rootView;

      id = R.id.day1;
      TextView day1 = rootView.findViewById(id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = rootView.findViewById(id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = rootView.findViewById(id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      TextView day4 = rootView.findViewById(id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      TextView day5 = rootView.findViewById(id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      TextView day6 = rootView.findViewById(id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7 = rootView.findViewById(id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.dayInfoRv;
      RecyclerView dayInfoRv = rootView.findViewById(id);
      if (dayInfoRv == null) {
        break missingId;
      }

      id = R.id.fab_new_event;
      FloatingActionButton fabNewEvent = rootView.findViewById(id);
      if (fabNewEvent == null) {
        break missingId;
      }

      id = R.id.monthName;
      TextView monthName = rootView.findViewById(id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.monthPanel;
      ConstraintLayout monthPanel = rootView.findViewById(id);
      if (monthPanel == null) {
        break missingId;
      }

      id = R.id.nextMonthBtn;
      ImageView nextMonthBtn = rootView.findViewById(id);
      if (nextMonthBtn == null) {
        break missingId;
      }

      id = R.id.prevMonthBtn;
      ImageView prevMonthBtn = rootView.findViewById(id);
      if (prevMonthBtn == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = rootView.findViewById(id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.todayBtn;
      Button todayBtn = rootView.findViewById(id);
      if (todayBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new CalanderLayoutBinding((ConstraintLayout) rootView, backBtn, calendarGrid,
          calendarScreen, day1, day2, day3, day4, day5, day6, day7, dayInfoRv, fabNewEvent,
          monthName, monthPanel, nextMonthBtn, prevMonthBtn, selectedDate, title, todayBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so callers never
    // see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
