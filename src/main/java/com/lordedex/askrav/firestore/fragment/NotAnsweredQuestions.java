/*
 * Lists every question not yet answered, oldest first, so the longest-waiting ones head the list,
 * and no limit is applied.
 */
package com.lordedex.askrav.firestore.fragment;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query;
import com.lordedex.askrav.model.Question;

public class NotAnsweredQuestions extends QuestionsListFragment {

    @Override
    protected Query getQuery(CollectionReference mQuestions) {
        return mQuestions
                .whereEqualTo(Question.FIELD_ANSWERED, false)
                .orderBy(Question.FIELD_TIMESTAMP, Query.Direction.ASCENDING);
    }
}
