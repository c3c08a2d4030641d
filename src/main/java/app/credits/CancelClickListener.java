package app.credits;

import android.app.Activity;
import android.view.View;

/**
 * Cancel button of a waiting screen (kind 1: the basegpt share/search screen): closes it.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) target).finish();
    }
}
