/*
 * Runnable that dispatches on an action code and performs one deferred task per code. The tasks
 * mark a stream open and arm its idle timer, create the target tables during a schema migration,
 * run a repeating index backfill, hide views, update the navigation drawer after ad removal, and
 * inject response-watching scripts into the main WebView.
 */
package app.chat;

import android.widget.TextView;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

import app.async.TaskQueue;
import app.handlers.AutoReadAloudCallback;
import app.handlers.MainPurchaseListener;
import app.logging.DebugLog;
import app.remote.StreamBase;
import app.remote.StreamState;
import app.scripts.ConfigDecryptor;
import app.store.BackfillScheduler;
import app.store.SchemaMigrator;
import app.support.TransactionBody;
import app.ui.actions.CustomPanel;

public final class DeferredUiTask implements Runnable {
    public final Object target;
    public final int action;

    public DeferredUiTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Codes without a case land here. The target must be a stream callback.
            default: {
                StreamBase.Callback callback = (StreamBase.Callback) this.target;
                DebugLog.log(1, callback.this$0.getClass().getSimpleName(), "(%x) Stream is open",
                        System.identityHashCode(callback.this$0));
                StreamBase stream = callback.this$0;
                stream.state = StreamState.Open;
                // Resetting the backoff once the stream is open means later reconnect delays start
                // from the initial value again.
                stream.backoff.reset();
                // An idle timer is scheduled only when none exists, so reopening never stacks
                // duplicate timers.
                if (stream.idleTimer != null) break;
                stream.idleTimer = stream.queue.schedule(stream.idleTimerKind, StreamBase.IDLE_TIMEOUT_MS, new androidx.activity.c_2(stream, 5));
                break;
            }
            case 5: {
                SchemaMigrator migrator = (SchemaMigrator) this.target;
                // Plain CREATE statements without IF NOT EXISTS make SQLite throw if the tables
                // already exist, so this step must run only once per database. The indexes allow
                // lookups by canonical_id and by document path.
                migrator.db.execSQL("CREATE TABLE targets (target_id INTEGER PRIMARY KEY, canonical_id TEXT, snapshot_version_seconds INTEGER, snapshot_version_nanos INTEGER, resume_token BLOB, last_listen_sequence_number INTEGER,target_proto BLOB)");
                migrator.db.execSQL("CREATE INDEX query_targets ON targets (canonical_id, target_id)");
                migrator.db.execSQL("CREATE TABLE target_globals (highest_target_id INTEGER, highest_listen_sequence_number INTEGER, last_remote_snapshot_version_seconds INTEGER, last_remote_snapshot_version_nanos INTEGER)");
                migrator.db.execSQL("CREATE TABLE target_documents (target_id INTEGER, path TEXT, PRIMARY KEY (target_id, path))");
                migrator.db.execSQL("CREATE INDEX document_targets ON target_documents (path, target_id)");
                break;
            }
            case 4: {
                BackfillScheduler.Task task = (BackfillScheduler.Task) this.target;
                BackfillScheduler scheduler = task.this$0;
                DebugLog.log(1, "IndexBackfiller", "Documents written: %s",
                        ((Integer) scheduler.persistence.runTransaction("Backfill Indexes", new TransactionBody(scheduler, 7))).intValue());
                long delay = BackfillScheduler.BACKFILL_DELAY_MS;
                // Reschedules a new task with the same code after BACKFILL_DELAY_MS, so the
                // backfill repeats for as long as the queue keeps running timers.
                task.queue.schedule(TaskQueue.TimerKind.INDEX_BACKFILL, delay, new DeferredUiTask(task, 4));
                break;
            }
            case 3: {
                ((CustomPanel) this.target).layoutView.setVisibility(8);
                break;
            }
            case 2: {
                MainPurchaseListener listener = (MainPurchaseListener) this.target;
                // Hides the remove-ads menu entry and shows the no-ads label, prefixed with a
                // space, in the drawer header.
                listener.mainActivity.navigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);
                String title = " " + listener.mainActivity.getString(R.string.no_ads);
                ((TextView) listener.mainActivity.findViewById(R.id.titleNavHeader)).setText(title);
                break;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                // The observer script is always injected. The read-aloud setup below runs only
                // when the "auto_read_aloud" preference is true, which is also its default.
                mainActivity.webView.evaluateJavascript(ConfigDecryptor.getInstance().observeResponseJs, null);
                if (mainActivity.getSharedPreferences("auto_read_aloud", 0).getBoolean("auto_read_aloud", true)) {
                    if (mainActivity.autoReadAloud == null) {
                        mainActivity.autoReadAloud = new AutoReadAloudCallback(mainActivity);
                    }
                    mainActivity.isAdShown = false;
                    // The response buffer is emptied before the read-aloud script is injected, so
                    // text from an earlier reply is not read again.
                    mainActivity.responseBuffer = new StringBuilder();
                    mainActivity.webView.evaluateJavascript(ConfigDecryptor.getInstance().readAloudJs, null);
                }
                break;
            }
            case 0: {
                ((ChatView) this.target).imageButton.setVisibility(8);
            }
        }
    }
}
