package app.chat.web;

import android.content.Context;

/**
 * Sets isUserSaved only after the user write reports success.
 */
public final class UserSavedListener implements i7.f {
    public final Context context;

    public UserSavedListener(Context context) {
        this.context = context;
    }

    @Override
    public void f(Object o) {
        AppUtils.setBoolean(context,"isUserSaved", true);
    }
}
