/*
 * After a successful user write, sets the isUserSaved flag to true in its own preferences file
 * through AppUtils.
 */
package app.chat.web;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UserSavedListener implements OnSuccessListener {
    public final Context context;

    public UserSavedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object o) {
        AppUtils.setBoolean(context,"isUserSaved", true);
    }
}
