/*
 * Shows one scrolling list with the current prayers first and then posts. Positions below the
 * prayer count are prayers, and the posts follow them, so a post's index is its position minus the
 * prayer count. The view type from getItemViewType picks both the layout and the holder class. A
 * tap on a prayer goes to the listener along with the source tag "CurrentPrayers". Either array
 * may be null, and null counts as zero items.
 */
package com.lordedex.app;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lordedex.R;
import com.lordedex.hakdasha.HakdashaHolder;
import com.lordedex.hakdasha.model.Post;

import java.util.List;

public class CurrentPrayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CurrentPrayersAdapter";
    private static final int PRAYER = 0;
    private static final int ADDITION = 1;
    private Prayer[] prayers;
    private List<Post> posts;
    private final OnPrayerClickListener mOnPrayerClickListener;

    public CurrentPrayersAdapter(OnPrayerClickListener onPrayerClickListener) {
        this.mOnPrayerClickListener = onPrayerClickListener;
    }

    public class CurrentPrayersHolder extends RecyclerView.ViewHolder {
        TextView prayerName;

        public CurrentPrayersHolder(View view) {
            super(view);
            this.prayerName = view.findViewById(android.R.id.text1);
            ViewCompat.setElevation(view, 10.0f);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION is returned while the holder is being removed or rebound. Indexing
                // with it would throw.
                if (position != RecyclerView.NO_POSITION) {
                    CurrentPrayersAdapter.this.mOnPrayerClickListener.onPrayerClick(CurrentPrayersAdapter.this.prayers[position], "CurrentPrayers");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type chooses the layout here, and the holder class below must match it. PRAYER
        // means a prayer and any other type means a post.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == PRAYER ? R.layout.prayer_item : R.layout.item_post, viewGroup, false);
        // ADDITION rows get a HakdashaHolder over the post layout; every other type gets a prayer
        // holder over the prayer layout.
        return viewType != ADDITION ? new CurrentPrayersHolder(view) : new HakdashaHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int size;
        if (viewHolder instanceof CurrentPrayersHolder) {
            CurrentPrayersHolder prayerHolder = (CurrentPrayersHolder) viewHolder;
            // titleResId is a string resource id, so setText resolves it through the view's
            // resources.
            prayerHolder.prayerName.setText(this.prayers[position].titleResId);
            Context ctx = prayerHolder.prayerName.getContext();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) prayerHolder.prayerName.getLayoutParams();
            // Position 0 holds the main prayer returned first by CurrentPrayers, so it gets the
            // larger text, the special background and a height read from an integer resource.
            if (position == 0) {
                size = prayerHolder.itemView.getContext().getResources().getInteger(R.integer.main_prayer_height);
                prayerHolder.itemView.setBackgroundResource(R.drawable.main_prayer_background);
                prayerHolder.prayerName.setTextSize(30.0f);
                prayerHolder.prayerName.setTextColor(ContextCompat.getColor(prayerHolder.prayerName.getContext(), R.color.main_prayer_text_color));
            } else {
                prayerHolder.itemView.setBackgroundResource(R.drawable.prayer_background);
                prayerHolder.prayerName.setTextSize(prayerHolder.itemView.getContext().getResources().getInteger(R.integer.prayer_text_size));
                prayerHolder.prayerName.setTextColor(ContextCompat.getColor(prayerHolder.prayerName.getContext(), R.color.prayer_text_color));
                // Other prayer rows use a fixed 60 dp height.
                size = 60;
            }
            // The height is given in dp and turned into pixels here; at a density of 2.0, 60 dp
            // becomes 120 px.
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, ctx.getResources().getDisplayMetrics());
            prayerHolder.prayerName.setLayoutParams(lp);
            // The early return keeps prayer holders out of the post branch below.
            return;
        }
        // The post index is offset by the prayers; with 5 prayers, position 5 binds posts.get(0).
        if (viewHolder instanceof HakdashaHolder) {
            ((HakdashaHolder) viewHolder).bindToPost(this.posts.get(position - getPrayersCount()));
        }
    }

    @Override
    public int getItemCount() {
        // With 5 prayers and null posts this returns 5; with 3 posts it returns 8.
        return getPrayersCount() + (this.posts == null ? 0 : this.posts.size());
    }

    private int getPrayersCount() {
        return this.prayers == null ? 0 : this.prayers.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is chosen by position alone, and onCreateViewHolder depends on it.
        return position < getPrayersCount() ? PRAYER : ADDITION;
    }

    public void setPrays(Prayer[] prayers) {
        this.prayers = prayers;
        // A new prayer array can change its length and every title, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setPosts(List<Post> posts) {
        // This records whether posts were null before this call, which decides how the change is
        // announced.
        boolean isEmpty = this.posts == null;
        this.posts = posts;
        // When no prayers are set, no change notification is sent from here.
        if (getPrayersCount() > 0) {
            if (isEmpty) {
                // A null-to-list change counts as an insertion after the prayers. Any later call
                // may change the size, so the whole list is refreshed.
                notifyItemRangeInserted(getPrayersCount(), posts.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
