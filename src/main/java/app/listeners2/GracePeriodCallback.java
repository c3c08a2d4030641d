/*
 * Shows a grace-period snackbar in the assistant screen when a text response contains "true". It
 * creates the GracePeriodNotifier singleton on first use. It shows the snackbar only while the
 * count read from the "totalShowSnackBar1" preference is below five. The snackbar wraps an
 * inflated custom layout, and that layout's close and fix-it buttons get CloseSnackbarListener and
 * FixItClickListener, both holding the snackbar.
 */
package app.listeners2;

import android.view.View;

import app.core.TextResultListener;
import app.snackbar.CloseSnackbarListener;
import app.snackbar.FixItClickListener;
import app.snackbar.GracePeriodNotifier;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.AssistantActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public final class GracePeriodCallback implements TextResultListener {
    public final AssistantPurchaseListener purchaseListener;

    public GracePeriodCallback(AssistantPurchaseListener assistantPurchaseListener) {
        this.purchaseListener = assistantPurchaseListener;
    }

    @Override // app.core.TextResultListener
    public final void onResult(String response) {
        // The check is a substring test, so any response text that contains "true" anywhere goes
        // on.
        if (!response.contains("true")) {
            return;
        }
        // The notifier is created once and kept in the static field, so later calls reuse it.
        if (GracePeriodNotifier.instance == null) {
            GracePeriodNotifier.instance = new GracePeriodNotifier();
        }
        GracePeriodNotifier notifier = GracePeriodNotifier.instance;
        AssistantActivity assistantActivity = this.purchaseListener.activity;
        Objects.requireNonNull(notifier);
        try {
            // The count defaults to 0, so the snackbar is allowed for counts 0 through 4. For
            // example, a count of 4 passes and writes 5.
            int count = assistantActivity.getSharedPreferences("totalShowSnackBar1", 0).getInt("totalShowSnackBar1", 0);
            if (count < 5) {
                // The counter is raised before the isFinishing check, so an attempt on a finishing
                // activity still uses up one of the allowed showings.
                app.core.AppUtils.setInt(assistantActivity, "totalShowSnackBar1", count + 1);
                if (!assistantActivity.isFinishing()) {
                    Snackbar snackbar = Snackbar.make(assistantActivity.findViewById(R.id.layoutCustomMain), "", Snackbar.LENGTH_INDEFINITE);
                    View inflate = assistantActivity.getLayoutInflater().inflate(R.layout.snackbar_grace_period, null);
                    // Colour 0 is fully transparent in ARGB; together with zero padding, this lets
                    // the inflated layout supply the whole look.
                    snackbar.getView().setBackgroundColor(0);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    snackbarLayout.setPadding(0, 0, 0, 0);
                    inflate.findViewById(R.id.close_snackbar).setOnClickListener(new CloseSnackbarListener(snackbar));
                    inflate.findViewById(R.id.fix_it_button).setOnClickListener(new FixItClickListener(snackbar, assistantActivity));
                    snackbarLayout.addView(inflate, 0);
                    // The 40000 ms duration replaces the indefinite length passed to make(), so
                    // the snackbar goes away on its own after 40 seconds.
                    snackbar.setDuration(40000);
                    snackbar.show();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
