// Stand-in for Cloud Storage for Firebase (its server can't be reached): files kept by path under the
// app's files folder, in firebase-storage/.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        // the process's application (Firebase takes it from FirebaseApp, which nothing initializes here)
        Context context = ActivityThread.currentApplication();
        return new StorageReference(context, new File(context.getFilesDir(), "firebase-storage"));
    }
}
