/*
 * Builds the comment list for AppState.selectedGame: a one-column grid over a ChatAdapter that
 * starts empty, whose entries come from CommentEventListener on the database child comments/<game
 * name>. The adapter's currentUser holds the Firebase user, signed in anonymously when none
 * exists. The send button reads that user to author a new ChatModell that also records
 * MainActivity.isPremium. With no selected game the method returns before any database or button
 * setup, and with no network a dialog covers the screen that only the reload listener can close.
 */
package de.dranotro.freepcgames.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChatAdapter;
import app.comment.CommentCallbackListener;
import app.comment.CommentConnectionClickListener;
import app.comment.CommentEventListener;
import app.comment.CommentSpanSizeLookup;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.helper.AppState;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.models.ChatModell;
import de.dranotro.freepcgames.models.ChatWithChild;

import java.util.ArrayList;

/**
 * The offer screen's comments: lists the comments stored for the opened game and posts new ones.
 */
public class Comment extends Fragment {
    public View rootView;
    public Dialog noInternetDialog;
    public ChatAdapter chatAdapter;
    public RecyclerView commentRecyclerView;
    public EditText commentInput;
    public DatabaseReference commentsReference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        commentRecyclerView = rootView.findViewById(R.id.commentRecyclerView);
        commentInput = rootView.findViewById(R.id.commentInput);

        // Starts with no entries; rows appear only as the child listener adds them.
        chatAdapter = new ChatAdapter(new ArrayList<ChatWithChild>());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        // A span count of 1 gives a single column; CommentSpanSizeLookup decides how many spans
        // each row takes.
        layoutManager.setSpanSizeLookup(new CommentSpanSizeLookup(this));
        commentRecyclerView.setLayoutManager(layoutManager);
        commentRecyclerView.setAdapter(chatAdapter);

        final FirebaseAuth auth = FirebaseAuth.getInstance();
        // The send handler reads this field; it stays null until an existing or newly signed-in
        // user is known.
        chatAdapter.currentUser = auth.getCurrentUser();
        if (chatAdapter.currentUser == null) {
            auth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    // Reads the user again after the sign-in attempt, which leaves it null if
                    // sign-in failed; notifyDataSetChanged rebinds the rows with the new user.
                    chatAdapter.currentUser = auth.getCurrentUser();
                    chatAdapter.notifyDataSetChanged();
                }
            });
        }

        // Returning here leaves the send button without a click listener and skips the network
        // check.
        if (AppState.selectedGame == null) {
            // No offer: the details tab sends the user back to the main screen.
            return rootView;
        }
        // Comments are keyed by game name, so offers with the same name share one thread.
        commentsReference = FirebaseDatabase.getInstance().getReference("comments").child(AppState.selectedGame.getGameName());
        commentsReference.addChildEventListener(new CommentEventListener(this));

        rootView.findViewById(R.id.sendCommentButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = commentInput.getText().toString().trim();
                FirebaseUser user = chatAdapter.currentUser;
                // Text that is empty after trimming, or a missing user, sends nothing, and the
                // input is left as it was.
                if (text.isEmpty() || user == null) {
                    return;
                }
                // A user without a photo is stored with an empty image string.
                String image = user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString();
                // The premium flag is read at the moment of sending, so a purchase made later does
                // not change comments already posted.
                ChatModell chatModell = new ChatModell(user.getDisplayName(), user.getUid(), text,
                        AppState.selectedGame.getGameName(), image, MainActivity.isPremium);
                // push creates a new unique child key, so each comment is added rather than
                // overwriting another; the write result goes to CommentCallbackListener.
                commentsReference.push().setValue(chatModell, new CommentCallbackListener(Comment.this));
            }
        });

        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
        // The network is checked once, when the view is created.
        if (nInfo == null || !nInfo.isConnectedOrConnecting()) {
            noInternetDialog = new Dialog(getContext());
            noInternetDialog.setContentView(R.layout.no_internet);
            Button reloadButton = noInternetDialog.findViewById(R.id.reloadButton);
            reloadButton.setOnClickListener(new CommentConnectionClickListener(this));
            // A transparent window background lets the no_internet layout draw its own shape.
            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With cancelable and cancel-on-outside-touch both off, neither back nor a tap outside
            // closes it; only CommentConnectionClickListener can.
            noInternetDialog.setCancelable(false);
            noInternetDialog.setCanceledOnTouchOutside(false);
            noInternetDialog.show();
        }
        return rootView;
    }
}
