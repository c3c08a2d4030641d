/*
 * Singleton controller for a custom panel inside an activity. show looks up the panel's views,
 * makes the layout visible, wires the send, share, copy, mic and default-screen controls, restores
 * the saved checkbox, fills the title and content, and loads a banner unless the app is purchased.
 * share runs show and then records the layout as overlayView. TextActionListener reads contentView
 * from this panel, so show must run before a copy click.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdMobBannerLoader;
import app.ads.FacebookAdManager;
import app.chat.web.AppUtils;
import app.credits.MultiActionClickListener;
import app.handlers.LanguageToggleListener;

import com.dralador.supergpt.R;

import java.util.Objects;

public final class CustomPanel {
    public EditText inputText;
    public View footerView;
    public View layoutView;
    public TextView titleView, contentView;
    public ImageView micButton, dotsImage;
    public CheckBox defaultCheckBox;
    /** The panel once it was opened over the chat page (share). */
    public View overlayView;

    public static CustomPanel instance;

    /**
     * Created on the first call and reused afterwards, so every caller shares the same view
     * fields.
     */
    public static CustomPanel getInstance() {
        if (instance == null) {
            instance = new CustomPanel();
        }
        return instance;
    }

    public final void show(Activity activity, String title, String content) {
        // All view fields are filled together, so inputText stands for all of them. A later call
        // with another activity (the chat screen opened anew) looks them up in that one.
        if (inputText == null || inputText.getContext() != activity) {
            inputText = activity.findViewById(R.id.edtTextMain);
            titleView = activity.findViewById(R.id.titleCustom);
            contentView = activity.findViewById(R.id.contentCustom);
            layoutView = activity.findViewById(R.id.layoutCustomMain);
            dotsImage = activity.findViewById(R.id.imgDots);
            footerView = activity.findViewById(R.id.lnrFooter);
            micButton = activity.findViewById(R.id.btnCustomMic);
            defaultCheckBox = activity.findViewById(R.id.cbxDefaultScreen);
        }

        layoutView.setVisibility(View.VISIBLE);

        // Setting listeners on every call replaces any that an earlier call set, rather than
        // stacking them.
        activity.findViewById(R.id.btnSendText).setOnClickListener(new MultiActionClickListener(this, 5));
        activity.findViewById(R.id.btnCustomShare).setOnClickListener(new app.chat.MultiActionClickListener(this, activity, 3));
        activity.findViewById(R.id.btnCopy).setOnClickListener(new TextActionListener(this, activity, 0));

        inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed: it hides the keyboard and clicks
                // the send button, so submitting from the keyboard acts like tapping send. Other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                        activity.findViewById(R.id.btnSendText).performClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        micButton.setOnClickListener(MicClickListener.INSTANCE);

        // The listener is attached before setChecked, so restoring the saved value below notifies
        // it whenever the box's state changes.
        defaultCheckBox.setOnCheckedChangeListener(new LanguageToggleListener(activity, 1));

        // The preferences file and the key share the name defaultCustomMain; the box is unchecked
        // when nothing has been stored.
        SharedPreferences prefs = activity.getSharedPreferences("defaultCustomMain",
                Context.MODE_PRIVATE);
        defaultCheckBox.setChecked(prefs.getBoolean("defaultCustomMain", false));

        // Null or empty text leaves the view's previous text, so a later call without content
        // keeps what an earlier call set.
        if (content != null && !content.equals("")) {
            contentView.setText(content);
        }

        if (title != null && !title.equals("")) {
            titleView.setText(title);
        }

        dotsImage.setVisibility(View.GONE);

        // The panel is already set up at this point, so purchasers skip only the banner step.
        if (AppUtils.isPurchased(activity)) {
            return;
        }

        AdMobBannerLoader loader = AdMobBannerLoader.getInstance();
        Objects.requireNonNull(loader);
        FacebookAdManager manager = FacebookAdManager.getInstance();
        // The callback does nothing, so a failed banner load leaves the container as it is.
        manager.loadBanner(activity, activity.findViewById(R.id.ad_view_container_custom),
                new EmptyAdCallback());
    }

    /**
     * Opens the panel over the chat page with the last question and answer.
     */
    public final void share(Activity activity, String title, String content) {
        show(activity, title, content);
        // Set after show so overlayView refers to the layout looked up in this activity.
        overlayView = layoutView;
    }
}
