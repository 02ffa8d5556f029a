package com.lordedex.askrav.firestore;

/**
 * Told the Firestore key of the question the user picked from a list or a search hit.
 */
public interface OnQuestionSelectedListener {
    /**
     * The key is a document id in the questions collection.
     */
    void onQuestionSelected(String questionKey);
}
