/*
 * Handles a tap on a history row's delete control. It removes that entry from the stored history,
 * which is rewritten as JSON under the "history" key, and from the adapter's in-memory list, then
 * animates the row out.
 */
package app.history;

import android.app.Activity;
import android.view.View;

import app.chat.web.AppUtils;

import com.dralador.basegpt.model.History;

import java.util.List;

import com.google.gson.Gson;

public final class DeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryViewHolder viewHolder;

    public DeleteClickListener( HistoryAdapter.HistoryViewHolder historyViewHolder) {
        this.viewHolder = historyViewHolder;
    }

    @Override
    public final void onClick( View view) {
        int pos = viewHolder.getAdapterPosition();

        Activity activity = viewHolder.adapter.activity;

        List<History> history = AppUtils.getHistory(activity); // Retrieve the cached History List

        if (!history.isEmpty()) {
            int lastIndex = history.size() - 1;

            // Storage changes only when the position exists in the stored list; for example, pos 3
            // with two stored entries leaves storage unchanged.
            if (pos <= lastIndex) {
                history.remove(pos);
                Gson gson = new Gson();
                String json = gson.toJson(history);
                AppUtils.setString(activity, "history", json);
            }
        }


        // Runs whether or not storage changed, and removes from the list before notifying, so the
        // adapter's item count already matches.
        this.viewHolder.adapter.histories.remove(pos);
        this.viewHolder.adapter.notifyItemRemoved(pos);
    }
}
