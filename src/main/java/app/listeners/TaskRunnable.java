package app.listeners;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.supergpt.activities.MainActivity;
import com.inmobi.media.jg;

import app.chat.MiscRunnable;

import ja.j1_2;

/**
 * kind picks one of several unrelated tasks, and target must have the type that case casts to.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    @Override public void run() {
        switch (kind) {
        case 0:
            ShareActivity that = (ShareActivity) target;
            // Loads the current URL and then advances. Callers check that urlIndex is still below
            // urls.length first.
            that.loadUrl(that.urls[that.urlIndex]);
            that.urlIndex++;
            return;

         case 1:
            MainActivity activity = (MainActivity) target;
            // Grows the speech button to 1.2x over 300 ms, then runs MiscRunnable kind 1 when the
            // animation ends.
            activity.speechButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction(new MiscRunnable(activity, 1));
            return;

        case 4:
            bb.w_2 w = (bb.w_2) target;
            boolean z = w.b;
            // Clears b only when both b and c are true, and otherwise leaves b as it was.
            w.b = !z || !w.c ? z : false;
            return;

        case 3:
            j1_2 schema = (j1_2) target;
            // Each table is created before its index. There is no IF NOT EXISTS, so running this
            // twice on one database fails.
            schema.a.execSQL("CREATE TABLE targets (target_id INTEGER PRIMARY KEY, canonical_id TEXT, snapshot_version_seconds INTEGER, snapshot_version_nanos INTEGER, resume_token BLOB, last_listen_sequence_number INTEGER,target_proto BLOB)");
            schema.a.execSQL("CREATE INDEX query_targets ON targets (canonical_id, target_id)");
            schema.a.execSQL("CREATE TABLE target_globals (highest_target_id INTEGER, highest_listen_sequence_number INTEGER, last_remote_snapshot_version_seconds INTEGER, last_remote_snapshot_version_nanos INTEGER)");
            schema.a.execSQL("CREATE TABLE target_documents (target_id INTEGER, path TEXT, PRIMARY KEY (target_id, path))");
            schema.a.execSQL("CREATE INDEX document_targets ON target_documents (path, target_id)");
            return;

        default:
            jg.a((jg) target);
        }
    }

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
