/*
 * Tracks a user's image-generation credits and keeps them in step with the UserCredits Firestore
 * document keyed by the user's email. One shared instance holds the activity, the credit settings
 * and the user's credit model; activity, userEmail, creditSettings and userCredits must be set
 * before the methods that read them run. syncCredits decides whether a pro user's monthly
 * allowance needs renewing, deductCredits charges one to three credits per generation and writes
 * the new counters, and renewMonthlyCredits or createUserCredits rebuild the model. The buy dialog
 * and UpgradeClickListener send pro users to credit packages and others to the pro screen.
 */
package app.credits;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.basegpt.model.InappPackagesModel;
import com.dralador.basegpt.model.UserCreditsModel;
import com.dralador.supergpt.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.store.SkuAdapter;

public final class CreditManager {
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    public static CreditManager instance;
    public ImageGeneratorActivity activity;
    public CreditSettingsModel creditSettings;
    /**
     * Balance that gates deductCredits; deductCredits never leaves it below zero.
     */
    public int remainingCredits;
    public String userEmail;
    public UserCreditsModel userCredits;
    public TextView balanceView;
    public ArrayList<InappPackagesModel> packages;

    public static CreditManager getInstance() {
        if (instance == null) {
            instance = new CreditManager();
        }
        return instance;
    }

    public final void syncCredits() {
        // Only pro users are synced; for free users this method does nothing.
        if (AppUtils.isPro(activity)) {
            if (userCredits == null || creditSettings == null) {
                // With either model missing, the credit settings are fetched and TaskHandler mode
                // 0 receives the result.
                FirestoreManager.getInstance().fetchCreditSettings(new TaskHandler(this, 0));
            } else if (userCredits.totalCreditsThisMonth != creditSettings.creditsPerMonth && !"pro".equals(userCredits.subscriptionPlan)) {
                renewMonthlyCredits();
            }
        }
    }

