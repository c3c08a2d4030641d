/*
 * Click handler that closes the current chat activity and starts AssistantActivity, looked up by
 * name at run time, with the appMode extra set to "assistant".
 */
package core;

import android.content.Intent;
import android.view.View;

import app.chat.ChatScreenController;

/**
 * The chat page's button that opens the custom (assistant) panel: the screen is started again in
 * "assistant" mode. The controller uses kind 1 only.
 */
public final class CustomLayoutListener implements View.OnClickListener {
    public final ChatScreenController owner;

    public CustomLayoutListener(ChatScreenController owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // finish comes first. If the class lookup below fails, the exception is only printed, so
        // the screen closes and nothing opens in its place.
        owner.activity.finish();
        try {
            // The class is resolved by name under the app's own package.
            Class<?> cls = Class.forName(owner.activity.getPackageName() + ".activities.AssistantActivity");
            Intent intent = new Intent(owner.activity, cls);
            intent.putExtra("appMode", "assistant");
            owner.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
