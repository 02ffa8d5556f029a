/*
 * Checks that TipsDialog shows its title and one list row per tip, that calling show() twice and
 * pressing close once leaves the dialog hidden, and that a later show() brings the same Dialog
 * object back. The RecyclerView gets an explicit measure and layout so that its rows exist to be
 * checked.
 */
package luz.tipsdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tipsdialog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {

    @Test
    public void showsTitleAndTipsAndClosesOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TipsDialog dialog = new TipsDialog(activity);
        dialog.setTitle("Before praying");
        dialog.setTips("Face Jerusalem", "Stand with feet together");
        dialog.show();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        View root = shown.getWindow().getDecorView();
        assertEquals("Before praying", ((TextView) root.findViewById(R.id.tip_title)).getText().toString());
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // RecyclerView creates rows only during layout, so it is measured at 480 wide and at most
        // 800 high and laid out by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        // Two tips give two rows, and row 1 shows the second tip in its tip_1 text.
        assertEquals(2, list.getChildCount());
        assertEquals("Stand with feet together",
                ((TextView) list.getChildAt(1).findViewById(R.id.tip_1)).getText().toString());

        root.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!shown.isShowing());

        dialog.show(); // shown again after a close
        shadowOf(Looper.getMainLooper()).idle();
        // The Dialog held since the first show is showing again, so TipsDialog reuses it rather
        // than building another.
        assertTrue(shown.isShowing());
    }
}
