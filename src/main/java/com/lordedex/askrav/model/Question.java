/*
 * Firestore document model for a question, with public fields named as the stored keys and FIELD_
 * constants that give those key names to queries. The convenience constructor fills in the asker's
 * details and a client-side formatted questioned_at string, while timestamp is left null for the
 * server to set on write. View counts, the answered and display flags, and conversations start at
 * their defaults.
 */
package com.lordedex.askrav.model;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Question {

    public String uid;
    public String category;
    public String title;
    public String question;
    public String name;
    public String email;
    public String nusach;
    /**
     * FIELD_MOST_VIEWED names this field, so its value drives the interesting-questions ordering.
     */
    public int times_opened_count = 0;
    public Map<String, Boolean> times_opened = new HashMap<>();
    public boolean answered = false;
    public boolean display_public = false;
    public boolean locked_discussion = false;
    public String questioned_at;

    public boolean urgent_question;
    public boolean publishing_allowed;

    /**
     * Keyed map of discussion messages, each value deserialized into a Conversation.
     */
    public Map<String, Conversation> conversations = new HashMap<>();

    public static final String FIELD_UID = "uid";
    public static final String FIELD_CATEGORY = "category";
    public static final String FIELD_TIMESTAMP = "timestamp";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_ANSWERED = "answered";
    public static final String FIELD_MOST_VIEWED = "times_opened_count";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_DISPLAY_PUBLIC = "display_public";
    public static final String FIELD_QUESTION = "question";

    @ServerTimestamp
    private Timestamp timestamp;

    public Question() {
    }

    public Question(String uid, String name, String email, String nusach, String title, String question,
                    boolean urgentQuestion, boolean publishingAllowed) {
        this.uid = uid;
        this.name = name;
        this.question = question;
        // Uses the device clock and time zone, so this value may differ from the server-set
        // timestamp.
        this.questioned_at = DateFormat.sDateFormat.format(new Date());
        this.title = title;
        this.email = email;
        this.nusach = nusach;
        this.urgent_question = urgentQuestion;
        this.publishing_allowed = publishingAllowed;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
