/*
 * Shows a custom grace-period snackbar on the assistant screen when the string result contains
 * "true". A counter in shared preferences limits how many times it appears.
 */
package app.handlers;

import android.view.View;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.AssistantActivity;
import com.google.android.material.snackbar.Snackbar;

import app.credits.AppUtils;
import app.credits.StringCallback;
import app.snackbar.CloseSnackbarListener;
import app.snackbar.FixItClickListener;
import app.snackbar.GracePeriodNotifier;

/**
 * Shows the grace-period snackbar when the result contains "true". The number of times it was
 * shown is counted in the {@code totalShowSnackBar1} preference; it is shown at most 5 times.
 */
public final class GracePeriodCallback implements StringCallback {

  public final AssistantPurchaseListener purchaseListener;

  public GracePeriodCallback(AssistantPurchaseListener purchaseListener) {
    this.purchaseListener = purchaseListener;
  }

  @Override
  public final void onResult(String result) {
    // This is a substring test, so any result that contains "true" anywhere passes.
    if (result.contains("true")) {
      // Creates the shared notifier lazily the first time a matching result arrives.
      if (GracePeriodNotifier.instance == null) {
        GracePeriodNotifier.instance = new GracePeriodNotifier();
      }
      AssistantActivity activity = purchaseListener.activity;
      try {
        // The preferences file and the key are both named totalShowSnackBar1. The count starts at
        // 0.
        int shownCount = activity.getSharedPreferences("totalShowSnackBar1", 0)
            .getInt("totalShowSnackBar1", 0);
        // Counts 0 to 4 pass. After the fifth showing the stored count is 5 and the snackbar never
        // appears again.
        if (shownCount < 5) {
          shownCount++;
          AppUtils.putInt(activity, "totalShowSnackBar1", shownCount);
          // The count is stored before this check, so a finishing activity still uses up one of
          // the five showings.
          if (!activity.isFinishing()) {
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.layoutCustomMain), "", Snackbar.LENGTH_INDEFINITE);
            View view = activity.getLayoutInflater().inflate(R.layout.snackbar_grace_period, null);
            // The transparent background and the zero padding let the inflated layout fill the
            // snackbar.
            snackbar.getView().setBackgroundColor(0);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            layout.setPadding(0, 0, 0, 0);
            view.findViewById(R.id.close_snackbar)
                .setOnClickListener(new CloseSnackbarListener(snackbar));
            view.findViewById(R.id.fix_it_button)
                .setOnClickListener(new FixItClickListener(snackbar, activity));
            // Index 0 puts the custom view ahead of the snackbar's default content.
            layout.addView(view, 0);
            // This replaces the indefinite length given in make with 40 seconds.
            snackbar.setDuration(40000);
            snackbar.show();
          }
        }
      } catch (Exception e) {
        // Any failure, including in inflation or view lookup, is rethrown unchecked to the caller.
        throw new RuntimeException(e);
      }
    }
  }
}
