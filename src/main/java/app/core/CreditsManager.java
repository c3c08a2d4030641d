/*
 * Holds the current user's credit record and the credit settings in one process-wide instance, and
 * applies every credit change. Those changes are creating a first record, topping up and renewing
 * pro periods, charging credits per image quality, refreshing the on-screen balance and opening
 * the purchase dialog. activity, userEmail and creditSettings must be set before most methods run,
 * since they are dereferenced without checks. Changes go to the in-memory userCredits first and
 * are then written to Firestore. Whole records are written through FirestoreLogger, while a
 * deduction sends only its changed fields.
 */
package app.core;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import adapters.PackagesAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.basegpt.model.InappPackagesModel;
import com.dralador.basegpt.model.UserCreditsModel;
import com.dralador.supergpt.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import n6.xe_2;

public final class CreditsManager {
    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    public static CreditsManager instance;
    public ImageGeneratorActivity activity;
    public CreditSettingsModel creditSettings;
    /**
     * Tracked apart from userCredits: deductions stop once it reaches zero, and it is clamped so
     * it never goes below zero.
     */
    public int localCredits;
    public String userEmail;
    public TextView creditsView;
    public ArrayList<InappPackagesModel> packages;
    public UserCreditsModel userCredits;

    public static CreditsManager getInstance() {
        if (instance == null) {
            instance = new CreditsManager();
        }
        return instance;
    }

    public final void refreshCredits() {
        // Non-pro devices are left untouched.
        if (AppUtils.isPro(this.activity)) {
            UserCreditsModel userCreditsModel = this.userCredits;
            // If either model is missing, the settings are fetched and this call ends without
            // renewing.
            if (userCreditsModel == null || this.creditSettings == null) {
                FirestoreLogger.getInstance().getCreditSettings(new bb.f_2(this, 0));
                return;
            }
            // Any mismatch triggers renewal, for example 40 remaining against a creditsPerMonth of
            // 100.
            if (userCreditsModel.totalCreditsThisMonth != this.creditSettings.creditsPerMonth) {
                renewSubscription();
            }
        }
    }

