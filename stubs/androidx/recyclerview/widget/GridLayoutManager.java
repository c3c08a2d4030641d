// Stand-in for androidx GridLayoutManager: a vertical LinearLayoutManager with items in equal columns.
// GridLayoutManager(Context) is the app's R8-shortened call: the span count it dropped is not in the code;
// two columns are used.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private static final int SPAN_COUNT = 2;

    public GridLayoutManager(Context context) {
        super(VERTICAL);
    }

    @Override
    int spanCount() {
        return SPAN_COUNT;
    }
}
