/*
 * Feeds an array of tip strings to a RecyclerView, one tip_item row per string. An optional bullet
 * color is applied to each row holder when it is created, not when it is bound.
 */
package luz.tipsdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tipsdialog.R;

public class TipsAdapter extends RecyclerView.Adapter<TipsHolder>{


    private String[] mTips;
    private int mBulletColor;

    public void setTips(String[] tips) {
        mTips = tips;
    }

    @Override
    public TipsHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_item, parent, false);
        TipsHolder tipsHolder = new TipsHolder(view);

        // Zero means no color was set, so the layout's own bullet tint stays; a color value of
        // exactly 0 can't be applied this way.
        if (mBulletColor != 0) {
            tipsHolder.setBulletColor(mBulletColor);
        }
        return tipsHolder;
    }

    @Override
    public void onBindViewHolder(TipsHolder holder, int position) {
        holder.setTip(mTips[position]);
    }

    @Override
    public int getItemCount() {
        // setTips must be called before the list asks for its count, since mTips starts out null.
        return mTips.length;
    }

    public void setBulletColor(int color) {
        mBulletColor = color;
    }
}
