/*
 * Robolectric tests for the chat page's refresh button, its error reload, the custom question
 * panel and the back key. Page callbacks are simulated by creating MainActivity.JsBridge instances
 * directly and calling them through fromPage. Time-based behavior is checked by advancing the
 * looper with idle. CustomPanel and TtsManager keep static instances, so both are cleared before
 * each test.
 */
package com.dralador.supergpt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.chat;
import static com.dralador.supergpt.TestSupport.fromPage;
import static com.dralador.supergpt.TestSupport.idle;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.chat.web.TtsManager;
import app.ui.actions.CustomPanel;

/** Job 5: the chat web page's refresh, its custom panel and the back key. */
@RunWith(RobolectricTestRunner.class)
public class ChatPageTest {
    /**
     * This is the start of the script that fills the chat's textarea; the question follows it in
     * double quotes, ending with a semicolon.
     */
    private static final String SET_TEXT = "document.querySelector('textarea').value = ";

    @Before
    public void freshState() {
        TestSupport.reset();
        BillingClient.resetForTest();
        app.chat.web.PageEventBus.listeners.clear();
        // Clearing these keeps a panel or speech manager tied to an earlier test's activity from
        // being reused.
        CustomPanel.instance = null;
        TtsManager.instance = null;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshReloadsTheChatUnderTheCoverUntilTheBannerIsThere() {
        MainActivity main = chat();
        assertEquals(View.GONE, main.coverLayout.getVisibility());
        String conversation = "https://chat.openai.com/chat/c/42";
        // Refresh reloads the current history entry rather than the start page.
        shadowOf(main.webView).pushEntryToHistory(conversation);
        main.refreshButton.performClick();
        assertEquals(conversation, shadowOf(main.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.coverLayout.getVisibility());
        // The cover stays up while the page reloads and is gone after 3000 ms.
        idle(3000);
        assertEquals(View.GONE, main.coverLayout.getVisibility());
    }

    @Test
    public void anErrorAnswerReloadsTheChatPage() {
        MainActivity main = chat();
        // An answer that begins with the engine error text causes a single reload and drops
        // autoReader.
        fromPage(() -> main.new JsBridge().onPartialResult("An error occurred. Either the engine is overloaded or"));
        assertEquals(1, shadowOf(main.webView).getReloadInvocations());
        assertEquals(null, main.autoReader);
    }

    @Test
    public void theCustomPanelAsksTheChatAndShowsTheStreamedAnswer() {
        MainActivity main = chat();
        main.openCustomLayoutButton.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutCustomMain).getVisibility());

        EditText question = main.findViewById(R.id.edtTextMain);
        question.setText("What is Lima?");
        main.findViewById(R.id.btnSendText).performClick();
        assertEquals("What is Lima?", text(main, R.id.titleCustom));
        assertEquals(SET_TEXT + "\"What is Lima?\";", shadowOf(main.webView).getLastEvaluatedJavascript());
        // The dots show while the answer is pending and are hidden once onCompleted arrives.
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgDots).getVisibility());

        // Lets the delayed send finish before the page starts streaming partial results.
        idle(1000);
        MainActivity.JsBridge page = main.new JsBridge();
        fromPage(() -> page.onPartialResult("Lima is "));
        fromPage(() -> page.onPartialResult("the capital of Peru."));
        fromPage(() -> page.onCompleted("Lima is the capital of Peru."));
        // After onCompleted, the panel shows the completed text.
        assertEquals("Lima is the capital of Peru.", text(main, R.id.contentCustom));
        assertEquals(View.GONE, main.findViewById(R.id.imgDots).getVisibility());

        main.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Lima is the capital of Peru.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theCustomPanelCanBeTheDefaultScreen() {
        MainActivity main = chat();
        main.openCustomLayoutButton.performClick();
        ((CheckBox) main.findViewById(R.id.cbxDefaultScreen)).setChecked(true);
        main.finish();

        MainActivity next = TestSupport.launch(MainActivity.class);
        // The panel stays hidden until the page reports that the chat is ready.
        assertEquals(View.GONE, next.findViewById(R.id.layoutCustomMain).getVisibility());
        fromPage(next.new JsBridge()::onChatReady);
        assertEquals(View.VISIBLE, next.findViewById(R.id.layoutCustomMain).getVisibility());
    }

    @Test
    public void backClosesWhatIsOpenThenExitsOnASecondPress() {
        MainActivity main = chat();
        main.openCustomLayoutButton.performClick();
        // With a panel open, back only closes it; idle(10) lets the posted hide run.
        main.onBackPressed();
        idle(10);
        assertEquals(View.GONE, main.findViewById(R.id.layoutCustomMain).getVisibility());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The first back with nothing open only warns and starts a time window.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // After 3000 ms the window has expired, so the next press warns again instead of exiting.
        idle(3000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second press inside the window finishes the activity.
        assertTrue(main.isFinishing());
    }
}
