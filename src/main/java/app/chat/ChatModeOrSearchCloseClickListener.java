/*
 * A click listener with two behaviours chosen by action. Action 0 ends the current activity and
 * opens the assistant activity in chat mode, looking its class up by name and asking it to show an
 * ad. Any other action puts a search panel back in its idle state. The target and host are read on
 * every click, and the listener keeps nothing but the three values given to its constructor.
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.credits.ActivityViewFinder;
import search.GoogleSearchPanel;
import com.dralador.supergpt.R;

import java.util.Objects;

/**
 * The action code selects the target type: 0 expects a ChatScreen, and any other value expects a
 * GoogleSearchPanel.
 */
public final class ChatModeOrSearchCloseClickListener implements View.OnClickListener {
    public final Object target;
    public final ActivityViewFinder host;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ChatScreen screen = (ChatScreen) target;
                ActivityViewFinder finder = host;
                // A null screen or finder throws here, before the activity is finished, so a bad
                // listener leaves the current screen open.
                Objects.requireNonNull(screen);
                Objects.requireNonNull(finder);
                // The current activity finishes before the class lookup, so if the lookup fails
                // the user is left with no replacement screen.
                finder.activity.finish();

                try {
                    // The activity class is resolved by name under the package of the app's code
                    // (that of R), whatever the application id.
                    String className = R.class.getPackage().getName() + ".activities.AssistantActivity";
                    Class<?> clazz = Class.forName(className);
                    Intent intent = new Intent(finder.activity, clazz);
                    intent.putExtra("appMode", "chat");
                    intent.putExtra("showAd", true);
                    finder.activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // A missing class is only printed; the user gets no message and the old
                    // activity is already gone.
                    e.printStackTrace();
                }
                break;
            default:
                GoogleSearchPanel panel = (GoogleSearchPanel) target;
                ActivityViewFinder host = this.host;
                // Returns the panel to its idle look: idle view shown, active view hidden, button
                // background reset.
                panel.idleView.setVisibility(View.VISIBLE);
                panel.activeView.setVisibility(View.GONE);
                // host.activity is the context for the drawable lookup, so host must not be null
                // here; unlike action 0 this branch has no explicit null check.
                panel.buttonView.setBackground(ContextCompat.getDrawable(host.activity, R.drawable.circle));
                break;
        }
    }

    public ChatModeOrSearchCloseClickListener(Object target, ActivityViewFinder host, int action) {
        this.action = action;
        this.target = target;
        this.host = host;
    }
}
