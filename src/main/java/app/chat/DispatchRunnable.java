package app.chat;

import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

import ja.j1_2;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int action;

    @Override
    public final void run() {
        // 0 expects a ChatScreen, 1 expects a j1_2 and any other value expects a
        // FirebaseMessaging.
        switch (action) {
            case 0:
                ((ChatScreen) target).generateImageButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                ((j1_2)target).a.execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)");
                return;
            default:
                FirebaseMessaging messaging = (FirebaseMessaging)target;
                if (messaging.g.b()) {
                    messaging.g();
                }
                break;
        }
    }

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
