/*
 * Posted to the main looper once a translated query has been processed (position 0). It fades in
 * the controller's translate panel, labelled with the display name of the target language, then
 * writes the text into the title and records it as pending text. Any other position does nothing.
 */
package app.chat;

import android.view.View;

import java.util.Locale;

import app.core.AppUtils;

public final class ShowTranslationTask implements Runnable {

    public final int position;
    public final Object target;
    public final Object arg;

    public ShowTranslationTask(Object target, Object arg, int position) {
        this.position = position;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (position) {
            case 0:
                ChatScreenController activity = (ChatScreenController) this.target;
                String text = (String) this.arg;
                // As in TextUpdater, the panel is revealed only while hidden, and the title is
                // updated every time.
                if (activity.translatePanel.getVisibility() == View.GONE) {

                    // The saved translateLang preference wins, and the device language is only the
                    // fallback. For example, with no saved value on a device set to "de", the code
                    // is "de" and getDisplayLanguage gives "German" when the default locale is
                    // English.
                    String defaultLang = Locale.getDefault().getLanguage();
                    String langCode = AppUtils.getString2(activity.activity, "translateLang", defaultLang);
                    Locale locale = new Locale(langCode);
                    String lang = locale.getDisplayLanguage();
                    activity.translatedLanguageText.setText(lang);
                    activity.translatePanel.setVisibility(View.VISIBLE);
                    // Alpha is set to zero after the panel is made visible, so the 300 ms
                    // animation fades it from transparent to opaque while translationY returns to
                    // 0 from whatever offset the panel had.
                    activity.translatePanel.setAlpha(0f);
                    activity.translatePanel.animate()
                            .translationY(0f)
                            .alpha(1f)
                            .setDuration(300)
                            .setListener(null);
                }
                activity.titleText.setText(text);
                // pendingText holds the last text shown in the title.
                activity.pendingText = text;
                break;
        }
    }
}
