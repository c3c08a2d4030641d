/*
 * Turns a completed in-app purchase into image credits. The purchased id is matched to one of the
 * packages given at construction, and that package's image count is added to the user's extra
 * credits. The updated credits are then saved and a long toast is shown.
 */
package app.core;

import android.widget.Toast;

import app.billing.PurchaseListener;

import com.android.billingclient.api.Purchase;
import com.dralador.basegpt.model.InappPackagesModel;
import com.dralador.basegpt.model.UserCreditsModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PurchaseCreditsListener implements PurchaseListener {
    public final CreditsManager creditsHolder;
    public final List packages;

    @Override
    public final void onPurchased(Purchase purchase) {
        CreditsManager creditsManager = this.creditsHolder;
        List list = this.packages;
        // The first string in the list from purchase.b() is the id compared with each package's
        // sku.
        String str = (String) ((ArrayList) purchase.b()).get(0);
        Objects.requireNonNull(creditsManager);
        Iterator it = list.iterator();
        InappPackagesModel inapp;
        while (true) {
            // When no sku matches, the loop falls back to the first package, so its images are
            // credited. An empty package list makes get(0) throw.
            if (!it.hasNext()) {
                inapp = (InappPackagesModel) list.get(0);
                break;
            } else {
                inapp = (InappPackagesModel) it.next();
                if (inapp.sku.equals(str)) {
                    break;
                }
            }
        }
        UserCreditsModel userCredits = this.creditsHolder.userCredits;
        // E.g. 20 extra credits plus a matched package of 50 images gives 70.
        userCredits.extraCredits += inapp.totalImages;
        userCredits.purchasedOrderId = purchase.a();
        // The save runs with a UserFetchListener wrapping this listener. The toast is shown as
        // soon as saveUserCredits returns, without checking any result.
        PartialResultHandler.getInstance().saveUserCredits(this.creditsHolder.userCredits, new UserFetchListener(this));
        Toast.makeText(this.creditsHolder.activity, "Credits added successfully", 1).show();
    }

    public PurchaseCreditsListener(CreditsManager creditsManager, List list) {
        this.creditsHolder = creditsManager;
        this.packages = list;
    }
}
