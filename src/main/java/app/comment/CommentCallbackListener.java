package app.comment;

import c.e.d.u.o;

import de.dranotro.freepcgames.ui.comment.Comment;

/**
 * Only stores the Comment it was created with; declares no methods.
 */
public class CommentCallbackListener implements o  {
    public final Comment comment;
    public CommentCallbackListener(Comment comment){
        this.comment = comment;
    }
}
