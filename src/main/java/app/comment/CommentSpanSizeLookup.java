/*
 * Gives every grid position a span of 1 once comment.chatAdapter is set, and -1 before that.
 */
package app.comment;

import androidx.recyclerview.widget.GridLayoutManager;

import de.dranotro.freepcgames.ui.comment.Comment;

public class CommentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final Comment comment;
    public CommentSpanSizeLookup(Comment comment){
        this.comment = comment;
    }
    @Override
    public int getSpanSize(int position) {
        if(comment.chatAdapter != null){
            return 1;
        }
        else return -1;
    }
}
