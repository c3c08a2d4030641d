/*
 * Keeps a DelayedPageClient as a ShareActivity result listener and overrides no methods.
 */
package com.dralador.basegpt.activities;

public final class DelayedPageListener implements ShareActivity.ResultListener {
    public final DelayedPageClient client;

    public DelayedPageListener(DelayedPageClient client) {
        this.client = client;
    }

}
