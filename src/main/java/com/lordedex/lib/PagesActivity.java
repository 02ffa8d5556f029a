/*
 * Shows a book's page images in a ViewPager, optionally preceded by a dialog of shortcut titles
 * that jump to a page or open another set of pages. onCreate reads a PagesHolder from the intent
 * and, for right-to-left books, reverses the pages and mirrors the note and shortcut indices. It
 * only prepares state: createViewPager needs the window token, so it is retried from onResume,
 * onAttachedToWindow and onRestoreInstanceState. While the shortcut flag is set, createViewPager
 * shows the dialog instead of building the pager, and a long press sets the flag again. Selecting
 * a page that has a note index shows that note in a top snackbar.
 */
package com.lordedex.lib;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordedex.R;
import com.lordedex.app.LocalizationActivity;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Holds and displays all pages of a book
 */
public class PagesActivity extends LocalizationActivity {
    private static final String TAG = PagesActivity.class.getSimpleName();
    /**
     * The same keys are used for the launching intent's extras and for the saved instance state.
     */
    private static final String EXTRA_DISPLAY_SHORTCUTS_DIALOG = "should_display_shortcut_dialog";
    static final String EXTRA_PAGES = PagesActivity.class.getName() + ".EXTRA_PAGES";
    static final String EXTRA_RTL_BOOK = PagesActivity.class.getName() + ".EXTRA_RTL_BOOK";
    static final String EXTRA_START_POSITION = PagesActivity.class.getName() + ".EXTRA_START_POINT";

