// Stand-in for Cloud Storage's StorageReference: one file under the stand-in's folder. Tasks complete on
// the main looper; a download Uri is the file's own Uri.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final Context context;
    private final File file;

    StorageReference(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(context, new File(file, pathString));
    }

    /** Stores a copy of what the Uri holds. */
    public Task<Void> putFile(Uri uri) {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return null;
        });
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> Uri.fromFile(existing()));
    }

    public Task<Void> delete() {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            existing().delete();
            return null;
        });
    }

    /**
     * A missing object fails the Task with FileNotFoundException here, whereas Cloud Storage fails
     * it with a StorageException.
     */
    private File existing() throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist: " + file);
        }
        return file;
    }
}
