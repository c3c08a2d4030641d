/*
 * Handles three click actions on the main screen, chosen by the action code. Code 0 reloads the
 * chat page or recreates the activity, code 1 switches to the second Google layout, and any other
 * code hides the speech layout.
 */
package app.handlers;

import android.view.View;
import android.webkit.WebView;

import com.dralador.supergpt.activities.MainActivity;

import app.ads.AdsController;
import app.chat.web.AppUtils;

/**
 * Click handling on the main screen: reload, Google layout switch and hiding the speech layout.
 */
public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainClickListener(final MainActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0: {
                final MainActivity activity = this.activity;
                // The page is reloaded in place only when the web view exists and its current URL
                // contains chatUrl. Otherwise the whole activity is recreated.
                if (activity.webView != null && activity.webView.getUrl().contains(
                        activity.chatUrl)) {
                    // For users who have not purchased, a banner ad load starts and the cover view
                    // is shown before the reload.
                    if (!AppUtils.isPurchased(activity)) {
                        AdsController.getInstance()
                                .loadBannerAds(activity, new MainAdListener(
                                        activity));

                        activity.coverView.setVisibility(View.VISIBLE);
                    }

                    WebView webView = activity.webView;
                    // Reloads by loading the current URL again.
                    webView.loadUrl(webView.getUrl());
                } else {
                    activity.recreate();
                }
                break;
            }
            case 1: {
                final MainActivity activity = this.activity;
                // Copies the last recognized speech into the Google field, then hides layout 1 and
                // shows layout 2. Case 1 of MainShareClickListener reverses this.
                activity.googleEditText.setText(activity.lastSpeechText);
                activity.googleLayout1.setVisibility(View.GONE);
                activity.googleLayout2.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                final MainActivity activity = this.activity;
                activity.hideSpeechLayout();
            }
        }
    }
}
