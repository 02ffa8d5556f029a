/*
 * Binds one Post to a row view: the post's image is loaded into an ImageSwitcher, and a click on
 * the row opens the post's link with an intent chosen by the link's prefix, then reports the
 * action through HakdashaReportManager. The switcher's factory supplies its child views from the
 * call_to_action_button layout, and each bind fills the hidden child before swapping to it.
 */
package com.lordedex.hakdasha;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordedex.R;
import com.lordedex.hakdasha.model.Post;

public class HakdashaHolder extends RecyclerView.ViewHolder {

    private ImageSwitcher imageSwitcher;

    public HakdashaHolder(View itemView) {
        super(itemView);
        imageSwitcher = itemView.findViewById(R.id.imageSwitcher);
        imageSwitcher.setFactory(() -> LayoutInflater.from(itemView.getContext()).inflate(R.layout.call_to_action_button, imageSwitcher, false));
    }

    public void bindToPost(Post post) {

        View.OnClickListener postClickListener = v -> {

            // A post with no link opens NewHakdashaActivity instead of any external app.
            if (TextUtils.isEmpty(post.linkToWebsite)) {
                v.getContext().startActivity(new Intent(v.getContext(), NewHakdashaActivity.class));
                return;
            }
            Uri uri = Uri.parse(post.linkToWebsite);

            // Each report is sent only after startActivity returns, so if no app can handle the
            // intent the exception skips the report; a link matching none of the prefixes does
            // nothing.
            try {
                if (post.linkToWebsite.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    v.getContext().startActivity(intent);
                    HakdashaReportManager.sendHakdasha(post, 6);
                } else if (post.linkToWebsite.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    v.getContext().startActivity(intent);
                    HakdashaReportManager.sendHakdasha(post, 7);
                } else if (post.linkToWebsite.startsWith("mailto")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    v.getContext().startActivity(intent);
                    HakdashaReportManager.sendHakdasha(post, 8);
                } else if (post.linkToWebsite.startsWith("whatsapp")) {
                    String url = "https://api.whatsapp.com/send?phone=" + post.linkToWebsite.replace("whatsapp:", "");

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    v.getContext().startActivity(i);
                    HakdashaReportManager.sendHakdasha(post, 9);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        itemView.setOnClickListener(postClickListener);

        // getNextView is the child not currently shown, so the image loads off screen and showNext
        // below brings it into view.
        ImageView imageView = (ImageView) imageSwitcher.getNextView();
        try {
            // The cast fails if the context is not an Activity; the catch then skips the image,
            // but showNext still runs.
            Activity activity = (Activity) itemView.getContext();
            // isDestroyed exists only from API 17, so older devices skip the check and load.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                // the activity is destroyed, so no image is loaded
            } else {
                Glide.with(activity).load(post.imageUrl).into(imageView);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        imageSwitcher.showNext();

    }
}
