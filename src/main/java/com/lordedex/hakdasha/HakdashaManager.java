/*
 * Shows a list of posts in one HakdashaHolder and rotates to the next post every 15 seconds,
 * wrapping to the first. A Handler message with what 0 drives the loop: updateData binds the
 * current post and schedules the next message, and handleMessage advances position and calls
 * updateData again.
 */
package com.lordedex.hakdasha;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordedex.hakdasha.model.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HakdashaManager {
    private List<Post> posts;
    private final long HAKDASHA_SCROLL_DELAY = TimeUnit.SECONDS.toMillis(15);
    private int position = 0;
    private boolean enabled = true;
    private HakdashaHolder mHakdashaHolder;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so this class must be built
     * on a thread that has one.
     */
    private Handler mHakdashaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            position++;

            if (position >= getItemCount()) {
                position = 0;
            }

            updateData();
        }
    };

    public HakdashaManager(View rootView) {
        mHakdashaHolder = new HakdashaHolder(rootView);
    }

    private int getItemCount() {
        return posts == null? 0: posts.size();
    }

    public void setPosts(List<Post> posts) {
        // Once disabled, only posts marked forceDisplay survive the filter.
        if(!enabled) {
            List<Post> newPosts = new ArrayList<>();
            for (Post post : posts) {
                if(post.forceDisplay){
                    newPosts.add(post);
                }
            }
            posts = newPosts;
        }

        if (posts.size() > 0) {
            mHakdashaHolder.itemView.setVisibility(View.VISIBLE);
            position = 0;
            this.posts = posts;
            // Dropping the pending message keeps a second rotation loop from starting alongside
            // the new one.
            mHakdashaHandler.removeMessages(0);

            updateData();
        } else {
            mHakdashaHolder.itemView.setVisibility(View.GONE);
        }
    }

    private void updateData() {
        mHakdashaHolder.bindToPost(posts.get(position));
        mHakdashaHandler.sendEmptyMessageDelayed(0, HAKDASHA_SCROLL_DELAY);
    }

    /**
     * Rotation stays stopped until setPosts is called again.
     */
    public void pause() {
        mHakdashaHandler.removeCallbacksAndMessages(null);
    }

    public void setEnable(boolean enable) {
        // Only disabling has an effect; passing true leaves the state unchanged, and disabling
        // refilters the current posts at once.
        if(!enable){
            this.enabled = false;
            if(posts != null) {
                setPosts(posts);
            }
        }
    }
}
