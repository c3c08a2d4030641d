/*
 * Shows CreditManager's buy dialog when run; GlideLoadListener posts it half a second after an
 * image loads.
 */
package com.dralador.basegpt.images;

import app.credits.CreditManager;

public final class ScrollToBottomRunnable implements Runnable {

    @Override
    public final void run() {
        CreditManager.getInstance().showBuyDialog();
    }
}
