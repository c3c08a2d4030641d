/*
 * Runnable that updates a screen, with the target's type picked by kind: AssistantActivity for
 * kind 1, MainPurchaseListener for every other kind.
 */
package androidx.emoji2.text;

import android.widget.TextView;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.AssistantActivity;
import com.dralador.supergpt.activities.MainActivity;

import app.listeners2.MainPurchaseListener;

/**
 * Kind 1: the assistant shows its version in the label when its layout
 * has one. Kind 2: after a pro purchase the drawer drops
 * "remove ads" and "pro", offers "my subscriptions", and its header says "pro".
 */
public final class m_2 implements Runnable {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                AssistantActivity activity = (AssistantActivity) target;
                TextView version = activity.findViewById(R.id.appVersion);
                // Layouts without appVersion return null, and the label is then skipped; otherwise
                // the text is the letter v followed by the version name.
                if (version != null) {
                    version.setText("v" + app.core.AppUtils.getVersionName(activity));
                }
                return;
            }
            default: {
                MainActivity activity = ((MainPurchaseListener) target).activity;
                // Three drawer items change together: both purchase offers are hidden and
                // subscription management is shown. Each id must exist in the menu, since a null
                // item from findItem makes the call fail.
                activity.navigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);
                activity.navigationView.getMenu().findItem(R.id.nav_pro).setVisible(false);
                activity.navigationView.getMenu().findItem(R.id.nav_my_subs).setVisible(true);
                // As on the no-ads path, the header text is a space followed by the string
                // resource.
                String title = " " + activity.getString(R.string.pro);
                ((TextView) activity.findViewById(R.id.titleNavHeader)).setText(title);
            }
        }
    }
}
