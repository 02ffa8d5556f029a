package com.lordedex.lib;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordedex.R;
import com.lordedex.utils.ResourcesUtils;

import org.apache.commons.lang3.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one reading (raw resources in reading order) with the reminder notes shown on
 * some pages, the shortcuts that jump to pages, and the reference readings offered beside them.
 * Notes and shortcuts hold page indices; their titles are parallel arrays.
 */
public class PagesHolder implements Parcelable {
    public int[] pagesResIds;
    public int[] notesIndices;
    public String[] notesTitles;
    public int[] shortcutIndicies;
    public String[] shortcutTitles;
    public String[] referenceReadingTitles;
    /**
     * referenceReadingPagesHolders[i] holds the reading titled referenceReadingTitles[i]. Both
     * come from parallel resource arrays.
     */
    public PagesHolder[] referenceReadingPagesHolders;

    /**
     * Only the pages are set. Notes, shortcuts and reference readings stay null.
     */
    public PagesHolder(int[] pagesResIds) {
        this.pagesResIds = pagesResIds;
    }

    public PagesHolder(int[] pagesResIds, int[] shortcutIndicies, String[] shortcutTitles,
                       List<Integer> notesIndices, List<String> notesTitles) {
        this(pagesResIds);
        this.shortcutIndicies = shortcutIndicies;
        this.shortcutTitles = shortcutTitles;
        // The note lists must not be null or hold null indices, since each Integer is unboxed.
        // Primitive arrays are what writeToParcel writes.
        this.notesIndices = ArrayUtils.toPrimitive(notesIndices.toArray(new Integer[0]));
        this.notesTitles = notesTitles.toArray(new String[0]);
    }

    /**
     * Reads the shortcuts of the reading named holderName from the arrays shortcutTitles_NAME and
     * shortcutPages_NAME (the page each title jumps to). Shortcuts are keyed by page, so one set
     * serves every reading of that name: a shortcut to a page this reading lacks is left out.
     * Every named reading offers the reference readings.
     */
    public PagesHolder(int[] pagesResIds, Context context, String holderName,
                       List<Integer> notesIndices, List<String> notesTitles) {
        // The casts choose the array overload over the Context one. The shortcut fields are filled
        // below.
        this(pagesResIds, (int[]) null, (String[]) null, notesIndices, notesTitles);
        Resources res = context.getResources();
        // The array names are built from holderName at run time, so both arrays must exist under
        // every reading name used.
        String[] titles = res.getStringArray(
                ResourcesUtils.getIdentifierByReflection("shortcutTitles_" + holderName, R.array.class));
        TypedArray pages = res.obtainTypedArray(
                ResourcesUtils.getIdentifierByReflection("shortcutPages_" + holderName, R.array.class));
        List<Integer> indices = new ArrayList<>();
        List<String> foundTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // titles[i] pairs with the i-th entry of shortcutPages_NAME. An entry that is not a
            // resource reads as 0 and matches no page. Pages {p1, p2, p3} with shortcuts to p3 and
            // p9 give shortcutIndicies {2} and only the first title.
            int index = ArrayUtils.indexOf(pagesResIds, pages.getResourceId(i, 0));
            if (index != ArrayUtils.INDEX_NOT_FOUND) {
                indices.add(index);
                foundTitles.add(titles[i]);
            }
        }
        // TypedArrays are pooled by the platform and go back once read.
        pages.recycle();
        shortcutIndicies = ArrayUtils.toPrimitive(indices.toArray(new Integer[0]));
        shortcutTitles = foundTitles.toArray(new String[0]);

        referenceReadingTitles = res.getStringArray(R.array.referenceReadingTitles);
        TypedArray referencePages = res.obtainTypedArray(R.array.referenceReadingPages);
        referenceReadingPagesHolders = new PagesHolder[referencePages.length()];
        for (int i = 0; i < referenceReadingPagesHolders.length; i++) {
            // Each reference reading is a one-page holder, so its notes, shortcuts and own
            // reference readings stay null.
            referenceReadingPagesHolders[i] = new PagesHolder(new int[]{referencePages.getResourceId(i, 0)});
        }
        referencePages.recycle();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Change both together.
     */
    private PagesHolder(Parcel in) {
        pagesResIds = in.createIntArray();
        notesIndices = in.createIntArray();
        notesTitles = in.createStringArray();
        shortcutIndicies = in.createIntArray();
        shortcutTitles = in.createStringArray();
        referenceReadingTitles = in.createStringArray();
        referenceReadingPagesHolders = in.createTypedArray(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(pagesResIds);
        dest.writeIntArray(notesIndices);
        dest.writeStringArray(notesTitles);
        dest.writeIntArray(shortcutIndicies);
        dest.writeStringArray(shortcutTitles);
        dest.writeStringArray(referenceReadingTitles);
        // Nested holders go through CREATOR, so reference readings survive travel in an Intent.
        dest.writeTypedArray(referenceReadingPagesHolders, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PagesHolder> CREATOR = new Creator<PagesHolder>() {
        @Override
        public PagesHolder createFromParcel(Parcel in) {
            return new PagesHolder(in);
        }

        @Override
        public PagesHolder[] newArray(int size) {
            return new PagesHolder[size];
        }
    };
}