    private ViewPager mViewPager;
    /**
     * Pager index that is already mirrored for right-to-left books, so it can go straight to
     * setCurrentItem.
     */
    private int mStartPosition;
    private Dialog mShortcutsDialog;
    /**
     * While true, createViewPager shows the shortcuts dialog rather than the pager. The cancel and
     * item-click handlers clear it, and so does an empty title list.
     */
    private boolean mShouldDisplayShortcutsDialog;
    private GestureDetector mGestureDetector;
    private boolean mIsRtlReading;
    private PagesHolder mPagesHolder;
    /**
     * The snackbar showing the current page's note. It is dismissed on the next page selection and
     * on teardown.
     */
    private TSnackbar mNoteToast;
    /**
     * Set only by the long-press handler, so a dialog opened that way uses the default theme
     * instead of MyAlertDialogTheme.
     */
    private boolean mLightDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras == null) {
            Log.w(TAG, "Bundle mustn't be null! intent=" + getIntent());
            finish();
            return;
        }

        mPagesHolder = intentExtras.getParcelable(EXTRA_PAGES);
        // With no page resources there is nothing to show, so the activity finishes at once.
        if (ArrayUtils.isEmpty(mPagesHolder.pagesResIds)) {
            Toast.makeText(this, "Error! No pages data.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // When the intent doesn't say, the direction falls back to a resource boolean.
        mIsRtlReading = intentExtras.getBoolean(EXTRA_RTL_BOOK,
                getResources().getBoolean(R.bool.default_rtl_pages_direction));
        // Reversing the page array means every stored index into it must be mirrored too. With 10
        // pages, a note on page 2 moves to index 7. Indices outside the array become -1.
        if (mIsRtlReading) {
            ArrayUtils.reverse(mPagesHolder.pagesResIds);
            int pagesNotesIndicesLength = ArrayUtils.getLength(mPagesHolder.notesIndices);
            for (int i = 0; i < pagesNotesIndicesLength; i++) {
                mPagesHolder.notesIndices[i] = getPagesRtlAwareIndex(mPagesHolder.notesIndices[i]);
            }
            int pagesShortcutIndiciesLength = ArrayUtils.getLength(mPagesHolder.shortcutIndicies);
            for (int i = 0; i < pagesShortcutIndiciesLength; i++) {
                mPagesHolder.shortcutIndicies[i] = getPagesRtlAwareIndex(mPagesHolder.shortcutIndicies[i]);
            }
        }
        int originalStartPosition = intentExtras.getInt(EXTRA_START_POSITION, -1);
        // A missing or non-positive start falls back to page 0, and that is then mirrored. In a
        // 10-page right-to-left book this opens index 9, which after the reversal holds the first
        // page.
        mStartPosition = getPagesRtlAwareIndex(originalStartPosition > 0 ? originalStartPosition : 0);
        mShouldDisplayShortcutsDialog =
                intentExtras.getBoolean(EXTRA_DISPLAY_SHORTCUTS_DIALOG, hasShortcuts());

        // Every touch reaches this detector through dispatchTouchEvent. A long press turns the
        // dialog back on in the light theme, and because the pager already exists, createViewPager
        // also appends the reference-reading titles.
        mGestureDetector =
                new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                        mShouldDisplayShortcutsDialog = true;
                        mLightDialog = true;
                        createViewPager();
                    }
                });
    }

    /**
     * The snackbar gets a primary-dark background and centred gold text. It is kept in mNoteToast
     * so it can be dismissed later.
     */
    private void showReminderSnackBar(View view, String text) {
        TSnackbar snackbar = TSnackbar.make(view, text, TSnackbar.LENGTH_LONG);

        snackbar.getView().setBackgroundColor(
                ContextCompat.getColor(this, R.color.colorPrimaryDark));
        TextView textView =
                snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.gold));
        textView.setGravity(Gravity.CENTER);
        snackbar.show();

        mNoteToast = snackbar;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An event the detector reports as handled is not passed on to the pager.
        if (mGestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved position is the pager's own current item, which is already mirrored, so it is
        // not passed through getPagesRtlAwareIndex again. If no pager existed at save time, no
        // position was stored and this reads 0.
        mStartPosition = savedInstanceState.getInt(EXTRA_START_POSITION);
        mPagesHolder = savedInstanceState.getParcelable(EXTRA_PAGES);
        mShouldDisplayShortcutsDialog =
                savedInstanceState.getBoolean(EXTRA_DISPLAY_SHORTCUTS_DIALOG, hasShortcuts());
        if (mViewPager == null) {
            createViewPager();
        } else {
            mViewPager.setCurrentItem(mStartPosition, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //noinspection ResultOfMethodCallIgnored
        ReaderUtils.getReaderAppController(this).startForcedStates();
        // The pager may be missing because onSaveInstanceState removed it, or because an earlier
        // attempt came before the window had a token.
        if (mViewPager == null) {
            createViewPager();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window token first exists here, so an attempt that returned early in onCreate or
        // onResume can now succeed.
        if (mViewPager == null) {
            createViewPager();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRA_PAGES, mPagesHolder);
        outState.putBoolean(EXTRA_DISPLAY_SHORTCUTS_DIALOG, mShouldDisplayShortcutsDialog);

        // The position is read before removeViewPager discards the pager. The pager is then
        // rebuilt later from mStartPosition.
        if (mViewPager != null) {
            mStartPosition = mViewPager.getCurrentItem();
            outState.putInt(EXTRA_START_POSITION, mStartPosition);
        }
        // Besides the pager, this also dismisses the note snackbar and the shortcuts dialog before
        // the state is saved.
        removeViewPager();

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        //noinspection ResultOfMethodCallIgnored
        ReaderUtils.getReaderAppController(this).stopForcedStates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeViewPager();
    }

    @SuppressWarnings("SameParameterValue")
    private int getPagesRtlAwareIndex(int originalIndex) {
        if (originalIndex < 0 || originalIndex >= ArrayUtils.getLength(mPagesHolder.pagesResIds)) {
            return -1;
        }
        if (mIsRtlReading) {
            return mPagesHolder.pagesResIds.length - 1 - originalIndex;
        }
        return originalIndex;
    }

    private boolean hasShortcuts() {
        return mPagesHolder != null && !ArrayUtils.isEmpty(mPagesHolder.shortcutIndicies);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createViewPager() {
        Window window = getWindow();
        // Both the dialog and the content view need an attached window. Returning here is harmless
        // because the lifecycle callbacks call this again.
        if (window == null || getWindow().getDecorView().getWindowToken() == null) {
            // window not attached yet
            return;
        }
        if (mShouldDisplayShortcutsDialog) {
            if (mViewPager == null) {
                // Before any pager exists the dialog floats over a transparent window.
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if (mShortcutsDialog != null) {
                mShortcutsDialog.dismiss();
            }
            // Reference-reading titles are offered only when a pager already sits behind the
            // dialog, which is the long-press case. They come after the shortcut titles, and the
            // click listener depends on that order to tell the two apart.
            boolean handleReferenceReadingShortcuts = mViewPager != null;

            String[] shortcuts = mPagesHolder.shortcutTitles;
            if (handleReferenceReadingShortcuts) {
                shortcuts = ArrayUtils.addAll(shortcuts, mPagesHolder.referenceReadingTitles);
            }
            if (ArrayUtils.isEmpty(shortcuts)) {
                // With no titles, this call builds nothing. The pager is built by a later call
                // such as onResume, since the flag is now false.
                mShouldDisplayShortcutsDialog = false;
                return;
            }

            //set dialog's status bar in lollipop and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The status bar stays transparent only while no populated pager lies behind the
                // dialog.
                if (mViewPager == null || mViewPager.getAdapter() == null) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }

            AlertDialog.Builder alertDialogBuilder =
                    mLightDialog ? new AlertDialog.Builder(this)
                            : new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);

            alertDialogBuilder.setTitle(R.string.shortcutsDialog_title);
            alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling with no pager behind the dialog leaves nothing to show, so the
                    // activity finishes.
                    mShouldDisplayShortcutsDialog = false;
                    if (mViewPager == null) {
                        finish();
                    }
                }
            });
            alertDialogBuilder.setItems(shortcuts, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener reads only the position, so null parent and view are fine.
                    mShortcutsOnItemCLickListener.onItemClick(null, null, which, 0);
                }
            });

            // Kept so the dialog can be dismissed when it is reshown, when an item is chosen, or
            // on teardown.
            mShortcutsDialog = alertDialogBuilder.show();
        } else if (mViewPager == null) {
            // Restores the theme's windowBackground, replacing the transparent one set for dialog
            // mode.
            TypedArray buildAttrs = obtainStyledAttributes(new int[] {
                    android.R.attr.windowBackground });
            final Drawable backgroundColor = buildAttrs.getDrawable(0);
            window.setBackgroundDrawable(backgroundColor);
            buildAttrs.recycle();

            IReaderAppController appController = ReaderUtils.getReaderAppController(this);

            //set status bar color in lollipop and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(
                        ContextCompat.getColor(this, R.color.colorPrimaryDark));
            }

            final boolean shouldWindowBeShown = appController.forceScreenOn();
            if (shouldWindowBeShown) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            setContentView(R.layout.pages_adapter);

            mViewPager = findViewById(R.id.pagesViewPager);
            // One page on each side is kept, so the adapter holds at most three page views at a
            // time.
            mViewPager.setOffscreenPageLimit(1);

            mViewPager.setAdapter(new PagesAdapter(mPagesHolder.pagesResIds));
            mViewPager.setCurrentItem(mStartPosition, false);
            mViewPager.setOnPageChangeListener(mOnPageChangeListener);
            // The listener was attached after the initial setCurrentItem, so it is called by hand
            // to show a note for the start page.
            mOnPageChangeListener.onPageSelected(mViewPager.getCurrentItem());
        }
    }

    private void removeViewPager() {
        if (mViewPager != null) {
            try {
                // Clearing the adapter lets it destroy its items, and destroyItem recycles their
                // bitmaps. Nulling the field afterwards lets createViewPager build a new pager.
                mViewPager.setAdapter(null);
                ViewGroup parent = (ViewGroup) mViewPager.getParent();
                if (parent != null) {
                    parent.removeView(mViewPager);
                }
                mViewPager = null;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable t) {
                mViewPager = null;
            }
        }
        if (mNoteToast != null) {
            mNoteToast.dismiss();
        }
        if (mShortcutsDialog != null) {
            mShortcutsDialog.dismiss();
        }
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (mNoteToast != null) {
                        mNoteToast.dismiss();
                    }
                    // notesIndices and notesTitles are parallel arrays: the index of the matching
                    // page selects the note's title.
                    int index = ArrayUtils.indexOf(mPagesHolder.notesIndices, position);
                    if (index != ArrayUtils.INDEX_NOT_FOUND) {
                        showReminderSnackBar(mViewPager, mPagesHolder.notesTitles[index]);
                    }
                }
            };

    private final AdapterView.OnItemClickListener mShortcutsOnItemCLickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mShouldDisplayShortcutsDialog = false;
                    mShortcutsDialog.dismiss();

                    // Positions at or past the shortcut count belong to reference readings. With 4
                    // shortcuts, position 5 opens referenceReadingPagesHolders[1] in a new pages
                    // screen instead of moving this pager.
                    if (position >= ArrayUtils.getLength(mPagesHolder.shortcutTitles)) {
                        // which is a reference reading index
                        int referenceReadingIndex =
                                position - ArrayUtils.getLength(mPagesHolder.shortcutTitles);
                        ReaderUtils.showPages(PagesActivity.this,
                                mPagesHolder.referenceReadingPagesHolders[referenceReadingIndex]);
                        return;
                    }

                    // Shortcut indices were mirrored in onCreate, so this is already a pager
                    // position.
                    mStartPosition = mPagesHolder.shortcutIndicies[position];
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID,
                            mPagesHolder.shortcutTitles[position]);
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "PrayerShortcut");
                    FirebaseAnalytics.getInstance(PagesActivity.this)
                            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    // When the dialog was shown first there is no pager yet. It is built now,
                    // because the flag has just been cleared.
                    if (mViewPager == null) {
                        createViewPager();
                    } else {
                        mViewPager.setCurrentItem(mStartPosition, false);
                    }
                }
            };
}
