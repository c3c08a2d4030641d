/*
 * Bridges a Firebase sign-in Task to AuthListener. On success the task's AuthResult yields the
 * user; otherwise the task's exception is passed on. Exactly one of the two listener methods runs
 * per completion.
 */
package auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Completion listener of FirebaseAuth.signInWithCredential: hands the signed-in user, or the
 * failure, to the login screen's AuthListener.
 */
public final class AuthResultListener implements OnCompleteListener {
    public final AuthManager.AuthListener listener;

    public AuthResultListener(AuthManager.AuthListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // getResult is cast because the Task is raw. This line is reached only when the task
            // succeeded.
            listener.onSignedIn(((AuthResult) task.getResult()).getUser());
        } else {
            listener.onSignInFailed(task.getException());
        }
    }
}
