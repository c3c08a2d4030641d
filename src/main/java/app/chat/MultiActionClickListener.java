/*
 * One click listener serves three actions, chosen by kind, and casts target and payload to the
 * types that kind needs. Kind 0 either stops playing audio or reads a chat message aloud in a
 * language taken from preferences. Kind 1 starts the monthly premium purchase. Any other kind
 * shares a panel's title and content as text. A target or payload that does not match its kind
 * fails with ClassCastException on click.
 */
package app.chat;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;

import java.util.Locale;
import java.util.Objects;

import billing.BillingManager;
import app.credits.ActivityViewFinder;
import app.core.AppUtils;
import app.core.SoundManager;
import app.chat.web.TtsManager;
import app.listeners.ProPurchaseCallback;
import app.ui.actions.CustomPanel;

public final class MultiActionClickListener implements View.OnClickListener {
    // Selects which action this listener performs
    public final int kind;
    /**
     * Holds a ChatScreen for kind 0, a ProActivity for kind 1, and a CustomPanel otherwise.
     */
    public final Object target;
    /**
     * Holds an ActivityViewFinder for kind 0 and an Activity for the default case. Kind 1 does not
     * read it.
     */
    public final Object payload;

    public MultiActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatScreen chatScreen = (ChatScreen) target;
                ActivityViewFinder viewFinder = (ActivityViewFinder) payload;
                Objects.requireNonNull(chatScreen);

                SoundManager sm = SoundManager.getInstance();
                Objects.requireNonNull(sm);
                MediaPlayer player = SoundManager.player;
                // Audio counts as busy if SoundManager's player is playing or TTS is speaking, so
                // tapping during playback stops it instead of starting more speech.
                boolean busy = (player != null && player.isPlaying()) || TtsManager.getInstance().isSpeaking();

                if (busy) {
                    ChatScreenController.instance.stopAllAudio();
                } else {
                    // speechLang is applied only when translateToEnglish is off and the code lacks
                    // "en". For example, "de" gives language "de", while "en" leaves
                    // chatScreen.language unchanged.
                    if (
                            !AppUtils.getBoolean2(viewFinder.activity, "translateToEnglish", false) &&
                                    !AppUtils.getString2(viewFinder.activity, "speechLang", Locale.getDefault().getLanguage()).contains("en")
                    ) {
                        chatScreen.language = AppUtils.getString2(viewFinder.activity, "speechLang", Locale.getDefault().getLanguage());
                    }
                    // With a translation shown, translateLang wins because it is assigned after the
                    // speechLang check.
                    if (chatScreen.showsTranslation) {
                        chatScreen.language = AppUtils.getString2(viewFinder.activity, "translateLang", Locale.getDefault().getLanguage());
                    }
                    ChatScreenController.instance.speakAloud(
                        chatScreen.contentView.getText().toString(),
                        chatScreen.language);
                }
                break;

            case 1:
                ProActivity proActivity = (ProActivity) target;
                BillingManager billingManager = BillingManager.getInstance();
                ProPurchaseCallback proPurchaseCallback = new ProPurchaseCallback(proActivity);
                // The product id is fixed, and ProPurchaseCallback receives the purchase result
                // for this ProActivity.
                billingManager.launchPurchase(proActivity, "sku_premium_gpt4_monthly", proPurchaseCallback);
                break;

            // This case covers kind 2 and every other value besides 0 and 1.
            default:
                CustomPanel shareHolder = (CustomPanel) target;
                Activity activity = (Activity) payload;
                // The shared text is the title, a blank line, then the content.
                app.chat.web.AppUtils.shareText(
                        activity,
                        shareHolder.titleView.getText().toString() + "\n\n" +
                                shareHolder.contentView.getText().toString());
        }
    }
}
