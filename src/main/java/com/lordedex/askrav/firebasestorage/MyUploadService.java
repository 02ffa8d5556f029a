/*
 * Started service that uploads one file per action_upload command to Firebase Storage and reports
 * the result through LocalBroadcastManager. The upload and the download-URL request are chained,
 * so the completion listener gets either the URL or the first failure. Each broadcast carries the
 * original file Uri so that receivers can match it to their request. getIntentFilter gives
 * receivers both result action names.
 */
package com.lordedex.askrav.firebasestorage;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/**
 * Uploads a question's image to photos/{question key}/{file name} in Storage, then broadcasts
 * "upload_completed" with its download Uri, or "upload_error".
 */
public class MyUploadService extends Service {

    private static final String TAG = "MyUploadService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents with any other action start no upload.
        if ("action_upload".equals(intent.getAction())) {
            uploadFromUri(intent.getParcelableExtra("extra_file_uri"), intent.getStringExtra("extra_question_key"), startId);
        }
        // If the process is killed before stopSelf for this id, the system restarts the service
        // and delivers the same intent again, which runs the upload from the start.
        return START_REDELIVER_INTENT;
    }

    private void uploadFromUri(Uri fileUri, String questionKey, int startId) {
        // For key abc and a Uri whose last segment is pic.jpg, the path is photos/abc/pic.jpg.
        StorageReference photoRef = FirebaseStorage.getInstance().getReference()
                .child("photos")
                .child(questionKey)
                .child(fileUri.getLastPathSegment());
        photoRef.putFile(fileUri).continueWithTask(task -> {
            if (!task.isSuccessful()) {
                // Rethrowing makes the chained task fail with the upload's own exception instead
                // of asking for a URL.
                throw task.getException();
            }
            return photoRef.getDownloadUrl();
        }).addOnCompleteListener(task -> {
            Intent broadcast = new Intent(task.isSuccessful() ? "upload_completed" : "upload_error")
                    .putExtra("extra_file_uri", fileUri);
            if (task.isSuccessful()) {
                broadcast.putExtra("extra_download_url", task.getResult());
            } else {
                Log.w(TAG, "uploadFromUri:onFailure", task.getException());
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
            // stopSelf with this start id stops the service only if no newer start request has
            // arrived, so a later upload that is still running keeps the service alive.
            stopSelf(startId);
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("upload_completed");
        filter.addAction("upload_error");
        return filter;
    }
}
