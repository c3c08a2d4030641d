/*
 * Binds a list of History entries to RecyclerView rows inflated from item_flexible, showing each
 * prompt as the title and each response as the content. The adapter keeps public fields for one
 * row's views. The holder constructor and onBindViewHolder overwrite these fields with the row
 * they touch, and the click listeners refresh them again before use. Each holder attaches one
 * expand listener to both title and expand button, plus delete and share listeners, and all of
 * them reach the activity and the histories list through the holder's adapter field.
 */
package app.history;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralador.supergpt.R;
import com.dralador.basegpt.model.History;

import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public TextView contentView;
    public ImageView deleteButton;
    public ImageView expandButton;
    /**
     * This backing list is shared with the click listeners, and deleting a row removes from it
     * directly.
     */
    public List<History> histories;
    public ImageView shareButton;
    public TextView titleView;

    public HistoryAdapter( Activity activity,  List<History> historyList) {
        this.histories = historyList;
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        // position indexes histories, whose size getItemCount reports, so any removal must update
        // histories before notifying the adapter.
        History history = this.histories.get(position);

        holder.adapter.contentView = (TextView) holder.itemView.findViewById(R.id.tvContent);
        holder.adapter.shareButton = (ImageView) holder.itemView.findViewById(R.id.btnShare);

        // The title is looked up from this row too, so a row bound again shows its own title.
        holder.adapter.titleView = (TextView) holder.itemView.findViewById(R.id.tvTitle);
        holder.adapter.titleView.setText(history.prompt);
        holder.adapter.contentView.setText(history.response);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_flexible, viewGroup, false);
        return new HistoryViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.histories.size();
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        // Lets the click listeners reach the adapter that owns this holder
        public final HistoryAdapter adapter = HistoryAdapter.this;

        public HistoryViewHolder( View view) {
            super(view);
            // Each new holder points the adapter's view fields at its own row, so after creation
            // they refer to the newest holder's views.
            HistoryAdapter.this.expandButton = (ImageView) view.findViewById(R.id.btnExpend);
            HistoryAdapter.this.deleteButton = (ImageView) view.findViewById(R.id.btnDelete);
            HistoryAdapter.this.shareButton = (ImageView) view.findViewById(R.id.btnShare);
            HistoryAdapter.this.titleView = (TextView) view.findViewById(R.id.tvTitle);
            HistoryAdapter.this.contentView = (TextView) view.findViewById(R.id.tvContent);

            // A single listener instance serves both the title and the expand button, so a tap on
            // either toggles the same row.
            ExpandClickListener expandListener = new ExpandClickListener(this);
            HistoryAdapter.this.titleView.setOnClickListener(expandListener);
            HistoryAdapter.this.expandButton.setOnClickListener(expandListener);
            HistoryAdapter.this.deleteButton.setOnClickListener(new DeleteClickListener(this));
            HistoryAdapter.this.shareButton.setOnClickListener(new ShareClickListener(this));
        }
    }
}
