/*
 * Opens the URL given at construction through an ACTION_VIEW intent when the bound view is
 * clicked.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dralador.supergpt.activities.MainActivity;

public final class OpenLinkClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final String url;

    public OpenLinkClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // Android picks the app that handles the parsed URI; if none can, startActivity throws
        // ActivityNotFoundException.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
