/*
 * Tests posting comments on an offer. openComments taps a card in the main list, builds the offer
 * screen from the Intent that tap produced and selects its second tab. It then finds the Comment
 * fragment and waits until the chat adapter knows the signed-in user. send fills the input and
 * presses the send button. The tests check three things: sent texts are appended in order and
 * drawn right-aligned as the user's own, they do not appear under another game, and a blank text
 * adds nothing.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.dranotro.freepcgames.models.ChatWithChild;
import de.dranotro.freepcgames.ui.comment.Comment;
import de.dranotro.freepcgames.ui.home.ScrollingWithComment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    /** Taps the Keep list's row as a user would and returns the offer's comments tab, signed in. */
    static Comment openComments(MainActivity main, int row) {
        // AppHost.tapCard returns the Intent the card tap started, and building
        // ScrollingWithComment from it opens that row's offer.
        ScrollingWithComment offer = Robolectric.buildActivity(ScrollingWithComment.class,
                AppHost.tapCard(main, R.id.listView, row)).setup().get();
        ((TabLayout) offer.findViewById(R.id.tabs)).getTabAt(1).select();
        Comment comment = null;
        // Only the last Comment fragment found is kept; if there is none, comment stays null.
        for (Fragment f : offer.getSupportFragmentManager().getFragments()) {
            if (f instanceof Comment) comment = (Comment) f;
        }
        // Copied to a final local because a lambda cannot capture comment, which is reassigned in
        // the loop.
        Comment found = comment;
        AppHost.waitUntil(() -> found.chatAdapter.currentUser != null);
        return found;
    }

    static void send(Comment comment, String text) {
        comment.commentInput.setText(text);
        comment.rootView.findViewById(R.id.sendCommentButton).performClick();
    }

    @Test
    public void postedCommentsAreListedInOrderAsOwnAndOnlyForTheirGame() {
        MainActivity main = AppHost.startMain();
        Comment comment = openComments(main, 0);
        int before = comment.chatAdapter.getItemCount();
        // The System.nanoTime suffix keeps each run's texts unique, so they cannot be confused
        // with comments already stored for the game.
        String[] texts = {"first " + System.nanoTime(), "second " + System.nanoTime()};
        for (String text : texts) {
            send(comment, text);
            // The input is expected to empty after a send, so waiting for that keeps the two posts
            // in sequence and their order fixed.
            AppHost.waitUntil(() -> comment.commentInput.getText().length() == 0);
        }
        assertEquals(before + 2, comment.chatAdapter.getItemCount());
        RecyclerView list = comment.rootView.findViewById(R.id.commentRecyclerView);
        for (int i = 0; i < 2; i++) {
            int position = before + i;
            // A row may not be laid out right after the adapter grows, so the test waits for a
            // view holder at that position.
            AppHost.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            LinearLayout row = (LinearLayout) list.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.message)).getText().toString());
            // The mask drops the vertical bits, so for example END|CENTER_VERTICAL still compares
            // equal to END.
            assertEquals(Gravity.END, row.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        }
        // Row 1 is another game, so none of its comments may carry the prefixes posted here.
        for (ChatWithChild chat : openComments(main, 1).chatAdapter.chatList) {
            assertFalse(chat.getChatModell().getMsg().startsWith("first ")
                    || chat.getChatModell().getMsg().startsWith("second "));
        }
    }

    @Test
    public void blankCommentIsNotPosted() {
        Comment comment = openComments(AppHost.startMain(), 0);
        int before = comment.chatAdapter.getItemCount();
        send(comment, "   ");
        // Given an always-true condition, so AppHost's wait step runs once between the send and
        // the count check.
        AppHost.waitUntil(() -> true);
        assertEquals(before, comment.chatAdapter.getItemCount());
    }
}
