// Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): anonymous sign-in gives a
// user with a fresh uid; FirebaseUI's stand-in screen signs in whoever enters an email and a name.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;
    private final Set<String> emails = new HashSet<>();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            currentUser = new FirebaseUser(UUID.randomUUID().toString(), null, null);
            return new AuthResult(currentUser);
        });
    }

    /**
     * For FirebaseUI's stand-in sign-in screen: the same email always gives the same uid.
     * @return whether this email signs in for the first time
     */
    public synchronized boolean signInWithEmail(String email, String displayName) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        // The uid is derived from the email here, unlike Firebase, which assigns uids on its
        // server.
        String uid = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
        currentUser = new FirebaseUser(uid, email.trim(), displayName);
        return emails.add(key);
    }
}
