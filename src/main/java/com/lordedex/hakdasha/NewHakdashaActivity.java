/*
 * Form for a new dedication. The container flips among three children: the form at 0, the sent
 * page at PAGE_SENT and the error page at PAGE_ERROR. Focusing an empty title opens a picker for
 * the kind of dedication. The two date fields open date pickers, and the chosen times go into
 * mDates. submit requires only a title. Every other text field is stored trimmed, even when empty,
 * and a date left unchosen is stored as 0. Admins also see an extra block of fields.
 */
package com.lordedex.hakdasha;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;
import com.lordedex.R;
import com.lordedex.app.LocalizationActivity;
import com.lordedex.askrav.UserManagement;
import com.lordedex.databinding.ActivityNewPost1Binding;
import com.lordedex.databinding.ActivityNewPost2Binding;
import com.lordedex.databinding.ActivityNewPost3Binding;
import com.lordedex.databinding.ActivityNewPostBinding;
import com.lordedex.hakdasha.model.Post;
import com.lordedex.utils.IntentUtils;
import com.lordedex.views.DatePickerDialog;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * The new-dedication form. A sent form is stored as a Post under "posts"; the flipper then shows
 * the sent page, or the error page when the write failed.
 */
public class NewHakdashaActivity extends LocalizationActivity {
    /**
     * Indices of the container's children; they must match the layout's order.
     */
    private static final int PAGE_SENT = 1;
    private static final int PAGE_ERROR = 2;

    private ActivityNewPostBinding mBinding;
    private ActivityNewPost1Binding mForm;
    /** The chosen start and end dates, 0 until chosen. */
    private final long[] mDates = new long[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityNewPostBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mForm = ActivityNewPost1Binding.bind(mBinding.container.getChildAt(0));
        ActivityNewPost2Binding sent = ActivityNewPost2Binding.bind(mBinding.container.getChildAt(PAGE_SENT));
        ActivityNewPost3Binding error = ActivityNewPost3Binding.bind(mBinding.container.getChildAt(PAGE_ERROR));

        // This is checked once, when the screen is created. If the admin document has not yet
        // reached UserManagement's set, the block stays hidden.
        if (UserManagement.isAdmin()) {
            mForm.adminContainer.setVisibility(View.VISIBLE);
        }
        mForm.back.setOnClickListener(v -> finish());
        mForm.fieldTitle.setOnFocusChangeListener((v, hasFocus) -> {
            // The picker opens only for an empty title, so focusing a title that already has text
            // does not reopen it.
            if (hasFocus && mForm.fieldTitle.length() == 0) {
                pickKind();
            }
        });
        mForm.dateStart.setOnClickListener(v -> pickDate(mForm.dateStart, 0));
        mForm.dateEnd.setOnClickListener(v -> pickDate(mForm.dateEnd, 1));
        mForm.linkHelp.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.hakdasha_link_help)
                .setPositiveButton(R.string.close_button, null)
                .show());
        mForm.fabSubmitPost.setOnClickListener(v -> submit());
        sent.button2.setOnClickListener(v -> finish());
        error.contactUs.setOnClickListener(v -> IntentUtils.contactMe(this));
    }

    /** The kind of dedication ("in memory of" ...) starts the title. */
    private void pickKind() {
        HakdashaPicker picker = new HakdashaPicker(this, "");
        picker.setOnValueChangeListener(values -> {
            // The picked kind plus a space replaces the title, and the cursor moves to the end so
            // the name can be typed after it.
            mForm.fieldTitle.setText(values[0] + " ");
            mForm.fieldTitle.setSelection(mForm.fieldTitle.length());
        });
        picker.show(mForm.fieldTitle);
    }

    /**
     * which indexes mDates and the matching field: 0 for the start date, 1 for the end date.
     */
    private void pickDate(EditText field, int which) {
        Calendar calendar = Calendar.getInstance();
        // An unchosen date opens the picker at today; a chosen one reopens it at that date.
        if (mDates[which] != 0) {
            calendar.setTimeInMillis(mDates[which]);
        }
        DatePickerDialog picker = new DatePickerDialog(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnValueChangeListener(values -> {
            // The picker was opened with Calendar.MONTH, which is zero-based, and its values go
            // back into Calendar.set the same way. Only year, month and day are set, so the stored
            // time keeps the time of day the Calendar already had. For example, a date first
            // picked at 14:05 is stored at 14:05 of the chosen day.
            calendar.set(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]));
            mDates[which] = calendar.getTimeInMillis();
            field.setText(DateFormat.getDateInstance().format(calendar.getTime()));
        });
        picker.show(field);
    }

    private void submit() {
        String title = mForm.fieldTitle.getText().toString().trim();
        // The title is the only required field.
        if (TextUtils.isEmpty(title)) {
            mForm.fieldTitle.setError(getString(R.string.required));
            return;
        }
        Post post = new Post();
        post.title = title;
        post.description = text(mForm.fieldDescription);
        post.contactInfo = text(mForm.contactInfo);
        post.linkToWebsite = text(mForm.linkToWeb);
        post.imageUrl = text(mForm.imageUrl);
        post.language = text(mForm.language);
        post.nusach = text(mForm.nusach);
        // A stored 0 means no date was chosen.
        post.startDate = mDates[0];
        post.endDate = mDates[1];
        // push() creates a child with a generated key, so each submit adds a new post. The
        // completion listener is tied to this activity, so it is dropped if the activity stops
        // before the write completes.
        FirebaseDatabase.getInstance().getReference("posts").push().setValue(post)
                .addOnCompleteListener(this, task ->
                        mBinding.container.setDisplayedChild(task.isSuccessful() ? PAGE_SENT : PAGE_ERROR));
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
