/*
 * Builds and starts Android intents for store pages, browser links and email, and reads the app's
 * label and version. The builder methods return intents flagged FLAG_ACTIVITY_NEW_TASK, so a
 * non-Activity context can start them. sendEmail, safelyStartActivity and launchOrPlayStore also
 * start the intents they make. contactMe passes the result of getAppNameAndVersion to sendEmail,
 * which tries a mailto SENDTO intent first and falls back to an rfc822 SEND chooser. Start
 * failures are caught and printed, except in launchOrPlayStore, whose final start is not caught.
 */
package com.lordedex.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lordedex.R;

public class IntentUtils {

    public static Intent getGooglePlaySearchIntent(String query, boolean seekPublisher) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("market://search?q=");
        if (seekPublisher) {
            uriBuilder.append("pub:");
        }
        uriBuilder.append("\"").append(query).append("\"");

        intent.setData(Uri.parse(uriBuilder.toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Opens the store app's details page; the package name is appended as given.
     */
    public static Intent getGooglePlayIntent(String packagesName){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packagesName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Points at the same details page as getGooglePlayIntent, but as an https page opened through
     * getBrowsableIntent.
     */
    public static Intent getGooglePlaySiteIntent(String packagesName){
        return getBrowsableIntent("https://play.google.com/store/apps/details?id="+packagesName);
    }

    public static Intent getGooglePlaySiteSearchIntent(String query){
        return getBrowsableIntent("https://play.google.com/store/search?c=apps&q="+query);
    }

    /**
     * CATEGORY_BROWSABLE limits the match to activities that accept links from a browser.
     */
    public static Intent getBrowsableIntent(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void contactMe(Context context){
        // The subject is the app label and version followed by the nusach string; the body is
        // empty.
        sendEmail(context, context.getString(R.string.publisher_email), getAppNameAndVersion(context)+" "+context.getString(R.string.nusach), "");
    }

    public static void sendEmail(Context context, String email, String subject, String message){
        // Starting from the application context is why both intents below need
        // FLAG_ACTIVITY_NEW_TASK.
        final Context appCtx = context.getApplicationContext();
        final Intent sendtoIntent = new Intent(Intent.ACTION_SENDTO);
        sendtoIntent.setType("text/plain");
        sendtoIntent.setData(Uri.parse("mailto:"+email));
        sendtoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendtoIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendtoIntent.putExtra(Intent.EXTRA_TEXT, message);
        // Any exception, not only a missing handler, moves on to the ACTION_SEND fallback; on
        // success the method returns here.
        try {
            appCtx.startActivity(sendtoIntent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In the fallback the address goes into EXTRA_EMAIL as an array, and the rfc822 type
        // targets mail apps. The intent is shown through a chooser that also needs NEW_TASK.
        final Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("message/rfc822");
        sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        // If even the chooser cannot start, the failure is ignored and nothing is shown.
        try {
            appCtx.startActivity(Intent.createChooser(sendIntent, "Send mail...").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException ex) {

        }
    }

    /**
     * Gives text like "Name (v1.0)". The name is left out when its label is empty. An empty string
     * comes back if the package lookup fails or returns no application info.
     */
    public final static String getAppNameAndVersion(Context ctx){
        StringBuilder builder = new StringBuilder();
        try {
            PackageManager pckManager = ctx.getPackageManager();
            PackageInfo packageInfo = pckManager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (packageInfo!=null && packageInfo.applicationInfo!=null){
                CharSequence appName = packageInfo.applicationInfo.loadLabel(pckManager);
                if (!TextUtils.isEmpty(appName)){
                    builder.append(appName);
                }
                builder.append(" (v").append(packageInfo.versionName).append(')');
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  builder.toString();
    }

    /**
     * Adds NEW_TASK for non-Activity contexts, which changes the caller's intent. Returns false
     * only for ActivityNotFoundException; other exceptions propagate.
     */
    public static boolean safelyStartActivity(Context context, Intent originalIntent){
        try{
            if (!(context instanceof Activity)){
                originalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(originalIntent);
            return true;
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Prefers the package's launch intent and falls back to its store details page when the
     * package manager returns none.
     */
    public static boolean launchOrPlayStore(Context context, String packageName){
        Intent intentResult = null;
        try{
            intentResult = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (intentResult==null){
            try {
                intentResult = getGooglePlayIntent(packageName);
            }catch (Exception e){
                e.printStackTrace();
                intentResult=null;
            }
        }
        if (intentResult==null){
            return false;
        }

        // The start itself is not caught, so an ActivityNotFoundException reaches the caller. A
        // result of true means an intent was started, not which one.
        intentResult.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentResult);
        return true;
    }
}
