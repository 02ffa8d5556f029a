/*
 * Fills in the new-dedication form under Robolectric. It checks that an empty title is refused,
 * and that a completed submission can be read back through the view model that loads posts by
 * language.
 */
package com.lordedex.hakdasha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.lifecycle.LiveData;

import com.lordedex.R;
import com.lordedex.hakdasha.model.Post;
import com.lordedex.hakdasha.viewmodel.HakdashaViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewHakdashaActivityTest {
    @Test
    public void anEmptyTitleIsRefusedAndAFilledFormIsStoredAsAPost() {
        NewHakdashaActivity form = Robolectric.setupActivity(NewHakdashaActivity.class);
        ViewFlipper pages = form.findViewById(R.id.container);
        EditText title = form.findViewById(R.id.field_title);

        form.findViewById(R.id.fab_submit_post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty title gets an error, and the flipper stays on its first page.
        assertNotNull(title.getError());
        assertEquals(0, pages.getDisplayedChild());

        title.requestFocus(); // the kind of dedication is picked first
        shadowOf(Looper.getMainLooper()).idle();
        // Focusing the title opens a popup for choosing the kind, which this closes. The stored
        // title ends with a prefix ahead of the typed name, so the name is appended rather than
        // set.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.close).performClick();
        title.append("Avraham ben Yitzchak");
        ((EditText) form.findViewById(R.id.contact_info)).setText("050-1234567");
        form.findViewById(R.id.fab_submit_post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getDisplayedChild());

        // the banner's view model reads it back among the posts of the app's language
        LiveData<List<Post>> posts = new HakdashaViewModel().getHakdashaLiveData("en");
        // observeForever makes the live data active so it starts loading, and idling delivers the
        // result before getValue is read.
        posts.observeForever(p -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posts.getValue().stream().anyMatch(p ->
                "בחסות Avraham ben Yitzchak".equals(p.title) && "050-1234567".equals(p.contactInfo)));
    }
}
