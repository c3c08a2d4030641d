// Stand-in for androidx LinearLayoutManager: places the item views one after another, down (VERTICAL) or
// across (HORIZONTAL), each as wide (or tall) as the list; the list is as long as its items when its size
// is not fixed. LinearLayoutManager(int) is the app's R8-shortened call (orientation only, no Context).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    public LinearLayoutManager(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation);
        if (reverseLayout) {
            throw new UnsupportedOperationException("The stand-in lays items out from the start only");
        }
    }

    /** Items side by side across the list; a grid has more than one. */
    int spanCount() {
        return 1;
    }

    @Override
    void measure(RecyclerView list, int widthSpec, int heightSpec) {
        boolean vertical = orientation == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? list.getPaddingLeft() + list.getPaddingRight() : list.getPaddingTop() + list.getPaddingBottom();
        int mainPadding = vertical ? list.getPaddingTop() + list.getPaddingBottom() : list.getPaddingLeft() + list.getPaddingRight();
        int spans = spanCount();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / spans;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, spans > 1 && crossMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : crossMode);
        int crossContent = 0;
        int mainContent = 0;
        int rowMain = 0;
        int count = list.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = list.getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int crossMargins = vertical ? params.leftMargin + params.rightMargin : params.topMargin + params.bottomMargin;
            int mainMargins = vertical ? params.topMargin + params.bottomMargin : params.leftMargin + params.rightMargin;
            int childCross = ViewGroup.getChildMeasureSpec(cellSpec, crossMargins, vertical ? params.width : params.height);
            int childMain = scrollingChildSpec(mainSpec, mainPadding + mainMargins, vertical ? params.height : params.width);
            if (vertical) {
                child.measure(childCross, childMain);
            } else {
                child.measure(childMain, childCross);
            }
            int cross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins;
            int main = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins;
            crossContent = Math.max(crossContent, cross * spans);
            rowMain = Math.max(rowMain, main);
            if (i % spans == spans - 1 || i == count - 1) {
                mainContent += rowMain;
                rowMain = 0;
            }
        }
        int cross = View.resolveSize(crossContent + crossPadding, crossSpec);
        int main = View.resolveSize(mainContent + mainPadding, mainSpec);
        list.setMeasuredSize(vertical ? cross : main, vertical ? main : cross);
    }

    /** Along the scrolling direction a list gives its items as much room as they ask for. */
    private static int scrollingChildSpec(int parentSpec, int padding, int childDimension) {
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        int mode = MeasureSpec.getMode(parentSpec);
        if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - padding), mode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    void layout(RecyclerView list) {
        boolean vertical = orientation == VERTICAL;
        int spans = spanCount();
        int crossStart = vertical ? list.getPaddingLeft() : list.getPaddingTop();
        int crossSize = vertical ? list.getWidth() - list.getPaddingLeft() - list.getPaddingRight()
                : list.getHeight() - list.getPaddingTop() - list.getPaddingBottom();
        int cell = Math.max(0, crossSize) / spans;
        int main = vertical ? list.getPaddingTop() : list.getPaddingLeft();
        int rowMain = 0;
        int count = list.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = list.getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int crossAt = crossStart + (i % spans) * cell;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (vertical) {
                int left = crossAt + params.leftMargin;
                int top = main + params.topMargin;
                child.layout(left, top, left + width, top + height);
                rowMain = Math.max(rowMain, height + params.topMargin + params.bottomMargin);
            } else {
                int left = main + params.leftMargin;
                int top = crossAt + params.topMargin;
                child.layout(left, top, left + width, top + height);
                rowMain = Math.max(rowMain, width + params.leftMargin + params.rightMargin);
            }
            if (i % spans == spans - 1 || i == count - 1) {
                main += rowMain;
                rowMain = 0;
            }
        }
    }
}
