/*
 * Places text on screen, with position choosing how. Position 0 appends a chunk to the ChatScreen
 * answer and swaps the loading dots for the footer. Any other position shows a translation on
 * MainActivity. While the translation layout is hidden, that run also fades the layout in, labels
 * it with the target language and, for non-pro users, loads an AdMob banner beneath it.
 */
package app.chat;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

import app.ads.AdMobBannerListener;
import app.ads.AdMobBannerLoader;
import app.ads.AdsController;
import app.ads.ForwardingTtsCallback;
import app.handlers.TranslationAdListener;
import app.chat.web.AppUtils;

public final class TextUpdater implements Runnable {

    public final int position;
    public final Object target;
    public final String text;

    public TextUpdater(Object target, String text, int position) {
        this.position = position;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (position) {
            case 0:
                ChatScreen chatScreen = (ChatScreen) this.target;
                // append adds to the existing text, so repeated runs build up the answer piece by
                // piece.
                chatScreen.contentView.append(text);
                chatScreen.dotsImage.setVisibility(View.GONE);
                chatScreen.footerView.setVisibility(View.VISIBLE);
                break;
            default:
                MainActivity activity = (MainActivity) this.target;
                String translated = this.text;

                // The layout is set up only while it is hidden; later translations just replace
                // the title text.
                if (activity.translateLayout.getVisibility() == View.GONE) {
                    String lang = Locale.getDefault().getLanguage();
                    SharedPreferences prefs = activity.getSharedPreferences("translateLang", 0);
                    // The stored language code falls back to the device language.
                    // getDisplayLanguage names it in the device's language: a stored "es" shows as
                    // Spanish on an English device.
                    String langCode = prefs.getString("translateLang", lang);
                    Locale locale = new Locale(langCode);
                    activity.translatedLanguageText.setText(locale.getDisplayLanguage());
                    activity.translateLayout.setVisibility(View.VISIBLE);
                    // Alpha is reset to 0 right after the layout is shown, so the 300 ms animation
                    // fades it in from invisible while moving it to translation 0.
                    activity.translateLayout.setAlpha(0f);
                    activity.translateLayout.animate()
                            .translationY(0f)
                            .alpha(1f)
                            .setDuration(300)
                            .setListener(null);
                    AdsController.getInstance();
                    TranslationAdListener listener = new TranslationAdListener(activity);
                    // Pro users get no banner under the translation.
                    if (!AppUtils.isPro(activity)) {
                        AdMobBannerLoader sessionManager = AdMobBannerLoader.getInstance();
                        ForwardingTtsCallback callback = new ForwardingTtsCallback(listener);
                        AdView adView = (AdView) activity.findViewById(R.id.adView_translation);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // The new listener is stored on the shared AdMobBannerLoader and also set
                        // on the view. It receives the forwarding callback and the ad view's
                        // parent.
                        adView.setAdListener(sessionManager.listener = new AdMobBannerListener(sessionManager, callback, activity, (ViewGroup) adView.getParent()));
                        adView.loadAd(adRequest);
                        // The ad view is made visible as soon as the request is sent, before any
                        // ad has loaded.
                        adView.setVisibility(View.VISIBLE);
                    }
                }
                // The title is set on every run, whether or not the layout was set up.
                activity.titleText.setText(translated);
                break;
        }
    }
}
