/*
 * Toggles a history row between collapsed and expanded when its title or expand button is tapped.
 * The state lives in the expand button's tag. A null or "collapsed" tag shows the content and
 * share button, switches the icon to expand-less and sets the tag to "expanded". Any other tag
 * hides them and switches back.
 */
package app.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralador.supergpt.R;

public final class ExpandClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryViewHolder viewHolder;

    public ExpandClickListener( HistoryAdapter.HistoryViewHolder historyViewHolder) {
        this.viewHolder = historyViewHolder;
    }

    @Override
    public final void onClick( View view) {
        // Re-reads the three views from this holder's own row into the adapter's shared fields,
        // because those fields may point at whichever row was created or bound last.
        this.viewHolder.adapter.contentView = (TextView) this.viewHolder.itemView.findViewById(R.id.tvContent);
        this.viewHolder.adapter.shareButton = (ImageView) this.viewHolder.itemView.findViewById(R.id.btnShare);
        this.viewHolder.adapter.expandButton = (ImageView) this.viewHolder.itemView.findViewById(R.id.btnExpend);

        // A button with no tag yet counts as collapsed, so the first tap expands.
        if (this.viewHolder.adapter.expandButton.getTag() == null || this.viewHolder.adapter.expandButton.getTag().equals("collapsed")) {
            this.viewHolder.adapter.contentView.setVisibility(View.VISIBLE);
            this.viewHolder.adapter.shareButton.setVisibility(View.VISIBLE);
            this.viewHolder.adapter.expandButton.setImageResource(R.drawable.ic_baseline_expand_less_24);
            this.viewHolder.adapter.expandButton.setTag("expanded");
        } else {
            this.viewHolder.adapter.contentView.setVisibility(View.GONE);
            this.viewHolder.adapter.shareButton.setVisibility(View.GONE);
            this.viewHolder.adapter.expandButton.setImageResource(R.drawable.ic_baseline_expand_more_24);
            this.viewHolder.adapter.expandButton.setTag("collapsed");
        }
    }
}
