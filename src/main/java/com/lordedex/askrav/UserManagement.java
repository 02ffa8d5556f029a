package com.lordedex.askrav;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashSet;
import java.util.Set;

/**
 * Who the current user is: the signed-in uid (else the device's ANDROID_ID) and whether an admin
 * document is stored for that uid.
 */
public class UserManagement {

    private static Context sContext;
    /**
     * Filled only by the listener below. Until its first snapshot arrives, isAdmin answers false
     * for everyone.
     */
    private static final Set<String> sAdmins = new HashSet<>();

    static {
        // This runs once, on the class's first use, and the listener is never removed. ADDED and
        // MODIFIED both add the id, and the set ignores repeats.
        FirebaseFirestore.getInstance().collection(DataBase.ADMINS).addSnapshotListener((value, error) -> {
            if (value == null) return;
            for (DocumentChange change : value.getDocumentChanges()) {
                if (change.getType() == DocumentChange.Type.REMOVED) {
                    sAdmins.remove(change.getDocument().getId());
                } else {
                    sAdmins.add(change.getDocument().getId());
                }
            }
        });
    }

    /**
     * The ask-the-rabbi screens call this first, so getUid can read the device id.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isAdmin() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null && sAdmins.contains(user.getUid());
    }

    /**
     * Same as QuestionsListFragment.getUid: the Firebase uid, else the device's ANDROID_ID.
     */
    public static String getUid() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user this reads sContext, so init must have been called first.
        return user != null ? user.getUid() :
                Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
