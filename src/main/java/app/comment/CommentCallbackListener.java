package app.comment;

import android.widget.Toast;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import de.dranotro.freepcgames.ui.comment.Comment;

/**
 * Clears the text field once a comment is stored, or shows why it was not.
 */
public class CommentCallbackListener implements DatabaseReference.CompletionListener  {
    public final Comment comment;
    public CommentCallbackListener(Comment comment){
        this.comment = comment;
    }

    @Override
    public void onComplete(DatabaseError error, DatabaseReference reference) {
        if (error == null) {
            comment.commentInput.setText("");
        } else {
            Toast.makeText(comment.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
