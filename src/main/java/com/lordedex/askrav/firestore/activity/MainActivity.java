/*
 * Home screen of ask-the-rabbi. QuestionsPagerAdapter supplies the tabs of question lists in a
 * ViewPager. Typing a query shows the search fragment and runs the search, and a blank query hides
 * it. Opening a question and asking a new one both go through whenSignedIn. It runs the step at
 * once for a signed-in user; otherwise it starts SignInUserActivity and keeps the step in
 * mAfterSignIn until the result comes back. The signing-in flag lives in the view model, so it
 * survives configuration changes.
 */
package com.lordedex.askrav.firestore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.lordedex.R;
import com.lordedex.app.LocalizationActivity;
import com.lordedex.askrav.UserManagement;
import com.lordedex.askrav.activity.NewQuestionActivity;
import com.lordedex.askrav.activity.SignInUserActivity;
import com.lordedex.askrav.algolia.fragment.AlgoliaSearchFragment;
import com.lordedex.askrav.firestore.OnQuestionSelectedListener;
import com.lordedex.askrav.firestore.adapter.QuestionsPagerAdapter;
import com.lordedex.askrav.firestore.viewmodel.MainActivityViewModel;
import com.lordedex.databinding.ActivityMainAskRavBinding;

/**
 * Ask the rabbi: the question lists in tabs, a search over the questions and a button to ask a new
 * one. Opening a question or asking one needs a signed-in user.
 */
public class MainActivity extends LocalizationActivity implements OnQuestionSelectedListener {

    /**
     * The request code that lets onActivityResult recognise the sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;

    private MainActivityViewModel mViewModel;
    private ActivityMainAskRavBinding mBinding;
    private QuestionsPagerAdapter mPagerAdapter;
    private AlgoliaSearchFragment mSearchFragment;
    /**
     * The step that waits for the user to sign in.
     */
    private Runnable mAfterSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserManagement.init(this);
        mViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        mBinding = ActivityMainAskRavBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setSupportActionBar(mBinding.toolbar);

        mPagerAdapter = new QuestionsPagerAdapter(getSupportFragmentManager(), this);
        mBinding.container.setAdapter(mPagerAdapter);
        mBinding.tabs.setupWithViewPager(mBinding.container);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it. commitNow makes it findable by container id on the next line.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.search_fragment, new AlgoliaSearchFragment()).commitNow();
        }
        mSearchFragment = (AlgoliaSearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        mBinding.searchView.setOnQueryChangeListener(this::onQueryChange);

        mBinding.fabNewQuestion.setOnClickListener((v) ->
                whenSignedIn(() -> startActivity(new Intent(this, NewQuestionActivity.class))));
    }

    private void onQueryChange(String query) {
        // Only text left after trimming counts, so a query of spaces hides the results and skips
        // the search.
        boolean searching = !TextUtils.isEmpty(query.trim());
        mBinding.searchFragment.setVisibility(searching ? View.VISIBLE : View.GONE);
        if (searching) {
            mSearchFragment.search(query);
        }
    }

    @Override
    public void onQuestionSelected(String questionKey) {
        whenSignedIn(() -> startActivity(new Intent(this, ConversationActivity.class)
                .putExtra(BaseQuestionActivity.EXTRA_QUESTION_KEY, questionKey)));
    }

    /**
     * Runs the step now for a signed-in user; otherwise signs the user in first.
     */
    private void whenSignedIn(Runnable step) {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            step.run();
        } else if (!mViewModel.getIsSigningIn()) {
            // Only one pending step is kept at a time.
            mAfterSignIn = step;
            mViewModel.setIsSigningIn(true);
            // Asks SignInUserActivity for its email method.
            startActivityForResult(new Intent(this, SignInUserActivity.class)
                    .putExtra(SignInUserActivity.METHOD_EXTRA, "email"), RC_SIGN_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The flag is cleared on any result, cancel included, so the next tap can start a
            // sign-in again.
            mViewModel.setIsSigningIn(false);
            if (resultCode == RESULT_OK) {
                // the user's own questions and the admin's tabs follow who signed in
                mPagerAdapter.notifyDataSetChanged();
                // The step is null when no step was waiting.
                if (mAfterSignIn != null) {
                    mAfterSignIn.run();
                }
            }
            // Cleared on both outcomes, so the step of a cancelled sign-in never runs later.
            mAfterSignIn = null;
        }
    }
}
