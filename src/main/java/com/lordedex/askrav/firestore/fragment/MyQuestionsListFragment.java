/*
 * Lists the questions whose uid equals the current user's id, which is the signed-in uid or the
 * device id, newest first and with no size limit.
 */
package com.lordedex.askrav.firestore.fragment;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query;
import com.lordedex.askrav.model.Question;

public class MyQuestionsListFragment extends QuestionsListFragment {

    @Override
    protected Query getQuery(CollectionReference mQuestions) {
        return mQuestions.orderBy(Question.FIELD_TIMESTAMP, Query.Direction.DESCENDING)
                .whereEqualTo(Question.FIELD_UID, getUid());
    }
}
