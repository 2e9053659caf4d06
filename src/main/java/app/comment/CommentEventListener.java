package app.comment;

import com.google.firebase.database.DataSnapshot;

import de.dranotro.freepcgames.models.ChatModell;
import de.dranotro.freepcgames.models.ChatWithChild;
import de.dranotro.freepcgames.ui.comment.Comment;

/**
 * Adds each stored comment to the Comment fragment's list.
 */
public class CommentEventListener implements com.google.firebase.database.ChildEventListener {
    public final Comment comment;
    public CommentEventListener(Comment comment){
        this.comment = comment;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        // Firebase calls this once for every child already present and again for each new one, so
        // entries are appended in arrival order, each paired with its database key.
        comment.chatAdapter.chatList.add(new ChatWithChild(snapshot.getValue(ChatModell.class), snapshot.getKey()));
        // The whole list is redrawn after every single addition.
        comment.chatAdapter.notifyDataSetChanged();
    }
}
