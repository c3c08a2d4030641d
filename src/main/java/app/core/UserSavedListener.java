/*
 * Marks in preferences that the user record has been saved, once the save succeeds.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UserSavedListener implements OnSuccessListener {
    public final Context primary;

    @Override
    public final void onSuccess(Object obj) {
        // Only the success path sets the flag.
        AppUtils.setBoolean(this.primary, "isUserSaved", true);
    }

    public UserSavedListener(Context context) {
        this.primary = context;
    }
}
