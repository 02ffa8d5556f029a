/*
 * Small TextView helpers: one hides the view when its text is empty, the other parses HTML with
 * the Html.fromHtml call suited to the API level.
 */
package com.lordedex.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {

    public static void setTextOrGone(TextView textView, CharSequence charSequence){
        setTextOrVisibility(textView, charSequence, View.GONE);
    }

    /**
     * The text is set even when it is empty, so the view's content always matches the argument
     * whichever branch runs.
     */
    private static void setTextOrVisibility(TextView textView, CharSequence charSequence, int visibilityCodeIfEmpty){
        if (TextUtils.isEmpty(charSequence)){
            textView.setVisibility(visibilityCodeIfEmpty);
        }else{
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(charSequence);
    }

    @SuppressWarnings("deprecation")
    public static Spanned getHtmlSpanned(String html){
        // From API 24 the flagged overload is used, and legacy mode matches the older
        // single-argument parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }
}
