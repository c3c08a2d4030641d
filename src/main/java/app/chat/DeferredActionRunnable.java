package app.chat;

import android.webkit.WebView;

import com.dralador.supergpt.activities.MainActivity;

import ja.j1_2;
import app.autotranslate.AutoTranslateConfig;

/**
 * Kind 0 reloads the controller's WebView. Kind 1 runs the auto-translate script in MainActivity's
 * WebView. Any other kind creates the document_overlays table and its two indexes.
 */
public final class DeferredActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WebView view = ((ChatScreenController.JsBridge) target).controller.webView;
                view.reload();
                return;
            case 1:
                ((MainActivity) target).webView.evaluateJavascript(AutoTranslateConfig.getInstance().script, null);
                return;
            default:
                j1_2 db = (j1_2) target;
                // No IF NOT EXISTS, so a second run on the same database fails on the existing
                // table. The table must exist before its indexes.
                db.a.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))");
                db.a.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)");
                db.a.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)");
                return;
        }
    }


    public DeferredActionRunnable(Object target2, int kind) {
        this.kind = kind;
        this.target = target2;
    }
}
