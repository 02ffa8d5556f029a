/*
 * Records a user action on a post as a new document in the Firestore "ads" collection. The public
 * sendHakdasha makes sure a Firebase user exists, signing in anonymously when none is signed in,
 * and then writes a PostReport holding the post, the user's uid, the action code and, when known,
 * the device location.
 */
package com.lordedex.hakdasha;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lordedex.hakdasha.model.Post;
import com.lordedex.hakdasha.model.PostReport;
import com.lordedex.lib.SiddurUtils;
import com.lordedex.location.LocationReportManager;

public class HakdashaReportManager {
    private static String TAG = "HakdashaManager";

    public static void sendHakdasha(Post post, int actionType) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            sendHakdasha(user, post, actionType);
        } else {
            signIn(post, actionType);
        }

    }

    private static void sendHakdasha(FirebaseUser user, Post post, int actionType) {

        FirebaseFirestore mFirestore = FirebaseFirestore.getInstance();

        DocumentReference reportDoc =
                mFirestore.collection("ads")
                        .document();

        PostReport postRecord = new PostReport();
        postRecord.post = post;

        // Location is optional; when SiddurUtils.sLocation is null the report is stored without
        // locationItem.
        if(SiddurUtils.sLocation != null) {
            postRecord.locationItem = LocationReportManager.fromLocation(SiddurUtils.sLocation);
            postRecord.locationItem.uid = user.getUid();
        }

        postRecord.uid = user.getUid();
        postRecord.actionType = actionType;

        reportDoc.set(postRecord)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "location:success");
                    } else {
                        Log.d(TAG, "location:failed");
                    }
                });
    }

    private static void signIn(Post post, int actionType) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // If anonymous sign-in fails, the report is dropped without any log or retry.
        mAuth.signInAnonymously()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = task.getResult().getUser();

                        Log.d(TAG, "signUp:success");
                        sendHakdasha(user, post, actionType);
                    }
                });
    }


}
