/*
 * A RecyclerView adapter over a list of InappPackagesModel. Each row is inflated from sku_item,
 * filled with the package's texts and colour, and given a click that starts a credit purchase
 * through BillingManager, with a PurchaseHandler over the whole list. refresh must be called to
 * make this adapter the static instance and to redraw after the list or its prices change.
 */
package app.store;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralador.basegpt.model.InappPackagesModel;
import com.dralador.supergpt.R;

import java.util.ArrayList;

import app.credits.CreditManager;
import app.credits.PurchaseHandler;
import billing.BillingManager;

/**
 * The credit packages of the buy-credits dialog: title, content and price on the package's
 * colour. A tap buys the package; PurchaseHandler adds its images to the user's extra credits.
 */
public final class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.SkuViewHolder> {
    /** The adapter whose packages were shown last; the price query updates its prices. */
    public static SkuAdapter instance;

    public final Activity activity;
    /**
     * Mutable so the list can be swapped; a null list shows no rows.
     */
    public ArrayList<InappPackagesModel> items;

    public SkuAdapter(Activity activity, ArrayList<InappPackagesModel> items) {
        this.activity = activity;
        this.items = items;
    }

    /** Shows the current items (after they were replaced or their prices changed). */
    public final void refresh() {
        // The static slot is set here, not in the constructor, so a new adapter receives price
        // updates only after its first refresh.
        instance = this;
        notifyDataSetChanged();
    }

    @Override
    public final SkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_item, parent, false);
        return new SkuViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(SkuViewHolder holder, int position) {
        InappPackagesModel item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.txtSkuTitle)).setText(item.title);
        ((TextView) holder.itemView.findViewById(R.id.txtSkuContent)).setText(item.content);
        ((TextView) holder.itemView.findViewById(R.id.txtSkuPrice)).setText(item.price);
        // A missing or malformed colour leaves the row's own background.
        try {
            if (item.backgroundColor != null && !item.backgroundColor.isEmpty()) {
                // Color.parseColor accepts forms such as #RRGGBB; a value like "#12" throws
                // IllegalArgumentException, which is caught below.
                holder.itemView.setBackgroundColor(Color.parseColor(item.backgroundColor));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A new listener is set on every bind, so a recycled row buys the package now at this
        // position, captured as item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The PurchaseHandler gets the full item list along with this CreditManager, not
                // just this item.
                BillingManager.getInstance().purchaseCredits(activity, item.sku,
                        new PurchaseHandler(CreditManager.getInstance(), items));
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class SkuViewHolder extends RecyclerView.ViewHolder {
        public SkuViewHolder(View itemView) {
            super(itemView);
        }
    }
}
