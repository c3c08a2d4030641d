/*
 * Credits a completed in-app purchase: it finds the package that was bought, adds its images to
 * the user's extra credits and saves the model.
 */
package app.credits;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.dralador.basegpt.model.InappPackagesModel;
import com.dralador.basegpt.model.UserCreditsModel;

import java.util.ArrayList;
import java.util.List;

import app.billing.PurchaseListener;

public final class PurchaseHandler implements PurchaseListener {
        public final CreditManager creditManager;
        public final List packages;

        @Override
        public final void onPurchased(Purchase purchase) {
            // Only the first product in the purchase is used.
            String sku = (String) ((ArrayList) purchase.getProducts()).get(0);
            // packages must not be empty; if no sku matches, the first package is the one
            // credited.
            InappPackagesModel model = (InappPackagesModel) packages.get(0);
            for (Object item : packages) {
                InappPackagesModel package1 = (InappPackagesModel) item;
                if (package1.sku.equals(sku)) {
                    model = package1;
                    break;
                }
            }
            UserCreditsModel userCredits = creditManager.userCredits;
            // Example: 3 extra credits and a package of 50 images give 53.
            userCredits.extraCredits += model.totalImages;
            userCredits.purchasedOrderId = purchase.getOrderId();
            FirestoreManager.getInstance().saveUserCredits(creditManager.userCredits, new TaskHandler(this, 1));
            // The toast appears at once, before the save finishes; duration 1 is
            // Toast.LENGTH_LONG.
            Toast.makeText(creditManager.activity, "Credits added successfully", 1).show();
        }

        public PurchaseHandler(CreditManager creditManager, List packages) {
            this.creditManager = creditManager;
            this.packages = packages;
        }
    }
