package app.comment;

import androidx.recyclerview.widget.GridLayoutManager;

import de.dranotro.freepcgames.ui.comment.Comment;

public class CommentSpanSizeLookup extends GridLayoutManager.c_2 {
    public final Comment comment;
    public CommentSpanSizeLookup(Comment comment){
        this.comment = comment;
    }
    @Override
    public int c(int position) {
        if(comment.chatAdapter != null){
            return 1;
        }
        else return -1;
    }
}
