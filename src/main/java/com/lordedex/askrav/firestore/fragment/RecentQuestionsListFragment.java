/*
 * Lists up to 80 questions, newest first by server timestamp, and non-admins see only those marked
 * for public display.
 */
package com.lordedex.askrav.firestore.fragment;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query;
import com.lordedex.askrav.UserManagement;
import com.lordedex.askrav.model.Question;

public class RecentQuestionsListFragment extends QuestionsListFragment {

    @Override
    protected Query getQuery(CollectionReference mQuestions) {
        Query questionsQuery = mQuestions.orderBy(Question.FIELD_TIMESTAMP, Query.Direction.DESCENDING);
        // Admin status is read when the query is built, so a later role change takes effect only
        // when a new view is created.
        if (!UserManagement.isAdmin())
            questionsQuery = questionsQuery.whereEqualTo(Question.FIELD_DISPLAY_PUBLIC, true);
        return questionsQuery.limit(80);
    }
}
