/*
 * Binds a list of name and time pairs to RecyclerView rows, one pair per row in list order.
 * setData replaces the list and redraws every row. Until setData is called the list is empty, so
 * no rows show.
 */
package com.lordedex.app;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordedex.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the day's zmanim: a name and its time on each row.
 */
public class ZmanimAdapter extends RecyclerView.Adapter<ZmanimAdapter.ZmanimHolder> {
    private List<Pair<String, Date>> mZmanim = new ArrayList<>();

    static class ZmanimHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        ZmanimHolder(View view) {
            super(view);
            // The row layout must contain views with the platform ids text1 and text2: the name
            // goes to the first and the time to the second.
            name = view.findViewById(android.R.id.text1);
            time = view.findViewById(android.R.id.text2);
        }
    }

    public void setData(List<Pair<String, Date>> zmanim) {
        // The caller's list itself is held, so later edits to it show only after another notify.
        mZmanim = zmanim;
        notifyDataSetChanged();
    }

    @Override
    public ZmanimHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZmanimHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.obnolix_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ZmanimHolder holder, int position) {
        Pair<String, Date> zman = mZmanim.get(position);
        holder.name.setText(zman.first);
        // Formats the time in the default locale's short style, such as 6:42 AM in US English; the
        // date part is not shown.
        holder.time.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(zman.second));
    }

    @Override
    public int getItemCount() {
        return mZmanim.size();
    }
}
