/*
 * Code 0 adds a history entry pairing the controller's last spoken prompt with the given response
 * to the saved list and stores the whole list again as Gson JSON under the history key. Any other
 * code appends the text to a custom panel and swaps its loading dots for the footer.
 */
package app.chat;

import android.app.Activity;
import android.view.View;

import app.core.AppUtils;
import app.ui.actions.CustomPanel;
import com.dralador.basegpt.model.History;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class HistoryRunnable implements Runnable {
    public final Object target;
    public final String text;
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ChatScreenController screen = (ChatScreenController) target;
                String response = text;
                Objects.requireNonNull(screen);
                History entry = new History();
                entry.prompt = screen.lastSpokenText;
                entry.response = response;
                // Date.toString gives the time in the default time zone, in a form that does not
                // sort as text.
                entry.date = new Date().toString();
                Activity activity = screen.activity;
                List<History> history = AppUtils.getHistory(activity);
                ((ArrayList) history).add(entry);
                AppUtils.setString(activity, "history", new Gson().toJson(history));
                return;
            default:
                CustomPanel holder = (CustomPanel) target;
                String s = text;
                holder.contentView.append(s);
                holder.dotsImage.setVisibility(View.GONE);
                holder.footerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public HistoryRunnable(Object target, String text, int action) {
        this.action = action;
        this.target = target;
        this.text = text;
    }
}
