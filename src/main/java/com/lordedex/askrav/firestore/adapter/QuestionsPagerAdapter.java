/*
 * Supplies three tabs of question lists: recent questions, a middle tab that depends on the user's
 * role, and interesting questions. The role is read from UserManagement at construction and again
 * on every notifyDataSetChanged, which rebuilds the fragment and title arrays together so they
 * stay index-aligned. Returning POSITION_NONE together with a role-dependent item id makes the
 * pager drop and recreate its pages after a refresh.
 */
package com.lordedex.askrav.firestore.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lordedex.R;
import com.lordedex.askrav.UserManagement;
import com.lordedex.askrav.firestore.fragment.InterestingQuestionsListFragment;
import com.lordedex.askrav.firestore.fragment.MyQuestionsListFragment;
import com.lordedex.askrav.firestore.fragment.NotAnsweredQuestions;
import com.lordedex.askrav.firestore.fragment.RecentQuestionsListFragment;

public class QuestionsPagerAdapter extends FragmentPagerAdapter {

    private boolean isAdmin;

    private Fragment[] mFragments;
    private String[] mFragmentNames;
    private Context mContext;

    public QuestionsPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;
        isAdmin = UserManagement.isAdmin();
        createFragments();
        createNames();
    }

    /**
     * Index 1 shows unanswered questions for admins and the user's own questions otherwise, and
     * createNames must keep the same order.
     */
    private void createFragments() {
        mFragments = new Fragment[]{
                new RecentQuestionsListFragment(),
                isAdmin ? new NotAnsweredQuestions() : new MyQuestionsListFragment(),
                new InterestingQuestionsListFragment()
        };
    }

    private void createNames() {
        mFragmentNames = new String[]{
                mContext.getString(R.string.heading_recent),
                isAdmin ? mContext.getString(R.string.not_answered) : mContext.getString(R.string.heading_my_questions),
                mContext.getString(R.string.interesting_questions)

        };
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    /** The middle page's id follows its kind, so a role change does not attach the old fragment. */
    @Override
    public long getItemId(int position) {
        // Example: for an admin, position 1 returns 3, the array length, which no other position
        // yields; for other users positions map to ids 0, 1 and 2.
        return position == 1 && isAdmin ? mFragments.length : position;
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentNames[position];
    }

    @Override
    public void notifyDataSetChanged() {
        // The role is read again before rebuilding, so a role change since construction is
        // reflected in both the fragment and its title.
        isAdmin = UserManagement.isAdmin();
        createFragments();
        createNames();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
