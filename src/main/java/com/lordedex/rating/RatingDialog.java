/*
 * Builds and shows a rating dialog from one inflated layout that holds three stages: the stars, a
 * store prompt and a feedback form. The positive button hides the star stage and reveals one of
 * the other two, chosen by the rating. Each stage's buttons either just close the dialog, or start
 * the store or mail action and then close it. The caller gets the dialog back already showing.
 */
package com.lordedex.rating;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.lordedex.R;
import com.lordedex.utils.IntentUtils;

/**
 * Asks for a star rating; a good one leads to the store page, a lower one to a feedback mail.
 */
public class RatingDialog {
    /**
     * Inclusive threshold: a rating of 4 or more leads to the store prompt, and any nonzero rating
     * below 4 leads to the feedback form.
     */
    private static final float GOOD_RATING = 4;

    public static Dialog show(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rating, null);
        Dialog dialog = new AlertDialog.Builder(activity).setView(view).show();
        RatingBar ratingBar = view.findViewById(R.id.dialog_rating_rating_bar);
        EditText feedback = view.findViewById(R.id.dialog_rating_feedback);

        // All three cancel buttons only dismiss the dialog; nothing is recorded.
        View.OnClickListener close = v -> dialog.dismiss();
        view.findViewById(R.id.dialog_rating_button_negative).setOnClickListener(close);
        view.findViewById(R.id.dialog_rate_google_play_button_negative).setOnClickListener(close);
        view.findViewById(R.id.dialog_rating_button_feedback_cancel).setOnClickListener(close);

        view.findViewById(R.id.dialog_rating_button_positive).setOnClickListener(v -> {
            // With no stars chosen, the click does nothing and the dialog stays on the star stage.
            if (ratingBar.getRating() == 0) return;
            setVisible(view, View.GONE, R.id.dialog_rating_title, R.id.dialog_rating_rating_bar,
                    R.id.dialog_rating_buttons);
            // For example, 4 stars shows the store prompt and 3 stars shows the feedback form.
            if (ratingBar.getRating() >= GOOD_RATING) {
                setVisible(view, View.VISIBLE, R.id.dialog_rate_google_play_title,
                        R.id.dialog_rate_google_play_body, R.id.dialog_rate_google_play_buttons);
            } else {
                setVisible(view, View.VISIBLE, R.id.dialog_rating_feedback_title,
                        R.id.dialog_rating_feedback, R.id.dialog_rating_feedback_buttons);
            }
        });
        view.findViewById(R.id.dialog_rate_google_play_button_positive).setOnClickListener(v -> {
            IntentUtils.safelyStartActivity(activity, IntentUtils.getGooglePlayIntent(activity.getPackageName()));
            dialog.dismiss();
        });
        view.findViewById(R.id.dialog_rating_button_feedback_submit).setOnClickListener(v -> {
            // Sends the publisher address, the app name and the typed text, which may be empty, to
            // IntentUtils.sendEmail.
            IntentUtils.sendEmail(activity, activity.getString(R.string.publisher_email),
                    activity.getString(R.string.app_name), feedback.getText().toString());
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Every id must exist under root; a missing one makes findViewById return null and this line
     * throw.
     */
    private static void setVisible(View root, int visibility, int... ids) {
        for (int id : ids) {
            root.findViewById(id).setVisibility(visibility);
        }
    }
}
