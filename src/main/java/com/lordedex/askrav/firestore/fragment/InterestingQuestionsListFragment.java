/*
 * Lists up to 50 questions ordered by view count, highest first, and non-admins see only those
 * marked for public display.
 */
package com.lordedex.askrav.firestore.fragment;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query;
import com.lordedex.askrav.UserManagement;
import com.lordedex.askrav.model.Question;

public class InterestingQuestionsListFragment extends QuestionsListFragment {

    @Override
    protected Query getQuery(CollectionReference mQuestions) {
        Query questionsQuery = mQuestions.orderBy(Question.FIELD_MOST_VIEWED, Query.Direction.DESCENDING);
        // Admins skip this filter and so also see questions that are not marked public.
        if (!UserManagement.isAdmin())
            questionsQuery = questionsQuery.whereEqualTo(Question.FIELD_DISPLAY_PUBLIC, true);
        return questionsQuery.limit(50);
    }
}
