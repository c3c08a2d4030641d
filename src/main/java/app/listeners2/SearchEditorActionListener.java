/*
 * Makes the keyboard's search action act like a tap on the send-to-Google button, hiding the
 * keyboard first.
 */
package app.listeners2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Only the search IME action is handled; other action ids return false so the default
        // editor handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(this.activity.googleSearchInput.getWindowToken(), 0);
                // performClick runs the button's own listener, so the keyboard action and a tap
                // share one code path.
                this.activity.findViewById(R.id.sendToGoogle).performClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when hiding the keyboard or the click threw, so a search action is always
            // reported as consumed.
            handled = true;
        }
        return handled;
    }
}
