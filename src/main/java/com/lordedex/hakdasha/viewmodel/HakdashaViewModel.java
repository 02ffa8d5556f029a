/*
 * Filters the dedications stored under "posts" down to those of one language whose date range
 * covers today, and publishes the result as LiveData. The first call to getHakdashaLiveData
 * creates and registers a PostsManager for that language. Each data change from the database
 * rebuilds the list and sets it on mPosts. onCleared unregisters the manager. Later calls reuse
 * the first manager, so a different language passed afterwards has no effect.
 */
package com.lordedex.hakdasha.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.lordedex.hakdasha.DatabaseManager;
import com.lordedex.hakdasha.model.Post;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Keeps the current dedications of one language while the screen that shows them lives.
 */
public class HakdashaViewModel extends ViewModel {
    /**
     * Shared by every caller, and it has no value until the first data change arrives.
     */
    private final MutableLiveData<List<Post>> mPosts = new MutableLiveData<>();
    private PostsManager mPostsManager;

    private class PostsManager extends DatabaseManager<Post> {
        private final String mLanguage;

        PostsManager(String language) {
            super(Post.class);
            mLanguage = language;
        }

        @Override
        protected Query getQuery(DatabaseReference reference) {
            return reference.child("posts");
        }

        @Override
        protected void onDataChanged(List<Post> posts) {
            List<Post> ofLanguage = new ArrayList<>();
            // a post shows while today is within its dates, where they are set (0 is not set)
            Calendar now = Calendar.getInstance();
            // Midnight at the start of today in the device's time zone; dayEnd is the next
            // midnight. For example, a post starting at 23:00 today shows because 23:00 < dayEnd,
            // and a post ending at 00:30 today still shows because 00:30 >= dayStart.
            Calendar today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            long dayStart = today.getTimeInMillis();
            today.add(Calendar.DAY_OF_MONTH, 1);
            long dayEnd = today.getTimeInMillis();
            for (Post post : posts) {
                if (mLanguage.equals(post.language) && (post.startDate == 0 || post.startDate < dayEnd)
                        && (post.endDate == 0 || post.endDate >= dayStart)) {
                    ofLanguage.add(post);
                }
            }
            mPosts.setValue(ofLanguage);
        }
    }

    /**
     * The language is read only on the first call, and the manager stays registered until
     * onCleared.
     */
    public LiveData<List<Post>> getHakdashaLiveData(String language) {
        if (mPostsManager == null) {
            mPostsManager = new PostsManager(language);
            mPostsManager.register();
        }
        return mPosts;
    }

    @Override
    protected void onCleared() {
        if (mPostsManager != null) {
            mPostsManager.unregister();
        }
    }
}
