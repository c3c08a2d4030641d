package app.credits;

import android.content.Context;

/**
 * Stores isUserSaved as true, in a preferences file named after that key.
 */
public final class UserSavedCallback implements i7.f {
    public final Context context;

    public UserSavedCallback(Context context) {
        this.context = context;
    }

    @Override
    public void f(Object unused) {
        AppUtils.putBoolean(context, "isUserSaved", true);
    }
}
