/*
 * Click listener that does nothing; set on each gallery row's root view.
 */
package com.dralador.basegpt.images;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
