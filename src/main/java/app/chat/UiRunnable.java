package app.chat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.share.ShareHolder;

/**
 * The action code decides how target and payload are cast: 0 is an event listener with a page id,
 * 1 is an activity with preferences, and any other value is a share holder with text.
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ChatEventListener listener = (ChatEventListener) target;
                String pageId = (String) payload;
                listener.owner.injectArticle(pageId);
                break;
            case 1:
                f.g activity = (f.g) target;
                hc.a_2 prefs = (hc.a_2) payload;
                try {
                    // Logs only for a live activity whose prefs.a() holds; any failure is ignored.
                    if (activity != null && !activity.isFinishing() && prefs.a()) {
                        FirebaseAnalytics.getInstance(activity).a("rate_us_dialog", null);
                    }
                } catch (Exception e) {
                }
                break;
            default:
                ShareHolder holder = (ShareHolder) target;
                String text = (String) payload;
                holder.titleView.setText(text);
                // The content view is cleared so that only the new title remains.
                holder.contentView.setText("");
                break;
        }
    }

    public UiRunnable(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
