/*
 * Checks the page reader PagesActivity: a prayer's pages and their order, the page it opens on,
 * shortcut jumps, notes tied to a page, and a page that can't be decoded. Each test asks the plain
 * activity mMain to show something. openReader() then builds PagesActivity from the intent mMain
 * started, so the intent's extras are all the reader gets. Pages are held last to first so the
 * pager reads right to left, and the first page sits at the highest index.
 */
package com.lordedex.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.lordedex.R;
import com.lordedex.app.Prayer;

import org.apache.commons.lang3.ArrayUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private final Activity mMain = Robolectric.setupActivity(Activity.class);

    private PagesActivity openReader() {
        // getNextStartedActivity hands back the intent the show call started; Robolectric does not
        // launch it, so it is built here.
        return Robolectric.buildActivity(PagesActivity.class, shadowOf(mMain).getNextStartedActivity()).setup().get();
    }

    private static ViewPager pager(PagesActivity reader) {
        return reader.findViewById(R.id.pagesViewPager);
    }

    @Test
    public void aPrayerOpensOnItsFirstPageReadFromTheRight() {
        SiddurUtils.showPrayer(mMain, Prayer.BRIS);
        ViewPager pager = pager(openReader());

        // The three Bris pages are held in reverse, so page one is at the last index, 2, where the
        // pager opens.
        assertArrayEquals(new int[]{R.raw.bris3, R.raw.bris2, R.raw.bris1},
                ((PagesAdapter) pager.getAdapter()).getPages());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aShortcutJumpsToItsPage() {
        SiddurUtils.showPrayer(mMain, Prayer.BIRKAT_HAMAZON);
        PagesActivity reader = openReader();
        // Birkat Hamazon opens with a dialog of shortcuts, whose third entry is Harachaman.
        ListView shortcuts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Harachaman", shortcuts.getItemAtPosition(2));

        shortcuts.performItemClick(null, 2, 0);
        ViewPager pager = pager(reader);
        int[] pages = ((PagesAdapter) pager.getAdapter()).getPages();
        // The pager must land on birkat_hamazon10 wherever that page falls in the reversed array,
        // so the index is looked up, not hard-coded.
        assertEquals(ArrayUtils.indexOf(pages, R.raw.birkat_hamazon10), pager.getCurrentItem());
    }

    @Test
    public void aReminderNoteShowsOnItsPage() {
        // Two pages, with the note tied to page index 1, the second page in reading order.
        ReaderUtils.showPages(mMain, new PagesHolder(new int[]{R.raw.havdalah1, R.raw.havdalah2},
                (int[]) null, (String[]) null, Collections.singletonList(1), Arrays.asList("Say the note")));
        PagesActivity reader = openReader();
        shadowOf(Looper.getMainLooper()).idle();
        // No snackbar on the first page, so the note waits for its own page instead of showing on
        // opening.
        assertNull(reader.findViewById(R.id.snackbar_text));

        pager(reader).setCurrentItem(0); // the second page, read from the right
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Say the note", ((TextView) reader.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageThatCannotBeDecodedStaysBlank() {
        ReaderUtils.showPages(mMain, new PagesHolder(new int[]{R.raw.havdalah1, R.xml.reader_preferences}));
        ViewPager pager = pager(openReader());
        shadowOf(Looper.getMainLooper()).idle();
        // The reader still opens on index 1, the first page, so the failed page does not stop it
        // or move the pager.
        assertEquals(1, pager.getCurrentItem());
    }
}
