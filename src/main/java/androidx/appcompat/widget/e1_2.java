/*
 * Runnable that moves the share screen on to its next candidate URL.
 */
package androidx.appcompat.widget;

import com.dralador.supergpt.activities.ShareActivity;

/**
 * Kind 8: the search result page gave no readable text, so the share
 * screen loads the next result.
 */
public final class e1_2 implements Runnable {
    public final Object target;

    public e1_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        ShareActivity activity = (ShareActivity) target;
        // Loads the entry at the current retryCount and then advances it, so successive runs walk
        // the candidates in order: 0, 1, 2.
        activity.loadSharedUrl(activity.candidates[activity.retryCount]);
        activity.retryCount++;
    }
}
