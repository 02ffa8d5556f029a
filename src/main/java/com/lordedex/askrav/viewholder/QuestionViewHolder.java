package com.lordedex.askrav.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lordedex.R;
import com.lordedex.askrav.firestore.OnQuestionSelectedListener;
import com.lordedex.askrav.model.DateFormat;
import com.lordedex.askrav.model.Question;

import java.util.Date;

/**
 * Row for one question; isAdmin and uid are fixed per holder, so a holder must be recreated if the
 * signed-in user or role changes.
 */
public class QuestionViewHolder extends RecyclerView.ViewHolder {

    private CardView container;
    private TextView titleView, bodyView, answeredDate, numDisplayed;
    private ImageView statusView;
    private boolean isAdmin;
    private String uid;

    public QuestionViewHolder(View itemView, boolean isAdmin , String uid) {
        super(itemView);

        // will find the views that the xml contains
        container = itemView.findViewById(R.id.item_question_container);
        titleView = itemView.findViewById(R.id.question_title);
        answeredDate = itemView.findViewById(R.id.answer_date);
        statusView = itemView.findViewById(R.id.status);
        numDisplayed = itemView.findViewById(R.id.question_num_displayed);
        bodyView = itemView.findViewById(R.id.question_body);

        this.isAdmin = isAdmin;
        this.uid = uid;

    }


    /**
     * The click listener is set again on every bind, so a recycled row always reports the key of
     * the question it now shows.
     */
    public void bind(final Question question, String questionKey, final OnQuestionSelectedListener listener) {

        bindToQuestion(question);

        // when clicking on the item it sends the questionKey to the listener
        itemView.setOnClickListener(v -> {
            // A null listener leaves the row clickable but makes a click do nothing.
            if (listener != null) {
                listener.onQuestionSelected(questionKey);
            }
        });

    }


    public void bindToQuestion(Question question) {

        // set question items to the views
        titleView.setText(question.title);
        numDisplayed.setText(String.valueOf(question.times_opened_count));
        bodyView.setText(question.question);


        // for another user's question (and not admin) it shows a single 'v' if this user hasn't opened it yet
        // and a gold 'double v' if they have; otherwise it shows the answered / open status icon.
        int img;
        // Compares against question.uid with uid as the receiver, so a null uid passed to the
        // constructor throws here on every bind.
        if(!uid.equals(question.uid) && !isAdmin) {
            // times_opened is read as a map keyed by user id; this user's key being present means
            // they have opened it.
            if(!question.times_opened.containsKey(uid)) {
                img = R.drawable.ic_check;
            } else {
                img = R.drawable.ic_check_double_gold;
            }
        } else {
            // Own questions and every question seen by an admin show answered or open status
            // instead of the read marks.
            img = (question.answered) ? R.drawable.ic_question_answered : R.drawable.ic_question_status;
        }
        statusView.setImageResource(img);


        // format the question timestamp for display
        Date questionTimestamp = question.getTimestamp().toDate();
        answeredDate.setText(DateFormat.dateFormat(questionTimestamp));


        // if admin - the card is red when the question is not answered and is urgent,
        // otherwise it gets the default light background
        if(isAdmin) {
            // Only unanswered urgent questions turn red; answering one returns it to the light
            // background.
            if(!question.answered && question.urgent_question) {
                container.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.red_a80));
            } else {
                // Resetting the color is required because rows are recycled and would otherwise
                // keep red from a previous urgent question.
                container.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.cardview_light_background));
            }
        }

    }



}
