/*
 * Routes a CompoundButton check change to one of two actions, chosen by kind, and casts target to
 * match. Kind 0 stores the new state under the "translateToEnglish" preference of a
 * LanguageActivity. Any other kind treats target as a Chip: it calls a() on the chip's j field if
 * that field is non-null, then forwards the event to the chip's i field if that field is non-null.
 * A target of the wrong type for its kind throws ClassCastException on the first change.
 */
package app.listeners2;

import android.widget.CompoundButton;

import app.util.ShareUtil;

import com.dralador.supergpt.activities.LanguageActivity;
import com.google.android.material.chip.Chip;

public final class CheckChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final Object target;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // kind is final and set in the constructor, so an instance takes the same branch on every
        // call.
        switch (kind) {
            case 0:
                LanguageActivity languageActivity = (LanguageActivity) this.target;
                ShareUtil.putBoolean(languageActivity, "translateToEnglish", isChecked);
                return;
            default:
                Chip chip = (Chip) this.target;
                u7.g<Chip> internalListener = chip.j;
                if (internalListener != null) {
                    internalListener.a();
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }

    public CheckChangeDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final int kind;
}