    public final void deductCredits(String quality) {
        // With no local credits, nothing is charged or written.
        if (this.localCredits <= 0) {
            return;
        }
        int amount = 2;
        char level = '\uffff';
        // Each case constant is the hashCode of its literal, and equals guards against collisions.
        // high costs 2, ultra costs 3, and default or any other string costs 1.
        switch (quality.hashCode()) {
            case 3202466:
                if (quality.equals("high")) {
                    level = 0;
                    break;
                }
                break;
            case 111384492:
                if (quality.equals("ultra")) {
                    level = 1;
                    break;
                }
                break;
            case 1544803905:
                if (quality.equals("default")) {
                    level = 2;
                    break;
                }
                break;
        }
        if (level != 0) {
            if (level != 1) {
                amount = 1;
            } else {
                amount = 3;
            }
        }
        // For example, ultra with 2 local credits leaves -1, which is clamped to 0, yet the full 3
        // is still recorded as used below.
        this.localCredits -= amount;
        if (this.localCredits < 0) {
            this.localCredits = 0;
        }
        UserCreditsModel userCreditsModel = this.userCredits;
        userCreditsModel.totalCreditUsedThisMonth += amount;
        userCreditsModel.totalCreditUsedLifetime += amount;
        HashMap hashMap = new HashMap();
        hashMap.put("totalCreditUsedThisMonth", Integer.valueOf(this.userCredits.totalCreditUsedThisMonth));
        hashMap.put("totalCreditUsedLifetime", Integer.valueOf(this.userCredits.totalCreditUsedLifetime));
        UserCreditsModel userCreditsModel2 = this.userCredits;
        int monthlyCredits = userCreditsModel2.totalCreditsThisMonth;
        // The monthly allowance is charged while it is positive; extra credits are charged only
        // once it is zero or below.
        if (monthlyCredits > 0) {
            userCreditsModel2.totalCreditsThisMonth = monthlyCredits - amount;
            hashMap.put("totalCreditsThisMonth", Integer.valueOf(this.userCredits.totalCreditsThisMonth));
        } else {
            userCreditsModel2.extraCredits -= amount;
            hashMap.put("extraCredits", Integer.valueOf(this.userCredits.extraCredits));
        }
        FirestoreLogger firestore = FirestoreLogger.getInstance();
        String email = this.userEmail;
        // Only the changed fields are sent, as an update to the document named by userEmail in the
        // UserCredits collection.
        com.google.firebase.firestore.a_2 document = FirebaseFirestore.b().a("UserCredits").h(email);
        fa.u_2 dataReader = document.b.g;
        xe_2 accumulator = new xe_2(ha.m0_2.Update);
        ha.l0_2 context = accumulator.c();
        ka.r_2 updateData = new ka.r_2();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            ka.p fieldPath = fa.g.a((String) entry.getKey()).a;
            Object value = entry.getValue();
            // A value of type fa.h_2.c_2 only marks its field path and writes nothing. Any other
            // value is written only when parsing returns non-null.
            if (value instanceof fa.h_2.c_2) {
                context.a(fieldPath);
                continue;
            }
            sb.s_2 parsedValue = dataReader.b(value, context.c(fieldPath));
            if (parsedValue != null) {
                context.a(fieldPath);
                updateData.i(fieldPath, parsedValue);
            }
        }
        document.c(accumulator.d(updateData)).g(new mc.y()).e(new af.d_2());
    }

    public final void updateCreditsView() {
        // Nothing is shown until both models are loaded. Posting to the main looper lets
        // background callbacks call this method.
        if (this.userCredits == null) {
            return;
        }
        if (this.creditSettings == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new CreditsViewRunnable(this, 0));
    }

    public final void createNewUserCredits() {
        this.userCredits = new UserCreditsModel();
        this.userCredits.userEmail = this.userEmail;
        this.userCredits.userId = AppUtils.getDeviceId(this.activity);
        // Needs a signed-in FirebaseAuth user, since f is dereferenced directly.
        this.userCredits.userName = FirebaseAuth.getInstance().f.M0();
        this.userCredits.startDate = new Date();
        UserCreditsModel userCreditsModel = this.userCredits;
        Date date = userCreditsModel.startDate;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Field 2 is Calendar.MONTH, so the period is one calendar month; January 31 ends on the
        // last day of February.
        calendar.add(2, 1);
        userCreditsModel.endDate = calendar.getTime();
        // Pro devices start with creditsPerMonth and others with totalCreditsFree, so
        // creditSettings must already be loaded.
        if (AppUtils.isPro(this.activity)) {
            this.userCredits.totalCreditsThisMonth = this.creditSettings.creditsPerMonth;
        } else {
            this.userCredits.totalCreditsThisMonth = this.creditSettings.totalCreditsFree;
        }
        this.userCredits.extraCredits = 0;
        this.userCredits.totalCreditUsedLifetime = 0;
        this.userCredits.totalCreditUsedThisMonth = 0;
        // Nothing is saved here; callers write the record.
        this.userCredits.subscriptionPlan = AppUtils.isPro(this.activity) ? "pro" : "free";
    }

    public final void renewSubscription() {
        UserCreditsModel userCreditsModel = this.userCredits;
        // The pro allowance is added only when the balance is at or below the free allowance. With
        // totalCreditsFree 10 and creditsPerMonth 100, a balance of 5 becomes 105, while 50 stays
        // 50.
        if (userCreditsModel.totalCreditsThisMonth <= this.creditSettings.totalCreditsFree) {
            this.userCredits.totalCreditsThisMonth += this.creditSettings.creditsPerMonth;
        }
        this.userCredits.subscriptionPlan = "pro";
        this.userCredits.startDate = new Date();
        UserCreditsModel userCreditsModel2 = this.userCredits;
        Date date = userCreditsModel2.startDate;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(2, 1);
        userCreditsModel2.endDate = calendar.getTime();
        // The whole record is saved, with SubscriptionRenewedListener as the success callback.
        FirestoreLogger.getInstance().saveUserCredits(this.userCredits, new SubscriptionRenewedListener(this, 0));
    }

    public final void showBuyCreditsDialog() {
        ImageStorage dialogHelper = ImageStorage.getInstance();
        ImageGeneratorActivity activity = this.activity;
        String basicPlanPrice = this.creditSettings.basicPlanPrice;
        try {
            Dialog dialog = new Dialog(activity);
            // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.buy_credits_dialog);
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);
            RecyclerView packagesList = (RecyclerView) dialog.findViewById(R.id.rvPackages);
            packagesList.setLayoutManager(new LinearLayoutManager(1));
            packagesList.setHasFixedSize(true);
            // The list starts empty and is filled when the in-app packages arrive from Firestore.
            PackagesAdapter adapter = new PackagesAdapter(activity, new ArrayList<>());
            FirestoreLogger.getInstance().getInAppPackages(new PackagesLoadedListener(adapter, packagesList, activity));
            dialog.findViewById(R.id.btnClose).setOnClickListener(new CloseDialogListener(dialog, 0));
            dialog.setCancelable(true);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            // -1 is MATCH_PARENT, so the dialog fills the screen.
            params.width = -1;
            params.height = -1;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
