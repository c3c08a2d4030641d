package app.chat;

import android.content.SharedPreferences;

import com.dralador.supergpt.activities.MainActivity;

public final class MiscRunnable implements Runnable {
    public final Object target;
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((ClearPendingCallback)target).owner.translateButton.performClick();
                return;
            case 1:
                ((MainActivity)target).speechButton.animate().scaleX(1f).scaleY(1f).setDuration(300);
                return;
            default:
                nb.c0_2 holder = (nb.c0_2)target;
                // Holds the lock on holder.d, so the list cannot change while it is joined.
                synchronized (holder.d) {
                    SharedPreferences.Editor editor = holder.a.edit();
                    String key = holder.b;
                    StringBuilder builder = new StringBuilder();
                    // Every item is followed by the separator, including the last: ["a","b"] with
                    // "," gives "a,b,"; an empty list gives "".
                    for (String str : holder.d) {
                        builder.append(str);
                        builder.append(holder.c);
                    }

                    // commit() writes synchronously on the running thread.
                    editor.putString(key, builder.toString()).commit();
                }
        }
    }

    public MiscRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
