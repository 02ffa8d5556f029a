/*
 * Drives the question screens end to end under Robolectric against the Firestore and auth
 * instances the app uses. Helpers store a question with its messages, open the tabbed host, follow
 * the activity it starts, lay out a tab, and find or click a row by its shown text. Every write or
 * click is followed by idling the main looper, so the work it posts reaches the views before the
 * next assertion. Tests cover the launch intent, reading and replying, asking a new question after
 * sign-in, search, and how an admin entry changes the conversation menu and the middle tab.
 */
package com.lordedex.askrav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lordedex.R;
import com.lordedex.askrav.activity.NewQuestionActivity;
import com.lordedex.askrav.activity.SignInUserActivity;
import com.lordedex.askrav.firestore.activity.BaseQuestionActivity;
import com.lordedex.askrav.firestore.activity.ConversationActivity;
import com.lordedex.askrav.firestore.activity.MainActivity;
import com.lordedex.askrav.firestore.fragment.MyQuestionsListFragment;
import com.lordedex.askrav.firestore.fragment.NotAnsweredQuestions;
import com.lordedex.askrav.firestore.fragment.RecentQuestionsListFragment;
import com.lordedex.askrav.model.Conversation;
import com.lordedex.askrav.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AskRavTest {
    /**
     * One store handle per test instance; the helpers and tests write documents through it, and
     * the screens read them back.
     */
    private final FirebaseFirestore mStore = FirebaseFirestore.getInstance();

    private static void idle() {
        // Runs everything queued on the main looper, which is where listener callbacks and click
        // results land before the views change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String signIn(String email) {
        // Signs in with a fixed password and returns the uid the auth instance then reports; the
        // admin tests use that uid as a document key.
        FirebaseAuth.getInstance().signInWithEmail(email, "Reader");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** A public question by another user, with a published answer and an unpublished message. */
    private DocumentReference storeQuestion(String key, String title) {
        Question question = new Question("asker-" + key, "Asker", null, null, title, "Body of " + title, false, true);
        // Marked public so the question shows in the public lists; the search test stores one
        // without this flag and expects it to stay hidden.
        question.display_public = true;
        DocumentReference ref = mStore.collection(DataBase.QUESTIONS).document(key);
        ref.set(question);
        // Document a is public and b is not, so the conversation screen should show a's text and
        // hide b's.
        Conversation answer = new Conversation("rabbi", 1, 0, "Rabbi", "Answer to " + title);
        answer.display_public = true;
        ref.collection(DataBase.CONVERSATIONS).document("a").set(answer);
        ref.collection(DataBase.CONVERSATIONS).document("b").set(new Conversation("other", 0, 0, "Other", "Unpublished"));
        idle();
        return ref;
    }

    private static MainActivity openHost() {
        // Builds and fully sets up the host, then idles so its lists fill from the store.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return host;
    }

    private static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        // Takes the intent the given activity last started and checks that it targets the expected
        // class. It then builds that class from the same intent, so extras such as the question
        // key carry over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static View tab(Activity host, Class<? extends Fragment> type) {
        for (Fragment fragment : ((MainActivity) host).getSupportFragmentManager().getFragments()) {
            // Lays out the host's first fragment of the given type; the AssertionError names the
            // type when no such fragment is attached.
            if (type.isInstance(fragment)) return layOut(fragment.getView());
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static View layOut(View view) {
        // A RecyclerView only creates views for rows within its laid-out height, so this tall 480
        // by 2000 page lets find reach the stored rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
        return view;
    }

    /** The shown view holding this text, or null. */
    private static View find(View view, String text) {
        // A view that is not VISIBLE, together with all its children, counts as not shown, so
        // hidden copies of a text are skipped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled text still matches a plain string. The
        // search is depth-first, and the first match in child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clickRow(View recyclerRoot, String title) {
        // The listener may sit on a row container rather than on the text view, so the walk climbs
        // to the nearest ancestor that has one. If the title is not shown, row is null and the
        // walk throws, failing the test.
        View row = find(recyclerRoot, title);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void theDrawersIntentOpensTheQuestionTabs() {
        // built as MainActivity2 builds it
        Intent intent = new Intent()
                .setAction(RuntimeEnvironment.getApplication().getString(R.string.questions_activity_action))
                .addCategory(RuntimeEnvironment.getApplication().getPackageName());
        // The action string plus the package-name category must resolve through the manifest's
        // filters to MainActivity.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        MainActivity host = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = host.findViewById(R.id.container);
        // Index 1 is the middle tab; the last test expects it to read Not answered for an admin.
        assertEquals("My questions", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void aRecentQuestionOpensWithItsPublishedMessagesAndTakesAReply() {
        signIn("reader@example.com");
        storeQuestion("recent1", "Kiddush on wine");
        MainActivity host = openHost();

        clickRow(tab(host, RecentQuestionsListFragment.class), "Kiddush on wine");
        ConversationActivity conversation = openStarted(host, ConversationActivity.class);
        // The whole window is laid out so both messages can be searched: the published answer
        // shows and the unpublished one does not.
        View root = layOut(conversation.getWindow().getDecorView());
        assertNotNull(find(root, "Answer to Kiddush on wine"));
        assertNull(find(root, "Unpublished"));

        ((EditText) conversation.findViewById(R.id.field_conversation_text)).setText("And on grape juice?");
        conversation.findViewById(R.id.button_response).performClick();
        idle();
        // After the send is processed, the root is laid out again so the new reply's row exists
        // before find looks for it.
        assertNotNull(find(layOut(root), "And on grape juice?"));

        // an edit of another user's message that stays unpublished shows nowhere
        mStore.collection(DataBase.QUESTIONS).document("recent1").collection(DataBase.CONVERSATIONS)
                .document("b").set(new Conversation("other", 0, 0, "Other", "Unpublished, edited"));
        // Rewriting document b fires a change; the reply must survive it and the edited text must
        // stay hidden.
        idle();
        assertNotNull(find(layOut(root), "And on grape juice?"));
        assertNull(find(root, "Unpublished, edited"));
    }

    @Test
    public void aNewQuestionNeedsSignInASubjectAndShowsUnderMyQuestions() {
        // Clears the current user through reflection so the host opens signed out.
        ReflectionHelpers.setField(FirebaseAuth.getInstance(), "currentUser", null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        MainActivity host = openHost();

        // While signed out, the new-question button starts sign-in instead of the form.
        host.findViewById(R.id.fab_new_question).performClick();
        Intent signInIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(SignInUserActivity.class.getName(), signInIntent.getComponent().getClassName());
        signIn("asker@example.com");
        // Signing in and then feeding RESULT_OK back makes the host start the form, which
        // openStarted checks.
        shadowOf(host).receiveResult(signInIntent, Activity.RESULT_OK, null);
        NewQuestionActivity ask = openStarted(host, NewQuestionActivity.class);

        EditText subject = ask.findViewById(R.id.field_subject);
        ((EditText) ask.findViewById(R.id.field_content)).setText("May one say Hallel twice?");
        ask.findViewById(R.id.send_form).performClick();
        idle();
        // Content alone is refused: the subject gets an error and the flipper stays on its first
        // page.
        assertNotNull(subject.getError());
        ViewFlipper pages = ask.findViewById(R.id.container);
        assertEquals(0, pages.getDisplayedChild());

        subject.setText("Hallel twice");
        ask.findViewById(R.id.send_form).performClick();
        idle();
        // With a subject the form moves to its second page, and the stored question appears under
        // the host's My questions tab.
        assertEquals(1, pages.getDisplayedChild());
        assertNotNull(find(tab(host, MyQuestionsListFragment.class), "Hallel twice"));
    }

    @Test
    public void searchFindsAQuestionByAWordOfItsTitle() {
        signIn("searcher@example.com");
        storeQuestion("search1", "Tefillin on Chol Hamoed");
        // Stored without display_public set, unlike the questions made by storeQuestion.
        mStore.collection(DataBase.QUESTIONS).document("search2")
                .set(new Question("asker-search2", "Asker", null, null, "Hallel on Chol Hamoed", "Private", false, false));
        MainActivity host = openHost();

        ((EditText) host.findViewById(R.id.textCurrentSearch)).setText("hamoed");
        idle();
        View results = layOut(host.findViewById(R.id.search_fragment));
        assertNull(find(results, "Hallel on Chol Hamoed"));
        clickRow(results, "Tefillin on Chol Hamoed");
        // The click starts an activity whose extra carries the clicked question's document key.
        assertEquals("search1", shadowOf(host).getNextStartedActivity().getStringExtra(BaseQuestionActivity.EXTRA_QUESTION_KEY));
    }

    @Test
    public void onlyAStoredAdminGetsTheAdminMenu() {
        String uid = signIn("plain@example.com");
        storeQuestion("admin1", "Shofar");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra(BaseQuestionActivity.EXTRA_QUESTION_KEY, "admin1");
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        // With no admins document for this uid, the menu is GONE.
        assertEquals(View.GONE, conversation.findViewById(R.id.menu).getVisibility());

        mStore.collection(DataBase.ADMINS).document(uid).set(Collections.singletonMap("admin", true));
        idle();
        // A fresh instance is built after the admin document is stored, and that one shows the
        // menu.
        conversation = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, conversation.findViewById(R.id.menu).getVisibility());
    }

    @Test
    public void anAdminFindsTheNotAnsweredListInTheMiddleTab() {
        String uid = signIn("rabbi@example.com");
        mStore.collection(DataBase.ADMINS).document(uid).set(Collections.singletonMap("admin", true));
        idle();
        // An admin opening the host gets the NotAnsweredQuestions fragment, and tab fails if it is
        // missing.
        tab(openHost(), NotAnsweredQuestions.class);

        // signing in on the open host swaps the middle tab
        ReflectionHelpers.setField(FirebaseAuth.getInstance(), "currentUser", null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device2");
        MainActivity host = openHost();
        // After the user is cleared, the new host shows My questions in the middle.
        tab(host, MyQuestionsListFragment.class);
        host.findViewById(R.id.fab_new_question).performClick();
        Intent signInIntent = shadowOf(host).getNextStartedActivity();
        signIn("rabbi@example.com");
        shadowOf(host).receiveResult(signInIntent, Activity.RESULT_OK, null);
        // Returning the sign-in result and idling lets the already-open host rebuild its pages for
        // the admin, so the middle title then reads Not answered.
        idle();
        tab(host, NotAnsweredQuestions.class);
        assertEquals("Not answered", ((ViewPager) host.findViewById(R.id.container)).getAdapter().getPageTitle(1));
    }
}
