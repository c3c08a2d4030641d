/*
 * Shares a history row as its prompt and response joined by a blank line, reading the entry at the
 * holder's current adapter position from the adapter's list.
 */
package app.history;

import android.view.View;

import app.chat.web.AppUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryViewHolder viewHolder;

    public ShareClickListener( HistoryAdapter.HistoryViewHolder historyViewHolder) {
        this.viewHolder = historyViewHolder;
    }

    @Override
    public final void onClick( View view) {
        int pos = this.viewHolder.getAdapterPosition();

        AppUtils.shareText(this.viewHolder.adapter.activity,
                this.viewHolder.adapter.histories.get(pos).prompt + "\n\n" + this.viewHolder.adapter.histories.get(pos).response);
    }
}
