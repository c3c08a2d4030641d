/*
 * Holds the main activity for ShareBridge; ShareTextCallback and ChatResponseCallback reach that
 * activity through this listener.
 */
package app.listeners2;

import com.dralador.supergpt.activities.MainActivity;

import app.util.ShareBridge;

public final class ActivityChatListener implements ShareBridge.Listener {

    public final MainActivity activity;

    public ActivityChatListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
