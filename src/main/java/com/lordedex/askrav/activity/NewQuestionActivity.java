/*
 * Lets a signed-in user send a question to the rabbi. The container flips between three children:
 * the form at 0, the sent page at PAGE_SENT and the error page at PAGE_ERROR. send checks both
 * fields, then waits for the instance id token. It then writes the question, its first
 * conversation message and, when the token came, the push token, all in one Firestore transaction.
 * The result of that transaction picks the page. The send button stays disabled after a press.
 */
package com.lordedex.askrav.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lordedex.R;
import com.lordedex.app.LocalizationActivity;
import com.lordedex.askrav.DataBase;
import com.lordedex.askrav.UserManagement;
import com.lordedex.askrav.model.Conversation;
import com.lordedex.askrav.model.Question;
import com.lordedex.databinding.AskRavNewQuestionBinding;
import com.lordedex.databinding.NewQuestionErrorBinding;
import com.lordedex.databinding.NewQuestionFormBinding;
import com.lordedex.databinding.NewQuestionSentBinding;

import java.util.Collections;

/**
 * Asks the rabbi a new question: the form, then the sent page, or the error page when the question
 * could not be stored. Needs a signed-in user.
 */
public class NewQuestionActivity extends LocalizationActivity {

    /**
     * Indices of children in mBinding.container; they must match the order of the layout's
     * children.
     */
    private static final int PAGE_SENT = 1;
    private static final int PAGE_ERROR = 2;

    private AskRavNewQuestionBinding mBinding;
    private NewQuestionFormBinding mForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives UserManagement the context that getUid needs for its ANDROID_ID fallback.
        UserManagement.init(this);
        mBinding = AskRavNewQuestionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mForm = NewQuestionFormBinding.bind(mBinding.container.getChildAt(0));
        NewQuestionSentBinding sent = NewQuestionSentBinding.bind(mBinding.container.getChildAt(PAGE_SENT));
        NewQuestionErrorBinding error = NewQuestionErrorBinding.bind(mBinding.container.getChildAt(PAGE_ERROR));

        mBinding.back.setOnClickListener((v) -> finish());
        mForm.sendForm.setOnClickListener((v) -> send());
        sent.done.setOnClickListener((v) -> finish());
        error.contactUs.setOnClickListener((v) -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + getString(R.string.publisher_email))), null)));
    }

    private void send() {
        String subject = text(mForm.fieldSubject);
        String content = text(mForm.fieldContent);
        // text runs for both fields before this check, so every empty field gets its error mark,
        // not only the first one.
        if (subject == null || content == null) {
            return;
        }
        // user is dereferenced with no null check, so this screen must only be opened for a
        // signed-in user.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String uid = UserManagement.getUid();
        Question question = new Question(uid, user.getDisplayName(), user.getEmail(), getString(R.string.nusach),
                subject, content, mForm.urgentQuestion.isChecked(), mForm.publishIt.isChecked());
        // the question's text is also the first message of its conversation
        Conversation first = new Conversation(uid, 0, 0, user.getDisplayName(), content);
        // The button is disabled before the async work starts, so further taps cannot start a
        // second write. Nothing here enables it again, even on the error page.
        mForm.sendForm.setEnabled(false);
        // A failed token fetch does not stop the send; only the push token write is skipped.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(token -> {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            DocumentReference questionRef = firestore.collection(DataBase.QUESTIONS).document();
            // The transaction only writes, so the question, its first message and the token commit
            // together or not at all, and the page shown reflects that single result.
            firestore.runTransaction((transaction) -> {
                transaction.set(questionRef, question);
                transaction.set(questionRef.collection(DataBase.CONVERSATIONS).document(), first);
                if (token.isSuccessful()) {
                    CollectionReference push = questionRef.collection(DataBase.PUSH_NOTIFICATIONS);
                    // The token is stored under this question, in a document whose id is the
                    // asker's uid.
                    transaction.set(push.document(uid), Collections.singletonMap("PushToken", token.getResult().getToken()));
                }
                return null;
            }).addOnCompleteListener((task) ->
                    mBinding.container.setDisplayedChild(task.isSuccessful() ? PAGE_SENT : PAGE_ERROR));
        });
    }

    /**
     * The field's text, or null with the field marked when it is empty.
     */
    private String text(EditText field) {
        // The text is trimmed, so a field holding only spaces counts as empty.
        String text = field.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            field.setError(getString(R.string.required));
            return null;
        }
        return text;
    }
}
