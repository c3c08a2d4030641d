/*
 * Shows art styles as clickable rows, each with a sample image and a name, and keeps the style the
 * user last tapped in selectedStyle, which the generate listeners read. Selection lives both in
 * that field and in row backgrounds: binding paints a row from the field, and a tap repaints the
 * visible rows and then updates the field.
 */
package app.imagegen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralador.basegpt.model.ArtStyles;
import com.dralador.supergpt.R;

import java.util.List;

public final class ArtStyleAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ArtStyles.ArtStyle> styles;
    public RecyclerView recyclerView;
    /**
     * Compared by reference during binding, so a row is highlighted only when it holds this same
     * list object; null means nothing is chosen yet.
     */
    public ArtStyles.ArtStyle selectedStyle;

    public ArtStyleAdapter(Context context, RecyclerView recyclerView, List<ArtStyles.ArtStyle> styles) {
        this.context = context;
        this.styles = styles;
        this.recyclerView = recyclerView;
        // Stable IDs come from getItemId, which returns each style's hashCode widened to long.
        setHasStableIds(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_style_item, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final var style = styles.get(position);
        ((TextView) holder.itemView.findViewById(R.id.txvStyle)).setText(style.getStyle());
        final var imageUrl = style.getImageSampleUrl();
        final var imageView = (ImageView) holder.itemView.findViewById(R.id.imgStyle);
        // Glide loads the sample image asynchronously into the row, using the adapter's context.
        Glide.with(context).load(imageUrl).into(imageView);
        // A recycled row takes the background of the style it now shows.
        holder.itemView.setBackgroundResource(style == selectedStyle ? R.drawable.bg_selected : R.color.transparent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View button) {
                // Only rows attached right now are cleared; off-screen rows are set when bound again.
                if (recyclerView != null)
                    for (int i = 0; i < recyclerView.getChildCount(); i++)
                        recyclerView.getChildAt(i).setBackgroundResource(R.color.transparent);
                button.setBackgroundResource(R.drawable.bg_selected);
                // The style captured by this binding is recorded, so the tap stores the style the
                // row showed when it was bound.
                selectedStyle = style;
            }
        });
    }

    @Override
    public final int getItemCount() {
        return styles.size();
    }

    @Override
    public final long getItemId(final int position) {
        return styles.get(position).hashCode();
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder {
        public StyleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
