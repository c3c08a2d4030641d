/*
 * Runnable whose work is picked by kind: 0 hides the chat window's cover view, and any other value
 * appends a history entry. target and argument are plain Objects, cast to the types that the
 * chosen branch needs.
 */
package helpers;

import android.app.Activity;
import android.view.View;

import com.dralador.basegpt.model.History;
import com.dralador.supergpt.activities.MainActivity;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import app.chat.web.AppUtils;
import app.chat.web.ChatWindowManager;

/**
 * Kind 0 lifts the cover off the chat page once the page had its time to load (MainActivity
 * posts it after loadUrl). Kind 1 saves the last spoken question and its answer to the history
 * (run on its own thread).
 */
public final class CoverOrHistoryRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public CoverOrHistoryRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatWindowManager session = (ChatWindowManager) target;
                Activity activity = (Activity) argument;
                // Skipped when there is no cover view or the activity is already finishing.
                if (session.customView != null && !activity.isFinishing()) {
                    session.customView.setVisibility(View.GONE);
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) target;
                History entry = new History();
                // speechInput is read when this runs, not when the runnable was created, so the
                // saved prompt is whatever the field holds at that moment.
                entry.prompt = mainActivity.speechInput;
                entry.response = (String) argument;
                entry.date = new Date().toString();
                // The whole stored list is loaded, extended by one entry and written back as JSON
                // under "history"; nothing here trims it.
                List<History> history = AppUtils.getHistory(mainActivity);
                history.add(entry);
                AppUtils.setString(mainActivity, "history", new Gson().toJson(history));
        }
    }
}