    public final void deductCredits(String quality) {
        // Nothing is charged or written when the balance is already zero or negative.
        if (remainingCredits <= 0) return;

        int credit = 1;
        // quality must be non-null, since switching on a null String throws a
        // NullPointerException; any value other than "ultra" or "high" costs 1.
        switch (quality) {
            case "ultra":
                credit = 3;
                break;
            case "high":
                credit = 2;
                break;
            default:
                credit = 1;
                break;
        }

        remainingCredits -= credit;
        // Example: 2 remaining and an "ultra" request give -1, which is clamped to 0.
        if (remainingCredits < 0) {
            remainingCredits = 0;
        }
        // Both usage counters grow by the full cost even when the balance was clamped.
        userCredits.totalCreditUsedThisMonth += credit;
        userCredits.totalCreditUsedLifetime += credit;

        Map<String, Object> updates = new HashMap<>();
        updates.put("totalCreditUsedThisMonth", userCredits.totalCreditUsedThisMonth);
        updates.put("totalCreditUsedLifetime", userCredits.totalCreditUsedLifetime);
        if (userCredits.totalCreditsThisMonth > 0) {
            // What the monthly credits do not cover comes from the extra credits.
            userCredits.extraCredits -= Math.max(0, credit - userCredits.totalCreditsThisMonth);
            // Example: 1 monthly credit and cost 3 take 2 from extraCredits and leave 0 monthly; 5
            // monthly and cost 2 take none from extras and leave 3.
            userCredits.totalCreditsThisMonth = Math.max(0, userCredits.totalCreditsThisMonth - credit);
            updates.put("totalCreditsThisMonth", userCredits.totalCreditsThisMonth);
            updates.put("extraCredits", userCredits.extraCredits);
        } else {
            // With no monthly credits left, the whole cost comes from extraCredits.
            userCredits.extraCredits -= credit;
            updates.put("extraCredits", userCredits.extraCredits);
        }
        // Only the changed fields are sent, so other fields in the document keep their stored
        // values; the in-memory model already holds the new values before the write is
        // acknowledged.
        DocumentReference document = FirebaseFirestore.getInstance().collection("UserCredits").document(userEmail);
        document.update(updates).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object result) {
                Log.d("CreditManager", "DocumentSnapshot successfully updated!");
                // The balance shown in the image generator follows the deduction.
                showBuyDialog();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception e) {
                // A failed write is only logged, so the in-memory counters keep the deduction.
                Log.e("CreditManager", "Error updating document", e);
            }
        });
    }

    public final void showBuyDialog() {
        // Both models are required; without either one, nothing is posted.
        if (userCredits == null) return;
        if (creditSettings == null) return;

        // Posting to the main looper runs the work on the UI thread, whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(
                new androidx.appcompat.widget.a1_2(this, 2));
    }

    public final void renewMonthlyCredits() {
        // Example: 4 monthly credits with 10 free and 100 per month become 104; 50 monthly credits
        // are above the free level and stay 50.
        int oldCredits = userCredits.totalCreditsThisMonth;
        if (oldCredits <= creditSettings.totalCreditsFree) {
            oldCredits += creditSettings.creditsPerMonth;
            userCredits.totalCreditsThisMonth = oldCredits;
        }
        // The plan becomes "pro" and the period restarts whether or not credits were added, so
        // syncCredits will not renew this model again.
        userCredits.subscriptionPlan = "pro";
        userCredits.startDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(userCredits.startDate);
        // Calendar.add keeps the day of month where it can and otherwise clamps it to the last day
        // of the shorter month.
        calendar.add(Calendar.MONTH, 1);
        userCredits.endDate = calendar.getTime();
        // The whole model is saved, and DataCallbackAdapter mode 0 receives the outcome.
        FirestoreManager.getInstance().saveUserCredits(userCredits, new DataCallbackAdapter(this, 0));
    }

    public final void showBuyCreditsDialog() {
        try {
            Dialog dialog = new Dialog(activity);
            // Feature id 1 is Window.FEATURE_NO_TITLE, which removes the title bar; it must be
            // requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.buy_credits_dialog);
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rvPackages);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setHasFixedSize(true);
            // The adapter starts empty; it is handed to InappPackagesLoader together with the list
            // and the activity when the in-app packages are fetched.
            SkuAdapter adapter = new SkuAdapter(activity, new ArrayList<>());
            FirestoreManager.getInstance().fetchInappPackages(new InappPackagesLoader(adapter, recyclerView, activity));
            dialog.findViewById(R.id.btnClose).setOnClickListener(new DialogCloseClickListener(dialog, 1));
            dialog.setCancelable(true);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps the window's other settings, while width
            // and height are set to fill the screen.
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void createUserCredits() {
        // Builds the model only in memory; nothing here writes it to Firestore.
        this.userCredits = new UserCreditsModel();
        this.userCredits.userEmail = this.userEmail;
        this.userCredits.userId = AppUtils.getImei(activity);
        // Requires a signed-in Firebase user and a non-null creditSettings.
        this.userCredits.userName = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
        this.userCredits.startDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.userCredits.startDate);
        calendar.add(Calendar.MONTH, 1);
        this.userCredits.endDate = calendar.getTime();
        // Pro users start with creditsPerMonth and free users with totalCreditsFree; the plan set
        // below uses the same check.
        if (AppUtils.isPro(activity)) {
            this.userCredits.totalCreditsThisMonth = this.creditSettings.creditsPerMonth;
        } else {
            this.userCredits.totalCreditsThisMonth = this.creditSettings.totalCreditsFree;
        }
        this.userCredits.extraCredits = 0;
        this.userCredits.totalCreditUsedLifetime = 0;
        this.userCredits.totalCreditUsedThisMonth = 0;
        this.userCredits.subscriptionPlan = AppUtils.isPro(activity) ? "pro" : "free";
    }


    /** The defaults for a user with no stored credits (the name MainTaskHandler uses). */
    public final void createDefaultCredits() {
        createUserCredits();
    }

    /** Moves a free user who has become pro onto the monthly pro credits. */
    public final void upgradeToPro() {
        renewMonthlyCredits();
    }

    /**
     * Sends pro users to the credit packages dialog and everyone else to the pro purchase screen.
     */
    public static final class UpgradeClickListener implements View.OnClickListener {
        public final CreditManager creditManager;

        public UpgradeClickListener(CreditManager creditManager) {
            this.creditManager = creditManager;
        }
        @Override
        public final void onClick(View view) {
            if (AppUtils.isPro(this.creditManager.activity)) {
                this.creditManager.showBuyCreditsDialog();
            } else {
                this.creditManager.activity.startActivity(new Intent(this.creditManager.activity, ProActivity.class));
            }
        }
    }
}
