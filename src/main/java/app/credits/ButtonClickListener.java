/*
 * Routes a click by kind to one of several screens or dialogs, casting target to the type that
 * kind needs; a mismatch throws ClassCastException. Kinds 0, 1, 3 and 4 act directly. Kind 6
 * builds a ProClickListener of kind 1 and passes the click on. Every other kind, not only 7,
 * builds a ViewClickListener of kind 2, so kinds 2 and 5 also end up in the default branch.
 */
package app.credits;

import android.view.View;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.activities.ReadMoreActivity;

import app.chat.ViewClickListener;
import app.handlers.ProClickListener;

/**
 * Buttons of the pro and read-more screens; kind picks the target's type. 0: Continue in the
 * basegpt promo dialog (target its PromoCallback); 1: close of DialogHelper's promo dialog; 3: close on the basegpt pro screen, which acts as
 * back (the promo dialog first); 4: the basegpt guide video; 6: the supergpt yearly plan (as
 * ProClickListener does it); 7: the supergpt intro video (as ViewClickListener does it).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((PromoCallback) target).onPromoContinue();
                return;
            case 1:
                ((android.app.Dialog) target).dismiss();
                return;
            case 3:
                ((ProActivity) target).onBackPressed();
                return;
            case 4:
                ((ReadMoreActivity) target).playVideo("https://media.example/video/guide/1080p/mp4/file.mp4");
                return;
            case 6:
                // A new delegate is made on every click, and the clicked view is passed through
                // unchanged.
                new ProClickListener((com.dralador.supergpt.activities.ProActivity) target, 1).onClick(view);
                return;
            default:
                new ViewClickListener(target, 2).onClick(view);
        }
    }
}
