/*
 * Base for screens that show one question. onCreate builds the question's document reference from
 * EXTRA_QUESTION_KEY. Between onStart and onStop, a snapshot listener sets the title view and
 * passes each new Question to the subclass's onDataChange; it finishes the screen when the
 * document is gone. runTransaction reads a document, lets a Change edit the object and writes it
 * back whole inside one Firestore transaction. Subclass layouts must contain a TextView with the
 * id question_title.
 */
package com.lordedex.askrav.firestore.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.lordedex.R;
import com.lordedex.app.LocalizationActivity;
import com.lordedex.askrav.DataBase;
import com.lordedex.askrav.UserManagement;
import com.lordedex.askrav.model.Question;

/**
 * A screen of one question, whose key comes in EXTRA_QUESTION_KEY: it hears of every change of the
 * question while started, and closes when the question is deleted.
 */
public abstract class BaseQuestionActivity extends LocalizationActivity {

    public static final String EXTRA_QUESTION_KEY = "question_key";

    protected FirebaseFirestore mFirestore;
    protected DocumentReference mQuestionReference;
    protected String mQuestionKey;
    private ListenerRegistration mQuestionListener;
    private ProgressDialog mProgressDialog;

    /**
     * A change made to a document inside a transaction.
     */
    protected interface Change<T> {
        void apply(T document);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UserManagement needs this context before getUid can fall back to the device id.
        UserManagement.init(this);
        mQuestionKey = getIntent().getStringExtra(EXTRA_QUESTION_KEY);
        mFirestore = FirebaseFirestore.getInstance();
        // This reference stays fixed for the screen's life; the listener and the one-argument
        // runTransaction both use it.
        mQuestionReference = mFirestore.collection(DataBase.QUESTIONS).document(mQuestionKey);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered in onStart and removed in onStop, so updates stop while the
        // screen is hidden. The first snapshot after a restart refreshes the screen.
        mQuestionListener = mQuestionReference.addSnapshotListener((snapshot, error) -> {
            // Errors are ignored, and the screen keeps its last data.
            if (error != null) return;
            // A missing document means the question was deleted, so the screen closes.
            if (!snapshot.exists()) {
                finish();
                return;
            }
            Question question = snapshot.toObject(Question.class);
            ((TextView) findViewById(R.id.question_title)).setText(question.title);
            onDataChange(question);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Android calls onStop only after onStart, so the registration has been set by this point.
        mQuestionListener.remove();
    }

    protected abstract void onDataChange(@NonNull Question question);

    protected void runTransaction(Change<Question> change) {
        runTransaction(mQuestionReference, Question.class, change);
    }

    /**
     * Firestore may rerun this function when the document changes during the transaction, so
     * change.apply can run more than once and should only edit the object it is given. set writes
     * the whole object back, replacing every stored field with the object's values.
     */
    protected <T> void runTransaction(DocumentReference reference, Class<T> type, Change<T> change) {
        mFirestore.runTransaction(transaction -> {
            T document = transaction.get(reference).toObject(type);
            change.apply(document);
            transaction.set(reference, document);
            return null;
        });
    }

    protected void showProgressDialog(String message) {
        // The dialog is created once and reused; later calls only change its message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        // Does nothing when no dialog was ever shown or when it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
