package app.comment;

import de.dranotro.freepcgames.ui.comment.Comment;

/**
 * Only stores the Comment it was created with; declares no methods.
 */
public class CommentEventListener implements c.e.d.u.b_2 {
    public final Comment comment;
    public CommentEventListener(Comment comment){
        this.comment = comment;
    }
}
