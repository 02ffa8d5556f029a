package com.lordedex.askrav;

/**
 * Names of the Firestore collections of ask-the-rabbi.
 */
public class DataBase {
    public static final String QUESTIONS = "questions";
    /**
     * Subcollections of a question document.
     */
    public static final String CONVERSATIONS = "conversations";
    /**
     * One document per user, its id the user's uid, holding "PushToken".
     */
    public static final String PUSH_NOTIFICATIONS = "push_notifications";
    /**
     * One document per admin, its id the admin's uid.
     */
    public static final String ADMINS = "admins";
}
