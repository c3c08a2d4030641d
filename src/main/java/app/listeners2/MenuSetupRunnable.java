/*
 * Runs one of two UI setups, chosen by kind. Kind 0 follows a no-ads purchase in the assistant
 * screen: it hides the remove-ads drawer item and sets the header title to the no-ads string with
 * a leading space. Any other kind opens the ask-Google panel of the main screen and attaches its
 * click and editor listeners.
 */
package app.listeners2;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

public final class MenuSetupRunnable implements Runnable {
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            // Here target must be an AssistantPurchaseListener, which passes itself when it posts
            // kind 0.
            case 0:
                AssistantPurchaseListener assistantPurchaseListener = (AssistantPurchaseListener) this.target;
                assistantPurchaseListener.activity.navigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);
                String str = " " + assistantPurchaseListener.activity.getString(R.string.no_ads);
                ((TextView) assistantPurchaseListener.activity.findViewById(R.id.titleNavHeader)).setText(str);
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                // The layout is shown and animated only when it is GONE, so running this again
                // doesn't replay the slide-in.
                if (mainActivity.askGoogleLayout.getVisibility() == View.GONE) {
                    mainActivity.askGoogleLayout.setVisibility(View.VISIBLE);
                    mainActivity.askGoogleLayout.startAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.slide_from_top));
                }
                mainActivity.findViewById(R.id.txtGoogle).setVisibility(View.VISIBLE);
                mainActivity.findViewById(R.id.closeAskGoogle).setVisibility(View.VISIBLE);
                // Listeners are attached again on every run, and each setOnClickListener call
                // replaces the earlier listener on that view, so repeated runs don't pile up
                // handlers.
                mainActivity.askGoogleLayout.setOnClickListener(new app.chat.ClickHandler(mainActivity, 3));
                mainActivity.googleSearchInput.setOnEditorActionListener(new SearchEditorActionListener(mainActivity));
                // Each of the four buttons gets a different listener class, and the number passed
                // with each selects that listener's action inside its class.
                mainActivity.findViewById(R.id.sendToGoogle).setOnClickListener(new app.core.IntroStartListener(mainActivity, 4));
                mainActivity.findViewById(R.id.closeAskGoogle).setOnClickListener(new app.core.OptionClickListener(mainActivity, 4));
                mainActivity.findViewById(R.id.closeEditGoogle).setOnClickListener(new app.core.ActionClickListener(mainActivity, 4));
                mainActivity.findViewById(R.id.closeEditGoogle1).setOnClickListener(new app.core.PlanClickListener(mainActivity, 3));
                return;
        }
    }

    public MenuSetupRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final int kind;
}
