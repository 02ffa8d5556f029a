/*
 * Static helpers that reach the application as the reader's controller and open the reader on a
 * set of pages.
 */
package com.lordedex.lib;

import android.content.Context;
import android.content.Intent;

public class ReaderUtils {
    /** The application is the reader's controller (a ReaderApplication). */
    public static IReaderAppController getReaderAppController(Context context) {
        // Throws ClassCastException if the application does not implement IReaderAppController.
        return (IReaderAppController) context.getApplicationContext();
    }

    public static void showPages(Context context, PagesHolder pagesHolder) {
        Intent intent = new Intent(context, PagesActivity.class);
        // The holder travels as a Parcelable extra, so PagesActivity rebuilds it through
        // PagesHolder.CREATOR.
        intent.putExtra(PagesActivity.EXTRA_PAGES, pagesHolder);
        context.startActivity(intent);
    }
}
