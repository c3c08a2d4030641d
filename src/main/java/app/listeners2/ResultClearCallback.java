/*
 * On a text result, clears the main activity's secondaryResultCallback and then posts a
 * DelayedTask of kind 2, built with this callback, to the UI thread. The response text itself is
 * not read.
 */
package app.listeners2;

import app.core.TextResultListener;

import com.dralador.supergpt.activities.MainActivity;

public final class ResultClearCallback implements TextResultListener {
    public final MainActivity activity;

    public ResultClearCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.core.TextResultListener
    public final void onResult(String response) {
        MainActivity mainActivity = this.activity;
        mainActivity.secondaryResultCallback = null;
        mainActivity.runOnUiThread(new app.chat.DelayedTask(this, 2));
    }
}
