// Stand-in for androidx RecyclerView: shows every item of its adapter through its layout manager (a list or
// a grid), with one view holder per item, created and bound when the list is next measured, as RecyclerView
// does. Holders are kept across layouts and bound again after notifyDataSetChanged; a removed item's view
// goes and the later holders move up a position without being bound again. Obfuscated names: Adapter.a =
// its data observable (a.c(pos) = notifyItemRemoved), Adapter.d() = setHasStableIds(true),
// ViewHolder.e() = getAdapterPosition. The list does not scroll.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private static final String TAG = "RecyclerView";
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (a.hasObservers()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            this.hasStableIds = hasStableIds;
        }

        public final void d() {
            setHasStableIds(true);
        }

        public final void notifyDataSetChanged() {
            a.notifyChanged();
        }

        final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you are not passing"
                        + " 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        final void bindViewHolder(ViewHolder holder, int position) {
            holder.position = position;
            holder.itemId = hasStableIds ? getItemId(position) : NO_ID;
            holder.needsBind = false;
            onBindViewHolder((VH) holder, position);
        }
    }

    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        /** The obfuscated name of notifyItemRangeRemoved(position, 1), i.e. the adapter's notifyItemRemoved. */
        public void c(int position) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(position, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        long itemId = NO_ID;
        boolean needsBind = true;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int e() {
            return getAdapterPosition();
        }
    }

    /** Measures and places the item views; the app uses LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        abstract void measure(RecyclerView recyclerView, int widthSpec, int heightSpec);

        abstract void layout(RecyclerView recyclerView);

        /** The stand-in does not scroll, so there is no position to keep (RecyclerView's base class also keeps none). */
        public Parcelable onSaveInstanceState() {
            return null;
        }

        public void onRestoreInstanceState(Parcelable state) {
        }
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            for (ViewHolder holder : holders) {
                holder.needsBind = true;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = 0; i < itemCount && positionStart < holders.size(); i++) {
                ViewHolder holder = holders.remove(positionStart);
                holder.position = NO_POSITION;
                removeView(holder.itemView);
            }
            for (int i = positionStart; i < holders.size(); i++) {
                holders.get(i).position = i;
            }
            requestLayout();
        }
    };
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.a.unregisterObserver(observer);
        }
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.registerObserver(observer);
        }
        requestLayout();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Only a hint that lets RecyclerView skip work; every change lays the list out again here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Told when the list scrolls; the stand-in does not scroll, so its listeners are only kept. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** As in RecyclerView, which scrolls by position only. */
    @Override
    public void scrollTo(int x, int y) {
        Log.w(TAG, "RecyclerView does not support scrolling to an absolute position. Use scrollToPosition instead");
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        if (adapter != null) {
            fill();
        }
        layoutManager.measure(this, widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (layoutManager != null) {
            layoutManager.layout(this);
        }
    }

    void setMeasuredSize(int width, int height) {
        setMeasuredDimension(width, height);
    }

    /** Gives each adapter position a bound holder, keeping the holders that still fit, and orders the children by position. */
    private void fill() {
        int count = adapter.getItemCount();
        List<ViewHolder> old = new ArrayList<>(holders);
        List<ViewHolder> next = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = take(old, i, type);
            if (holder == null) {
                holder = adapter.createViewHolder(this, type);
            }
            if (holder.needsBind || holder.position != i) {
                adapter.bindViewHolder(holder, i);
            }
            next.add(holder);
        }
        for (ViewHolder holder : old) {
            if (holder != null) {
                holder.position = NO_POSITION;
            }
        }
        boolean inOrder = getChildCount() == next.size();
        for (int i = 0; inOrder && i < next.size(); i++) {
            inOrder = getChildAt(i) == next.get(i).itemView;
        }
        if (!inOrder) {
            removeAllViewsInLayout();
            for (ViewHolder holder : next) {
                View view = holder.itemView;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                addViewInLayout(view, -1, checkLayoutParams(params) ? params : generateLayoutParams(params), true);
            }
        }
        holders.clear();
        holders.addAll(next);
    }

    /** The holder to reuse for a position: the one with the item's id when ids are stable, else the one already there. */
    private ViewHolder take(List<ViewHolder> old, int position, int type) {
        if (adapter.hasStableIds) {
            long id = adapter.getItemId(position);
            for (int i = 0; i < old.size(); i++) {
                ViewHolder holder = old.get(i);
                if (holder != null && holder.itemId == id && holder.itemViewType == type) {
                    old.set(i, null);
                    return holder;
                }
            }
            return null;
        }
        if (position < old.size()) {
            ViewHolder holder = old.get(position);
            if (holder != null && holder.itemViewType == type) {
                old.set(position, null);
                return holder;
            }
        }
        return null;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return generateDefaultLayoutParams();
        }
        return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }
}
