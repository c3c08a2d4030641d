/*
 * Handles three panel taps on the main screen, chosen by mode. Mode 0 toggles the bottom panel
 * between its full layout and a collapsed 35dp strip. Mode 1 switches the Google area from
 * googleLayout3 back to googleLayout1. Any other mode ends editing of recognised speech and speaks
 * the result. isTranslating records which state the bottom panel is in, and isSpeaking is cleared
 * when editing ends.
 */
package app.handlers;

import android.util.TypedValue;
import android.view.View;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

public final class MainPanelListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                final MainActivity panelActivity = this.activity;
                // isTranslating being true means the panel is collapsed, so this tap restores the
                // wrap-content height (-2) and the button row.
                if (panelActivity.isTranslating) {
                    panelActivity.isTranslating = false;
                    panelActivity.expandButton.setImageResource(R.drawable.ic_baseline_expand_more_24);
                    panelActivity.bottomLayout.getLayoutParams().height = -2;
                    panelActivity.bottomButtonsLayout.setVisibility(View.VISIBLE);
                    panelActivity.expandText.setVisibility(View.GONE);
                    panelActivity.bottomLayout.requestLayout();
                    return;
                }
                panelActivity.isTranslating = true;
                panelActivity.expandButton.setImageResource(R.drawable.ic_baseline_expand_less_24);
                // Unit 1 is density-independent pixels, so the strip is 35dp tall, for example
                // 70px on a screen with density 2.0.
                panelActivity.bottomLayout.getLayoutParams().height = (int)TypedValue.applyDimension(1, 35.0f, panelActivity.getResources().getDisplayMetrics());
                panelActivity.bottomButtonsLayout.setVisibility(View.GONE);
                panelActivity.expandText.setVisibility(View.VISIBLE);
                // Changing the height in the existing layout params does not trigger a relayout by
                // itself, so requestLayout is called after it.
                panelActivity.bottomLayout.requestLayout();
                return;
            case 1:
                final MainActivity googleActivity = this.activity;
                googleActivity.googleLayout1.setVisibility(View.VISIBLE);
                googleActivity.googleLayout3.setVisibility(View.GONE);
                return;
            default:
                final MainActivity speechActivity = this.activity;
                speechActivity.isSpeaking = false;
                speechActivity.speechEditText.setVisibility(View.GONE);
                speechActivity.speechTextView.setVisibility(View.VISIBLE);
                final String string = speechActivity.speechEditText.getText().toString();
                // An empty edit leaves the speech layout open with the text view shown. Only
                // non-empty text is spoken, and only then is the layout hidden.
                if (string != null && string.length() > 0) {
                    speechActivity.speechTextView.setText(string);
                    speechActivity.speakText(string, 0);
                    speechActivity.hideSpeechLayout();
                }
        }
    }

    public MainPanelListener(final MainActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
