/*
 * Robolectric tests of the saved-chat history screen, reached the way a user gets there: through
 * MainActivity in chat mode, the drawer's history item, and then the HistoryActivity it starts.
 * Chats are seeded before launch as a JSON array in the "history" pref, each entry holding a
 * prompt, a response and an id. stored() reads that pref back, so deletions are checked against
 * what is persisted and not only against the visible list. The tests cover expanding, collapsing,
 * deleting and sharing a row, binding rows correctly after a scroll, and the empty state.
 */
package com.dralador.basegpt.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.idle;
import static com.dralador.supergpt.TestSupport.pref;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.dralador.supergpt.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: browse, expand, share and delete the saved chats. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    @Before
    public void resetSharedState() {
        // This clears prefs and state left by earlier tests, so a history seeded in one test does
        // not appear in the next.
        TestSupport.reset();
    }


    private static String stored() {
        // This returns "" when nothing is stored, so a contains check simply comes out false
        // instead of throwing.
        return context().getSharedPreferences("history", 0).getString("history", "");
    }

    /** The history from the chat hub's drawer. */
    private static HistoryActivity openHistory() {
        // Both prefs are set before launch so that MainActivity opens the chat hub, whose drawer
        // has the history item.
        pref("introCompleted", true);
        pref("appMode", "chat");
        MainActivity main = TestSupport.launch(MainActivity.class);
        // The drawer listener is called directly instead of tapping the menu. follow then returns
        // the HistoryActivity that main started.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_history));
        return TestSupport.follow(main, HistoryActivity.class);
    }

    @Test
    public void savedChatsAreListedExpandedSharedAndDeleted() {
        // Rows appear in stored order and show the prompt as their title, so child 1 is "Second
        // question".
        pref("history", "[{\"prompt\":\"First question\",\"response\":\"First answer\",\"id\":1},"
                + "{\"prompt\":\"Second question\",\"response\":\"Second answer\",\"id\":2}]");
        HistoryActivity history = openHistory();
        RecyclerView list = history.historyList;
        assertEquals(View.VISIBLE, history.chatsView.getVisibility());
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("Second question", ((TextView) second.findViewById(R.id.tvTitle)).getText().toString());
        TextView content = second.findViewById(R.id.tvContent);
        // Answers start collapsed. Tapping the title expands the answer and shows the response
        // text.
        assertEquals(View.GONE, content.getVisibility());

        second.findViewById(R.id.tvTitle).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("Second answer", content.getText().toString());

        // After deleting row 0 and idling, the same view object that held the second item sits at
        // position 0. The item was removed rather than the list being rebuilt, and the pref was
        // rewritten without the deleted chat.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        idle(100);
        assertEquals(1, list.getChildCount());
        assertEquals(second, list.getChildAt(0));
        assertTrue(stored().contains("Second question"));
        assertFalse(stored().contains("First question"));

        second.findViewById(R.id.btnShare).performClick();
        // The share goes through a chooser, so the real ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT. Its text is the prompt, a blank line, the answer, a newline and
        // then the signature line.
        Intent chooser = shadowOf(history).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Second question\n\nSecond answer\nShared from SuperGPT", share.getStringExtra(Intent.EXTRA_TEXT));
        // btnExpend toggles the same content view back to GONE.
        second.findViewById(R.id.btnExpend).performClick();
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void aLongHistoryShowsEachRowsOwnQuestionWhenScrolled() {
        StringBuilder json = new StringBuilder("[");
        // Thirty entries, "Question i" paired with "Answer i", are more than fit on screen, so
        // scrolling recycles row views.
        for (int i = 1; i <= 30; i++) {
            json.append(i > 1 ? "," : "").append("{\"prompt\":\"Question ").append(i).append("\",\"response\":\"Answer ").append(i).append("\",\"id\":").append(i).append("}");
        }
        pref("history", json.append("]").toString());
        RecyclerView list = openHistory().historyList;
        // After scrolling 5000 pixels, every visible row must pair its title with its own answer;
        // for example, "Answer 27" must sit beside "Question 27". This catches a stale title left
        // on a reused view.
        list.scrollBy(0, 5000);
        idle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String answer = ((TextView) row.findViewById(R.id.tvContent)).getText().toString();
            assertEquals(answer.replace("Answer", "Question"), ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        }
    }

    @Test
    public void withoutSavedChatsANoteIsShown() {
        // No history pref is set, so the empty note shows and the list container is hidden.
        HistoryActivity history = openHistory();
        assertEquals(View.VISIBLE, history.emptyView.getVisibility());
        assertEquals(View.GONE, history.chatsView.getVisibility());
    }
}
