/*
 * Holds the chat panel's views as a singleton, wires its controls to listeners and posts UI
 * updates to the main thread. bind must run first. It looks up the views from the ViewHost,
 * creates the main-looper Handler, starts a Firestore query on the Feed collection and attaches
 * the click and editor listeners. The show, hide and result methods then post runnables to that
 * Handler. They do so only when the panel layout exists and is not GONE, so they do nothing before
 * bind or while the panel is hidden.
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

import com.dralador.supergpt.R;
import com.google.firebase.firestore.FirebaseFirestore;

import common.ActionClickListener;
import common.FirestoreHelper;
import common.ViewHost;
import feed.FeedLoader;
import feed.FeedView;
import listeners.CompleteListener;
import overlay.CloseClickListener;
import overlay.FloatingWindow;
import tasks.BoundTask;
import updates.UpdateTask;

public final class ChatView {
    /**
     * Created lazily by getInstance, which takes no lock.
     */
    public static ChatView instance;
    /**
     * Set to the main looper in bind. Until then the posting methods are guarded by their checks
     * on customLayout and titleView.
     */
    public Handler handler;
    public ViewHost host;
    public AppCompatButton imageButton;
    public View customLayout;
    public TextView contentView;
    public TextView titleView;
    public ImageView dotsImage;
    public TextView translateButton;
    public View footerView;
    public EditText inputField;
    public ImageView micButton;
    public TextView bigTitleView;
    public TextView speakButton;
    public TextView stopSpeakButton;
    /**
     * showResult sets this to false. Nothing in this class sets it to true.
     */
    public boolean busy = false;
    public String language = "en";

    public static ChatView getInstance() {
        if (instance == null) {
            instance = new ChatView();
        }
        return instance;
    }

    public final void hideKeyboard() {
        // Any failure is swallowed, for example a null host or inputField before bind, so the call
        // then does nothing.
        try {
            ((InputMethodManager) this.host.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
        } catch (Exception e10) {
        }
    }

    public final void bind(ViewHost hostView) {
        ScrollView customScrollView;
        this.host = hostView;
        this.inputField = (EditText) hostView.findView(R.id_2.edtTextMain);
        this.titleView = (TextView) hostView.findView(R.id_2.titleCustom);
        this.contentView = (TextView) hostView.findView(R.id_2.contentCustom);
        this.customLayout = hostView.findView(R.id_2.layoutCustomMain);
        this.dotsImage = (ImageView) hostView.findView(R.id_2.imgDots);
        this.footerView = hostView.findView(R.id_2.lnrFooter);
        this.micButton = (ImageView) hostView.findView(R.id_2.btnCustomMic);
        this.bigTitleView = (TextView) hostView.findView(R.id_2.titleBig);
        this.speakButton = (TextView) hostView.findView(R.id_2.btnSpeakAloudCustom);
        this.stopSpeakButton = (TextView) hostView.findView(R.id_2.btnStopSpeakCustom);
        this.handler = new Handler(Looper.getMainLooper());
        this.translateButton = (TextView) hostView.findView(R.id_2.btnTranslate1);
        customScrollView = (ScrollView) hostView.findView(R.id_2.scrollCustom);
        // The image button is looked up on the activity directly, not through the host like the
        // other views.
        this.imageButton = (AppCompatButton) hostView.activity.findViewById(R.id_2.btnGenerateImage);
        // The panel is made visible here, which the posting methods below require.
        this.customLayout.setVisibility(0);
        // FeedView is shared through its static instance and is created here if none exists yet.
        if (FeedView.instance == null) {
            FeedView.instance = new FeedView();
        }
        FeedView feedView = FeedView.instance;
        Activity activity = hostView.activity;
        FirestoreHelper.getInstance();
        FeedLoader loader = new FeedLoader(activity);
        // Queries the Feed collection. The result arrives asynchronously in a CompleteListener
        // that holds the FeedLoader.
        FirebaseFirestore.b().a("Feed").a().c(new CompleteListener(loader, 1));
        View closeButton = activity.findViewById(R.id_2.closeFeed);
        feedView.container = (ViewGroup) activity.findViewById(R.id_2.feed);
        closeButton.setOnClickListener(new CloseClickListener(feedView, 1));
        hostView.findView(R.id_2.btnChatMode).setOnClickListener(new HostClickListener(this, hostView, 0));
        hostView.findView(R.id_2.btnSendText).setOnClickListener(new ViewClickListener(this, 0));
        // The keyboard's search action clicks the send button, so Enter and a tap take the same
        // send path.
        this.inputField.setOnEditorActionListener(new SendOnEnterListener(this, hostView));
        this.micButton.setOnClickListener(MicClickListener.INSTANCE);
        this.speakButton.setOnClickListener(new SpeakClickListener(this, hostView));
        this.stopSpeakButton.setOnClickListener(StopClickListener.INSTANCE);
        this.translateButton.setOnClickListener(new DataClickListener(this, hostView, 0));
        this.imageButton.setOnClickListener(new ActionClickListener(this, 1));
        this.dotsImage.setVisibility(8);
    }

    public final void showCustomView(final ViewHost hostView) {
        View view;
        view = this.customLayout;
        // A null layout means bind has not run, and GONE means the panel is hidden. In both cases
        // nothing is posted.
        if (view != null) {
            if (view.getVisibility() != 8) {
                this.handler.post(new TaskRunnable(this, hostView, 0));
            } else {
                return;
            }
        }
        return;
    }

    public final void hideCustomView() {
        View view;
        view = this.customLayout;
        if (view != null) {
            if (view.getVisibility() != 8) {
                // The hide step is posted to the main looper rather than run on the calling
                // thread.
                this.handler.post(new UpdateTask(this, 1));
            } else {
                return;
            }
        }
        return;
    }

    public final void showResult(String str) {
        // A null titleView means bind has not run yet.
        if (this.titleView == null) {
            return;
        }
        if (this.customLayout.getVisibility() == 8) {
            return;
        }
        // busy is cleared on the calling thread before the text is posted to the main thread.
        this.busy = false;
        this.handler.post(new UiRunnable(this, str, 0));
    }

    public final void showResponse(String str) {
        View view = this.customLayout;
        if (view != null && view.getVisibility() != 8) {
            // The text goes to the panel through the Handler and straight to the floating window
            // on the calling thread.
            this.handler.post(new BoundTask(this, str, 1));
            FloatingWindow.getInstance().append(str);
        }
    }
}
