/*
 * Vertical layout with a title above a RecyclerView of tips. Its setters pass calls on to the
 * title view or to the one adapter it owns, and that adapter is attached to the list only in
 * setTips.
 */
package luz.tipsdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tipsdialog.R;

public class TipsView extends LinearLayout {

    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private final TipsAdapter tipsAdapter;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // With this as the root, the layout's children are attached to this LinearLayout, so the
        // lookups below find them.
        inflate(context, R.layout.tips_view, this);
        mTitle = findViewById(R.id.tip_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        tipsAdapter = new TipsAdapter();
    }
    public void setTitle(String title){
        mTitle.setText(title);
    }

    public void setTips(String... tips){
        tipsAdapter.setTips(tips);
        // Setting the adapter on each call makes the list bind the new array; the adapter never
        // notifies changes itself.
        mRecyclerView.setAdapter(tipsAdapter);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setBulletColor(int color) {
        // Only holders created after this call get the color, so set it before the list lays out
        // its rows.
        tipsAdapter.setBulletColor(color);
    }
}
