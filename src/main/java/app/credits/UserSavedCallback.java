/*
 * Stores true under isUserSaved, in its own preference file, when the task succeeds; the task
 * result is ignored.
 */
package app.credits;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UserSavedCallback implements OnSuccessListener {
    public final Context context;

    public UserSavedCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object unused) {
        AppUtils.putBoolean(context, "isUserSaved", true);
    }
}
