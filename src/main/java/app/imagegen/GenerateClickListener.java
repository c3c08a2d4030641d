/*
 * Starts image generation from the image generator screen. It checks credits, records the art
 * style to use, validates the prompt, and puts the screen into its generating state. It then
 * translates the prompt to English and passes the result, or the original prompt on failure, to an
 * ActionCallback. Once set, the activity's generating flag makes later taps return at once.
 */
package app.imagegen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.UserCreditsModel;
import com.dralador.supergpt.R;

import app.credits.ActionCallback;
import app.credits.AppUtils;
import app.credits.CreditManager;
import app.credits.TranslationTask;

public final class GenerateClickListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    public GenerateClickListener(final ImageGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (activity.generating) return;
        try {
            // Hiding the keyboard is best effort; any failure is ignored so generation still goes
            // on.
            final var manager = (InputMethodManager) activity.getSystemService("input_method");
            manager.hideSoftInputFromWindow(activity.promptInput.getWindowToken(), 0);
        } catch (Exception e) {}

        final var creditManager = CreditManager.getInstance();
        final Activity context = activity;
        final UserCreditsModel credits = creditManager.userCredits;
        final boolean creditsLeft;
        // Monthly or extra credits above zero allow generation; with none, the user is told and
        // sent to buy credits if pro, or to the upgrade screen otherwise.
        if (credits != null) {
            if (credits.totalCreditsThisMonth > 0 || credits.extraCredits > 0) {
                creditsLeft = true;
            } else {
                Toast.makeText(context, "You have no credits left", Toast.LENGTH_SHORT).show();
                if (AppUtils.isPro(context)) creditManager.showBuyCreditsDialog();
                else context.startActivity(new Intent(context, ProActivity.class));
                creditsLeft = false;
            }
        } else {
            // When credits are not loaded, the tap is dropped without any message.
            creditsLeft = false;
        }
        if (!creditsLeft) return;

        // The style is saved under "artStyle" before the prompt is checked, so it is stored even
        // when the prompt is then rejected.
        final var style = activity.styleAdapter.selectedStyle;
        // With no selection "Enhanced" is saved, "Original" is saved as is, and any other style
        // saves a random entry from its list.
        if (style == null) {
            AppUtils.putString(activity.getApplicationContext(), "artStyle", "Enhanced");
        } else if (style.getStyle().equals("Original")) {
            AppUtils.putString(activity.getApplicationContext(), "artStyle", "Original");
        } else {
            final var list = style.getList();
            // Math.random is below 1, so the index stays within 0 to size-1; for example, size 4
            // and 0.7 give 2.8, which truncates to 2.
            final var index = (int) (Math.random() * list.size());
            AppUtils.putString(activity.getApplicationContext(), "artStyle", list.get(index));
        }
        // get the prompt from user input
        activity.lastPrompt = activity.promptInput.getText().toString();
        // Prompts shorter than three characters are refused before any screen state changes, so
        // the generate button stays visible.
        if (activity.lastPrompt.isEmpty() || activity.lastPrompt.length() < 3) {
            Toast.makeText(activity.getApplicationContext(), "Please enter a prompt", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.generateButton.setVisibility(View.GONE);
        activity.generating = true;
        activity.progressText.setVisibility(View.VISIBLE);

        final var animation = AnimationUtils.loadAnimation(activity, R.anim.jump);
        animation.setRepeatMode(Animation.INFINITE);
        activity.previewImage.startAnimation(animation);

        final var prompt = activity.lastPrompt;
        final var callback = new ActionCallback(this, 1);
        final var task = new TranslationTask();
        task.listener = new TranslationCallback(callback, prompt);
        // translate the prompt to English
        task.execute(new String[]{prompt, "auto", "en"});
    }
}
