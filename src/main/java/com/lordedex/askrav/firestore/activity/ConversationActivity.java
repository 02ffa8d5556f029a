/*
 * Shows the conversation thread under one question and lets the user post text or image replies,
 * with extra moderation controls for admins. Messages come from a Firestore snapshot listener on
 * the question's conversations subcollection, ordered by timestamp, which the inner adapter
 * filters into a visible list. New replies are written in a transaction that also updates the
 * question document and, for non-admins, stores a push token. Images go through crop, then
 * MyUploadService, then a local broadcast back here, and finally become an image message. The
 * adapter is rebuilt in every onStart and its listener is removed in onStop, and the receiver's
 * registration follows the same two calls.
 */
package com.lordedex.askrav.firestore.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.lordedex.R;
import com.lordedex.askrav.DataBase;
import com.lordedex.askrav.UserManagement;
import com.lordedex.askrav.activity.FullScreenImageActivity;
import com.lordedex.askrav.firebasestorage.MyUploadService;
import com.lordedex.askrav.model.Conversation;
import com.lordedex.askrav.model.Question;
import com.lordedex.askrav.viewholder.ConversationViewHolder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationActivity extends BaseQuestionActivity implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "ConversationActivity";
    /**
     * Image messages are stored as "downloadUrl%%%fileName". The part before the splitter is
     * loaded for display, and the part after names the file under photos/<questionKey> in Storage
     * so it can be deleted. "%%%" has no regex meaning, so String.split treats it literally.
     */
    private static final String PHOTO_SPLITTER = "%%%";
    /**
     * Static key of the question on screen, set in onStart and cleared in onStop, so it is null
     * whenever no instance of this activity is started.
     */
    public static String sQuestionOpenKey;
    /**
     * Created anew in every onStart, so it is null before the first onStart.
     */
    private ConversationAdapter mAdapter;
    private CollectionReference mConversationsReference;
    private CollectionReference mPushReference;
    private RecyclerView mConversationsRecycler;
    private View mResponseForm;
    private ImageButton mResponseButton;
    private EditText mConversationField;
    private CheckBox displayPublic;

    private Uri mDownloadUrl = null;
    private Uri mFileUri = null;
    /**
     * Set only when an admin posts, so the list jumps to each newly added visible message from
     * then on.
     */
    private boolean mScrollToBottom;
    private boolean isAdmin;
    private boolean isAnswered;
    private boolean isLocked;

    /**
     * Registered in onStart and unregistered in onStop, so upload results that arrive while
     * stopped are not seen. It hides the progress dialog for any action in the service's filter
     * before handling the two upload outcomes.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive:" + intent);
            hideProgressDialog();

            switch (intent.getAction()) {
                case "upload_completed":
                case "upload_error":
                    onUploadResultIntent(intent);
                    break;
            }
        }
    };

    /**
     * A missing download URL is treated as failure. On success the URL and the uploaded file's
     * last path segment are joined with PHOTO_SPLITTER and posted as message type 1 (image). For
     * example, URL U and file uri .../crop123.jpg become "U%%%crop123.jpg".
     */
    private void onUploadResultIntent(Intent intent) {
        // Got a new intent from MyUploadService with a success or failure
        mDownloadUrl = intent.getParcelableExtra("extra_download_url");
        mFileUri = intent.getParcelableExtra("extra_file_uri");
        if (mDownloadUrl == null) {
            showMessageDialog("Error", "Failed to upload the image");
        } else {
            response(1, this.mDownloadUrl + PHOTO_SPLITTER + this.mFileUri.getLastPathSegment());
        }
    }

    private void showMessageDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .create()
                .show();
    }

    /**
     * super.onCreate runs first because mQuestionReference, inherited from the base activity, is
     * used right away to derive the conversations and push-token subcollections. Admins get the
     * moderation menu and the public-visibility checkbox, and the donate button is hidden for
     * them. The final call clears the notification with id 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConversationsReference = mQuestionReference.collection(DataBase.CONVERSATIONS);
        mPushReference = mQuestionReference.collection(DataBase.PUSH_NOTIFICATIONS);

        // Initialize Views
        setContentView(R.layout.conversation_layout);
        // display public
        displayPublic = findViewById(R.id.publish_it);

        View menu = findViewById(R.id.menu);
        menu.setOnClickListener(this::showPopupMenu);
        findViewById(R.id.back).setOnClickListener((o) -> finish());
        findViewById(R.id.button_camera).setOnClickListener((v) -> launchCamera());
        View donate = findViewById(R.id.donate);
        donate.setOnClickListener(this::showDonateDialog);
        // Read once here, so a change in admin status only takes effect when the activity is
        // recreated.
        isAdmin = UserManagement.isAdmin();
        if (isAdmin) {
            donate.setVisibility(View.GONE);
            displayPublic.setVisibility(View.VISIBLE);
            menu.setVisibility(View.VISIBLE);
        }
        mResponseButton = findViewById(R.id.button_response);
        mConversationField = findViewById(R.id.field_conversation_text);
        mResponseForm = findViewById(R.id.response_form);

        mConversationsRecycler = findViewById(R.id.recycler_conversations);
        mConversationsRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Click listeners
        mResponseButton.setOnClickListener(this::response);
        // Cancel any notification that opened this activity
        NotificationManagerCompat
                .from(this)
                .cancel(0);
    }

    /**
     * The menu is rebuilt on each tap from isAnswered and isLocked, which onDataChange keeps in
     * step with the question document. So each toggle offers only the opposite of the current
     * state.
     */
    private void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, R.id.menu_delete_conversation, 1, R.string.delete_button);
        if (!isAnswered) {
            menu.add(Menu.NONE, R.id.menu_mark_as_answered, 2, R.string.mark_as_answered);
        } else {
            menu.add(Menu.NONE, R.id.menu_mark_as_not_answered, 2, R.string.mark_as_not_answered);
        }
        if (!isLocked) {
            menu.add(Menu.NONE, R.id.menu_lock_discussion, 3, R.string.lock_discussion);
        } else {
            menu.add(Menu.NONE, R.id.menu_unlock_discussion, 3, R.string.unlock_discussion);
        }
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_delete_conversation:
                    // This runs only after the user confirms. It first deletes every image file in
                    // Storage, then showDeleteDialog deletes the question document itself.
                    showDeleteDialog((v_) -> {
                        // Iterates only the visible list. For admins every conversation is
                        // visible, so all images are covered.
                        for (Conversation conversation : mAdapter.mConversations) {
                            if (conversation.message_type == 1) {
                                // parts[1] is the Storage file name appended by
                                // onUploadResultIntent.
                                String[] parts = conversation.message.split(PHOTO_SPLITTER);
                                String photoname = parts[1];
                                StorageReference deleteRef = FirebaseStorage.getInstance()
                                        .getReference()
                                        .child("photos")
                                        .child(mQuestionKey)
                                        .child(photoname);
                                deleteRef.delete();
                            }
                        }
                    }, mQuestionReference);
                    return true;
                case R.id.menu_mark_as_answered: {
                    // The toast appears at once and does not wait for the transaction to finish.
                    runTransaction((q) -> q.answered = true);
                    Toast.makeText(this, R.string.marked_as_answered, Toast.LENGTH_LONG).show();
                    return true;
                }
                case R.id.menu_mark_as_not_answered: {
                    runTransaction((q) -> q.answered = false);
                    Toast.makeText(this, R.string.marked_as_not_answered, Toast.LENGTH_LONG).show();
                    return true;
                }
                case R.id.menu_lock_discussion: {
                    runTransaction((q) -> q.locked_discussion = true);
                    Toast.makeText(this, R.string.discussion_locked, Toast.LENGTH_LONG).show();
                    return true;
                }
                case R.id.menu_unlock_discussion: {
                    runTransaction((q) -> q.locked_discussion = false);
                    Toast.makeText(this, R.string.discussion_unlocked, Toast.LENGTH_LONG).show();
                    return true;
                }
                default:
                    return false;
            }
        });
        popup.show();
    }

    /**
     * Blank input only sets an error on the field. Anything else is posted as a text message, type
     * 0.
     */
    private void response(View v) {
        String body = mConversationField.getText().toString();
        if (TextUtils.isEmpty(body)) {
            mConversationField.setError(getString(R.string.required));
        } else {
            response(0, body);
        }
    }

    /**
     * Assumes a signed-in user. Admin replies are written immediately. Non-admins first ask for
     * their instance token and post whether or not that succeeds, with a null token on failure.
     * The confirmation dialog is shown only for non-admins, after the write has been started.
     */
    private void response(int message_type, String message) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String name = user.getDisplayName();
        if (isAdmin) {
            mScrollToBottom = true;
            addResponse(name, message_type, message, null);
        } else {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task -> {
                        String token = null;
                        if (task.isSuccessful()) {
                            token = task.getResult().getToken();
                            Log.d(TAG, "Push token received");
                        }
                        addResponse(name, message_type, message, token);
                        showResponseSentDialog();
                    });
        }
    }

    /**
     * The conversation's type is 1 for admin and 0 otherwise. onBindViewHolder shows the author
     * name only for type 1.
     */
    private void addResponse(String name, int message_type, String message, String token) {
        Conversation conversation = new Conversation(UserManagement.getUid(), isAdmin ? 1 : 0,
                message_type, name, message);
        // The question is read and rewritten in the same transaction, so the answered flag and the
        // new message are committed together.
        mFirestore.runTransaction((transaction) -> {
            DocumentSnapshot snapshot = transaction.get(mQuestionReference);
            Question question = snapshot.toObject(Question.class);
            // An admin reply marks the question answered, and a user reply marks it unanswered
            // again.
            question.answered = isAdmin;
            // Admin messages are public immediately. User messages keep display_public at its
            // default, so only the author and admins see them until an admin publishes them.
            if (isAdmin) {
                conversation.display_public = true;
            } else if (!TextUtils.isEmpty(token)) {
                Map<String, Object> tokenData = new HashMap<>();
                tokenData.put("PushToken", token);
                transaction.set(mPushReference.document(UserManagement.getUid()), tokenData);
            }
            transaction.set(mQuestionReference, question);
            transaction.set(mConversationsReference.document(), conversation);
            return null;
        });
        // The field is cleared right away, before the transaction completes.
        mConversationField.setText(null);
    }

    /**
     * Called with the current question. It keeps the admin checkbox and the menu state in step
     * with it, hides the reply form from non-admins when the discussion is locked, and counts
     * unique viewers.
     */
    @Override
    protected void onDataChange(@NonNull Question question) {
        if (isAdmin) {
            displayPublic.setEnabled(question.publishing_allowed);
            displayPublic.setChecked(question.display_public);
            // The listener is attached after setChecked, so filling in the box on the first load
            // does not start a transaction.
            displayPublic.setOnCheckedChangeListener(this);
        } else if (!UserManagement.getUid().equals(question.uid) && ! question.times_opened.containsKey(UserManagement.getUid())) {
            runTransaction((q) -> {
                q.times_opened_count++;
                q.times_opened.put(UserManagement.getUid(), true);
            });
        }
        isAnswered = question.answered;
        isLocked = question.locked_discussion;
        // Admins can always reply, even in a locked discussion.
        mResponseForm.setVisibility((isAdmin || !question.locked_discussion) ? View.VISIBLE : View.GONE);
    }

    /**
     * A fresh adapter, and with it a fresh snapshot listener, is made on each start. The first
     * snapshot delivers every existing message as ADDED, so the lists are rebuilt from empty.
     */
    @Override
    public void onStart() {
        super.onStart();

        mAdapter = new ConversationAdapter(this, mConversationsReference.orderBy(Conversation.FIELD_TIMESTAMP, Query.Direction.ASCENDING));
        mConversationsRecycler.setAdapter(mAdapter);

        // Listen for downloads and uploads
        sQuestionOpenKey = mQuestionKey;

        // Paired with the unregister in onStop. Without it, upload results would never reach
        // onUploadResultIntent.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(mBroadcastReceiver, MyUploadService.getIntentFilter());
    }

    /**
     * Detaches the adapter's Firestore listener so no updates arrive while stopped. onStart will
     * replace the adapter anyway.
     */
    @Override
    public void onStop() {
        super.onStop();
        sQuestionOpenKey = null;
        mAdapter.cleanupListener();
        // Unregister download receiver
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Only the crop result is handled. A cancelled crop, which is neither OK nor the error code,
     * does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult:" + requestCode + ":" + resultCode + ":" + data);
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // Local image URI from camera intent
                    mFileUri = result.getUri();
                    // Starts the upload that ends in the broadcast handled by mBroadcastReceiver.
                    if (mFileUri != null) {
                        uploadFromUri(mFileUri);
                    } else {
                        Log.w(TAG, "File URI is null");
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                    Toast.makeText(this, R.string.taking_picture_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Resets mDownloadUrl so no earlier URL remains while this upload runs. The service receives
     * the file uri and the question key, and the progress dialog stays up until the receiver hides
     * it.
     */
    private void uploadFromUri(Uri fileUri) {
        Log.d(TAG, "uploadFromUri:src:" + fileUri.toString());
        // Save the File URI
        mFileUri = fileUri;
        mDownloadUrl = null;
        // Start MyUploadService to upload the file
        startService(new Intent(this, MyUploadService.class)
                .putExtra("extra_file_uri", fileUri)
                .putExtra("extra_question_key", mQuestionKey)
                .setAction("action_upload"));
        // Show loading spinner
        showProgressDialog(getString(R.string.progress_uploading));
    }

    /**
     * Opens the crop screen with a 1:1 aspect ratio and a minimum result of 512×512. Its result
     * comes back to onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void launchCamera() {
        Log.d(TAG, "launchCamera");
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMinCropResultSize(512, 512)
                .setAspectRatio(1, 1)
                .start(this);
    }

    /**
     * The anchor view is not used. The positive button opens the donate URL in whatever app
     * handles ACTION_VIEW.
     */
    private void showDonateDialog(View anchor) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.donate_to_support_application_maintenance_and_development);
        builder.setPositiveButton(R.string.donate_button, (dialog, which) -> {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.donate_url)));
                startActivity(i);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        });
        builder.setNegativeButton(R.string.close_button, (dialog, which) -> Log.d("Donate", "negative"));

        builder.show();
    }

    private void showResponseSentDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.respnse_sent);
        builder.setPositiveButton(R.string.close_button, null);
        builder.show();
    }

    /**
     * On "yes", onYes runs before r is deleted and always receives a null view, so callers must
     * not rely on that argument.
     */
    private void showDeleteDialog(View.OnClickListener onYes, DocumentReference r) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_question);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            onYes.onClick(null);
            r.delete();
        });
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    /**
     * Only registered for admins, in onDataChange. It writes the checkbox state to the question's
     * display_public flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        runTransaction((question) -> question.display_public = isChecked);
    }

    /**
     * Holds two parallel lists. mConversationMetadata holds every message document in query order
     * with its id and whether it is shown. mConversations holds only the shown ones, in the same
     * relative order. Every change must keep the count of display==true entries equal to
     * mConversations.size().
     */
    private class ConversationAdapter extends RecyclerView.Adapter<ConversationViewHolder> {
        private Context mContext;
        private Query mQuery;
        /**
         * One entry per received document, visible or not. Its order is the order in which the
         * documents were added.
         */
        private List<ConversationMetadata> mConversationMetadata = new ArrayList<>();
        private List<Conversation> mConversations = new ArrayList<>();

        /**
         * Null after cleanupListener. Set in the constructor, so the listener starts as soon as
         * the adapter exists.
         */
        private ListenerRegistration mChildEventListener;

        public ConversationAdapter(final Context context, Query query) {
            mContext = context;
            mQuery = query;
            // Each snapshot's changes are applied one at a time, in the order Firestore lists
            // them.
            mChildEventListener = mQuery.addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
                    // On error, value may be null, so the method returns before reading any
                    // changes.
                    if (error != null) {
                        Log.w(TAG, "onEvent:error", error);
                        onCancelled(error);
                        return;
                    }

                    // Dispatch the event
                    Log.d(TAG, "onEvent:numChanges:" + value.getDocumentChanges().size());
                    for (DocumentChange change : value.getDocumentChanges()) {
                        switch (change.getType()) {
                            case ADDED:
                                onDocumentAdded(change);
                                break;
                            case REMOVED:
                                onDocumentRemoved(change);
                                break;
                            case MODIFIED:
                                onDocumentModified(change);
                                break;
                        }
                    }
                }
            });
        }

        /**
         * Appends at the end of both lists. This relies on the ascending timestamp order putting
         * new messages last. Documents that fail to map are ignored and get no metadata entry.
         */
        public void onDocumentAdded(DocumentChange change) {
            DocumentSnapshot snapshot = change.getDocument();
            Log.d(TAG, "onChildAdded:" + snapshot.getId());

            Conversation conversation = snapshot.toObject(Conversation.class);
            if (conversation == null) {
                return;
            }
            String conversation_id = snapshot.getId();
            // A message is shown if the viewer is an admin, the message is public, or the viewer
            // wrote it. For example, a non-admin sees another user's message only after an admin
            // sets display_public.
            boolean publish = isAdmin || conversation.display_public || UserManagement.getUid().equals(conversation.uid);
            mConversationMetadata.add(new ConversationMetadata(conversation_id, publish));
            if (publish) {
                mConversations.add(conversation);
                // The position is the last index after the add, which keeps the RecyclerView in
                // step with mConversations.
                notifyItemInserted(mConversations.size() - 1);
                if (mScrollToBottom) {
                    mConversationsRecycler.scrollToPosition(mConversations.size() - 1);
                }
            }
        }

        /**
         * Handles visibility changes as well as edits. A message that becomes hidden is removed,
         * one that becomes visible is inserted, and one still visible is replaced. A message
         * hidden before and after is left alone.
         */
        public void onDocumentModified(DocumentChange change) {
            DocumentSnapshot snapshot = change.getDocument();
            Log.d(TAG, "onChildChanged:" + snapshot.getId());

            // A comment has changed, use the key to determine if we are displaying this
            // comment and if so displayed the changed comment.
            Conversation newConversation = snapshot.toObject(Conversation.class);
            if (newConversation == null) {
                return;
            }
            String conversationKey = snapshot.getId();
            // The index counts visible entries before this one, so it is both the message's
            // position in mConversations and the right place to insert it. For example, with
            // metadata [a shown, b hidden, c shown], index("b") is 1, and inserting b there gives
            // [a, b, c].
            int conversationIndex = indexOfConversation(conversationKey);
            if (conversationIndex > -1) {
                boolean publishNewConversation = isAdmin || newConversation.display_public || UserManagement.getUid().equals(newConversation.uid);
                ConversationMetadata md = getConversationMetadata(conversationKey);
                boolean conversationWasPublished = md.display;
                // The display flag still holds the old state here. It is updated only after the
                // list edit, because the index was computed from the old flags.
                if (!publishNewConversation && conversationWasPublished) {
                    mConversations.remove(conversationIndex);
                    notifyItemRemoved(conversationIndex);
                } else if (publishNewConversation && !conversationWasPublished) {
                    mConversations.add(conversationIndex, newConversation);
                    notifyItemInserted(conversationIndex);
                } else if (publishNewConversation) {
                    mConversations.set(conversationIndex, newConversation);
                    notifyItemChanged(conversationIndex);
                }
                // Updated on every path, including hidden-to-hidden, so the metadata always
                // matches the new document.
                md.display = publishNewConversation;
            } else {
                Log.w(TAG, "onChildChanged:unknown_child:" + conversationKey);
            }

        }

        /**
         * Finds the metadata by id alone, through ConversationMetadata.equals, whatever the
         * display flag. It then drops the visible copy only if one was shown.
         */
        public void onDocumentRemoved(DocumentChange change) {
            DocumentSnapshot snapshot = change.getDocument();
            Log.d(TAG, "onChildRemoved:" + snapshot.getId());

            // A comment has changed, use the key to determine if we are displaying this
            // comment and if so remove it.
            Conversation conversation = snapshot.toObject(Conversation.class);
            String conversationKey = snapshot.getId();
            int conversationIndex = mConversationMetadata.indexOf(new ConversationMetadata(conversationKey, false));
            if (conversationIndex > -1) {
                // Computed before the metadata entry is removed, because indexOfConversation walks
                // mConversationMetadata.
                int realIndex = indexOfConversation(conversationKey);
                // The metadata entry is dropped even if the message was hidden, so hidden messages
                // leave no stale entry behind.
                ConversationMetadata md = mConversationMetadata.remove(conversationIndex);
                if (realIndex > -1 && md.display) {
                    mConversations.remove(realIndex);
                    notifyItemRemoved(realIndex);
                }
            } else {
                Log.w(TAG, "onChildRemoved:unknown_child:" + conversationKey);
            }
        }

        public void onCancelled(FirebaseFirestoreException error) {
            Log.w(TAG, "postConversations:onCancelled", error);
            Toast.makeText(mContext, "Failed to load data.", Toast.LENGTH_SHORT).show();
        }

        /**
         * Uses message_type as the view type: 0 is text, and any other value uses the image
         * layout.
         */
        @Override
        public int getItemViewType(int position) {
            return mConversations.get(position).message_type;
        }

        @NonNull
        @Override
        public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than 0 inflates the image layout.
            @LayoutRes int layout = viewType == 0 ? R.layout.item_conversation : R.layout.item_conversation_image;
            return new ConversationViewHolder(LayoutInflater.from(mContext)
                    .inflate(layout, parent, false));
        }

        /**
         * Fills the author label, then either the text or the image, then either the admin
         * controls or the pending marker. It also sets up the tap that opens the image full
         * screen.
         */
        @Override
        public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
            Conversation conversation = mConversations.get(position);
            // Admin messages, type 1, show the sender's name. All others show the question-content
            // label instead.
            String prefix = conversation.type == 1 ? conversation.name : getString(R.string.question_content);
            holder.authorView.setText(prefix + ":");
            if (getItemViewType(position) == 0) {
                holder.bodyView.setText(conversation.message);
            } else {
                // Only the download URL, the part before PHOTO_SPLITTER, is passed to Glide, and
                // the placeholder shows until it loads.
                Glide.with(ConversationActivity.this)
                        .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_img))
                        .load(conversation.message.split(PHOTO_SPLITTER)[0])
                        .into(holder.photoView);

                // "transition" is the shared-element name for the animated open of
                // FullScreenImageActivity, which receives the same URL.
                holder.photoView.setOnClickListener((view) -> {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            ConversationActivity.this,
                            view,
                            "transition");
                    Intent intent = new Intent(view.getContext(), FullScreenImageActivity.class);
                    intent.putExtra("PHOTO_URL_EXTRA", conversation.message.split(PHOTO_SPLITTER)[0]);
                    ActivityCompat.startActivity(ConversationActivity.this, intent, options.toBundle());
                });
            }
            // Decorate the view for admin
            if (isAdmin) {
                // The adapter position is used directly as the metadata index. This matches only
                // because, for admins, every entry is shown, so the two lists line up one to one.
                ConversationMetadata md = mConversationMetadata.get(position);
                final DocumentReference ref = mConversationsReference.document(md.ref);
                holder.publishConversation.setVisibility(View.VISIBLE);
                // Recycled holders keep the previous item's listener. Clearing it before
                // setChecked stops that listener from firing and writing to another message's
                // document.
                holder.publishConversation.setOnCheckedChangeListener(null);
                holder.publishConversation.setChecked(conversation.display_public);
                holder.publishConversation.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    runTransaction(ref, Conversation.class, (c) -> c.display_public = isChecked);
                });
                holder.deleteConversation.setVisibility(View.VISIBLE);
                // Deletes the image file from Storage first, for image messages, and then the
                // message document itself. The resulting REMOVED event then takes it out of the
                // list.
                holder.deleteConversation.setOnClickListener((v) -> {
                    showDeleteDialog((v_) -> {
                        if (conversation.message_type == 1) {
                            String[] parts = conversation.message.split(PHOTO_SPLITTER);
                            String photoname = parts[1];
                            StorageReference deleteRef = FirebaseStorage.getInstance()
                                    .getReference()
                                    .child("photos")
                                    .child(mQuestionKey)
                                    .child(photoname);
                            deleteRef.delete();
                        }
                    }, ref);
                });
            } else {
                // Non-admins only see non-public messages when they wrote them, so the pending
                // icon marks their own messages still awaiting publication.
                if (conversation.display_public) {
                    holder.pendingIcon.setVisibility(View.GONE);
                } else {
                    holder.pendingIcon.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }

        /**
         * Nulling the registration makes a second call do nothing.
         */
        public void cleanupListener() {
            if (mChildEventListener != null) {
                mChildEventListener.remove();
                mChildEventListener = null;
            }
        }

        /**
         * Tracks every message document by id, with whether it is currently in mConversations.
         */
        private class ConversationMetadata {
            String ref;
            boolean display;

            public ConversationMetadata(String ref, boolean display) {
                this.ref = ref;
                this.display = display;
            }

            /**
             * Compares only ref, so indexOf finds an entry by document id whatever its display
             * flag. Non-null arguments are assumed to be ConversationMetadata.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                return obj != null && ((ConversationMetadata) obj).ref.equals(ref);
            }
        }

        /**
         * Returns the number of visible entries before the matching ref, or -1 if the ref is
         * unknown. That number is the message's position in mConversations when it is visible, and
         * its insertion point when it is hidden.
         */
        private int indexOfConversation(String ref) {
            int count = 0;
            for (ConversationMetadata md : mConversationMetadata) {
                if (md.ref.equals(ref)) {
                    return count;
                }
                if (md.display) {
                    count++;
                }
            }
            return -1;
        }

        /**
         * Returns null if the ref is absent. onDocumentModified calls it only after
         * indexOfConversation has found the ref.
         */
        private ConversationMetadata getConversationMetadata(String ref) {
            for (ConversationMetadata md : mConversationMetadata) {
                if (md.ref.equals(ref)) {
                    return md;
                }
            }
            return null;
        }

    }

}
