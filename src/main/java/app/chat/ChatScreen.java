/*
 * Holds the chat panel's views as a process-wide singleton and drives them through a main-looper
 * handler. bind must run first: it looks up the views, creates the handler, loads the feed and
 * wires the buttons. The show methods then post runnables that change the views, and each returns
 * with no effect while the views are unbound or the custom layout is GONE, so calls made while the
 * panel is hidden are dropped. A chat turn goes through showPrompt, awaitResponse, setContent and
 * complete in that order.
 */
package app.chat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.credits.ActivityViewFinder;
import app.core.FeedCallback;
import app.core.FirestoreLogger;
import app.core.PanelClickListener;
import app.feed.FeedAdapter;
import app.feed.SessionResetter;
import imagegen.ImageGenPanel;
import com.dralador.supergpt.R;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

public final class ChatScreen {
    public AppCompatButton generateImageButton;
    public ImageView dotsImage;
    public TextView speakView;
    public TextView stopSpeakView;
    public TextView contentView;
    public ImageView micImage;
    public EditText inputField;
    public ActivityViewFinder host;
    public boolean showsTranslation = false;
    public TextView titleView;
    public View layoutCustom;
    public Handler handler;
    public TextView bigTitleView;
    public TextView translateView;
    public View footerView;
    /**
     * Created lazily by getInstance; its fields hold the views from the latest bind.
     */
    public static ChatScreen instance;
    public String language = "en";

    public final void hideKeyboard() {
        // Any failure, such as a call before bind when host or inputField is null, is caught and
        // ignored, so hiding the keyboard is best effort.
        try {
            ((InputMethodManager) host.activity.getSystemService("input_method")).hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public static ChatScreen getInstance() {
        if (instance == null) {
            instance = new ChatScreen();
        }
        return instance;
    }

    public final void showMessage(String text) {
        View layout = layoutCustom;
        if (layout == null) {
            return;
        }
        if (layout.getVisibility() == View.GONE) {
            return;
        }
        // The text is appended on the main thread through AppendTextRunnable code 1, while the
        // image generation panel gets it straight from the calling thread.
        handler.post(new d0.AppendTextRunnable(this, text, 1));
        ImageGenPanel.getInstance().appendText(text);
    }

    public final void bind(ActivityViewFinder host) {
        this.host = host;
        // Every view is found through the finder, except the generate image button, which is
        // looked up on the activity directly.
        inputField = (EditText)host.findView(R.id.edtTextMain);
        titleView = (TextView)host.findView(R.id.titleCustom);
        contentView = (TextView)host.findView(R.id.contentCustom);
        layoutCustom = host.findView(R.id.layoutCustomMain);
        dotsImage = (ImageView)host.findView(R.id.imgDots);
        footerView = host.findView(R.id.lnrFooter);
        micImage = (ImageView)host.findView(R.id.btnCustomMic);
        bigTitleView = (TextView)host.findView(R.id.titleBig);
        speakView = (TextView)host.findView(R.id.btnSpeakAloudCustom);
        stopSpeakView = (TextView)host.findView(R.id.btnStopSpeakCustom);
        // Because the handler runs on the main looper, the show methods can be called from
        // background threads.
        handler = new Handler(Looper.getMainLooper());
        translateView = (TextView)host.findView(R.id.btnTranslate1);
        ScrollView contentScroll = (ScrollView)host.findView(R.id.scrollCustom);
        generateImageButton = (AppCompatButton)host.activity.findViewById(R.id.btnGenerateImage);
        // Making the layout visible here is what lets the later visibility checks in the show
        // methods pass.
        layoutCustom.setVisibility(View.VISIBLE);
        // SessionResetter is created lazily as well; it receives the feed container, and its
        // PanelClickListener code 2 handles the feed's close button.
        if (SessionResetter.instance == null) {
            SessionResetter.instance = new SessionResetter();
        }
        SessionResetter resetter = SessionResetter.instance;
        Activity activity = host.activity;
        Objects.requireNonNull(resetter);
        FirestoreLogger logger = FirestoreLogger.getInstance();
        FeedAdapter feedAdapter = new FeedAdapter(activity);
        Objects.requireNonNull(logger);
        // Each bind reads the whole Feed collection once; FeedCallback fills the adapter when the
        // query completes. The logger is fetched only to be null-checked.
        FirebaseFirestore.getInstance().collection("Feed").get().addOnCompleteListener(new FeedCallback(feedAdapter));
        View closeFeed = activity.findViewById(R.id.closeFeed);
        resetter.feedContainer = (ViewGroup)activity.findViewById(R.id.feed);
        closeFeed.setOnClickListener(new PanelClickListener(resetter, 2));
        host.findView(R.id.btnChatMode).setOnClickListener(new ChatModeOrSearchCloseClickListener(this, host, 0));
        host.findView(R.id.btnSendText).setOnClickListener(new ActionClickListener(this, 0));
        inputField.setOnEditorActionListener(new EditorActionListener(this, host));
        // The mic and stop buttons share static listener instances, while the other listeners
        // carry this screen and, where needed, the finder.
        micImage.setOnClickListener(MicClickListener.instance);

        speakView.setOnClickListener(new MultiActionClickListener(this, host, 0));
        stopSpeakView.setOnClickListener(StopClickListener.instance);

        translateView.setOnClickListener(new PurchaseOrTranslateClickListener(this, host, 0));

        generateImageButton.setOnClickListener(new ClickHandler(this, 0));
        // The dots start hidden until showLoadingDots posts ActionRunnable code 0.
        dotsImage.setVisibility(View.GONE);
    }

    public final void showImageButton() {
        View layout = layoutCustom;
        if (layout == null) {
            return;
        }
        if (layout.getVisibility() == View.GONE) {
            return;
        }
        handler.post(new ShowImageButtonRunnable(this, 0));
    }

    public final void showLoadingDots(ActivityViewFinder finder) {
        View layout = layoutCustom;
        if (layout == null) {
            return;
        }
        if (layout.getVisibility() == View.GONE) {
            return;
        }
        handler.post(new ActionRunnable(this, finder, 0));
    }

    public final void showResponse(String text) {
        if (titleView == null) {
            return;
        }
        // Binding is checked through titleView, set in bind together with layoutCustom; visibility
        // 8 is View.GONE. showsTranslation is then reset before TextUpdater code 0 shows the text.
        if (layoutCustom.getVisibility() == 8) {
            return;
        }
        showsTranslation = false;
        handler.post(new TextUpdater(this, text, 0));
    }

    /**
     * Shows a new prompt: the title is set, the old content cleared and the big title hidden. Only
     * while the panel is bound and visible.
     */
    public final void showPrompt(String text) {
        if (titleView == null || layoutCustom.getVisibility() == View.GONE) {
            return;
        }
        handler.post(new TaskRunner(this, text, 0));
    }

    /**
     * Waits for the answer: the loading dots are shown (see showLoadingDots).
     */
    public final void awaitResponse(ActivityViewFinder finder) {
        showLoadingDots(finder);
    }

    /**
     * Shows the answer (or the error text) in place of the loading dots.
     */
    public final void setContent(String text) {
        showResponse(text);
    }

    /**
     * The answer is complete: the dots are hidden and the footer with its actions shown.
     */
    public final void complete() {
        if (titleView == null || layoutCustom.getVisibility() == View.GONE) {
            return;
        }
        handler.post(new TaskRunnable(this, 0));
    }
}
