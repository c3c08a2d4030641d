/*
 * Runnable that, when run, asks the shared CreditsManager instance to refresh its credits view.
 */
package com.dralador.basegpt.images;

import app.core.CreditsManager;

public final class CacheClearRunnable
        implements Runnable {
    
    @Override
    public final void run() {
        CreditsManager.getInstance().updateCreditsView();
    }
    
    public CacheClearRunnable() {}
}
