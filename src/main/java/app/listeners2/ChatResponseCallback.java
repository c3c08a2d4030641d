/*
 * Sends a response to the main activity's chat, prefixed with its pending text and a remotely
 * configured prefix.
 */
package app.listeners2;

import app.config.RemoteStrings;
import app.util.ResponseListener;

public final class ChatResponseCallback implements ResponseListener {

    public final ActivityChatListener parent;

    public ChatResponseCallback(ActivityChatListener activityChatListener) {
        this.parent = activityChatListener;
    }

    @Override
    public final void onResponse(String str) {
        // With pendingText "abc" and response "xyz", the message is "abc. " followed by the prefix
        // and then "xyz".
        this.parent.activity.sendToChat(this.parent.activity.pendingText + ". " + RemoteStrings.getInstance().responsePrefix + str);
    }
}
