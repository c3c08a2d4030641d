/*
 * Acts as a callback in two roles, holding two untyped objects that each role casts differently.
 * As a StringCallback it parses a user-credits JSON into a CreditManager and aligns the stored
 * plan with the current subscription and the end date. It then shows the buy dialog. As a billing
 * product-details listener it starts the purchase flow for the first product returned. The
 * constructor arguments must therefore match the role the instance is registered for.
 */
package app.credits;

import android.app.Activity;
import android.util.SparseArray;

import billing.BillingManager;
import app.callbacks.CallbackAdapter;
import app.listeners.CreditsResetListener;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.UserCreditsModel;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;


import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class MainTaskHandler
implements StringCallback, ProductDetailsResponseListener
{
    public final Object source, destination;

    @Override
    public final void onResult(String s)
    {
        final CreditManager manager;
        final ImageGeneratorActivity activity;
        final UserCreditsModel model;

        manager = (CreditManager)source;
        activity = (ImageGeneratorActivity)destination;
        // Gson returns null for a null or empty string, so such input takes the default-credits
        // branch.
        model = new Gson().fromJson(s, UserCreditsModel.class);
        manager.userCredits = model;

        if (model == null)
        {
            // No credits stored yet: create the defaults and save them
            manager.createDefaultCredits();
            // This path ends once the defaults are saved, with CallbackAdapter kind 1 handling the
            // save result, and the buy dialog below is not shown from here.
            FirestoreManager.getInstance().saveUserCredits(manager.userCredits, new CallbackAdapter(manager, 1));
        }
        else
        {
            // A stored free plan with an active subscription is upgraded; the opposite case below
            // downgrades.
            if (model.subscriptionPlan.equals("free") && AppUtils.isSubscribed(activity))
            {
                manager.upgradeToPro();
            }
            else if (!AppUtils.isSubscribed(activity) && manager.userCredits.subscriptionPlan.equals("pro"))
            {
                // The downgrade clears the dates and the monthly allowance, saves, and returns
                // early, so the end-date reset and buy dialog are skipped.
                final UserCreditsModel credits = manager.userCredits;

                credits.subscriptionPlan = "free";
                credits.startDate = null;
                credits.endDate = null;
                credits.totalCreditsThisMonth = 0;

                FirestoreManager.getInstance().saveUserCredits(manager.userCredits, new PlanChangeCallback(manager, 0));
                return;
            }

            // For example, an endDate one second in the past sets totalCreditUsedThisMonth to 0
            // and, for a subscribed user, refills totalCreditsThisMonth from creditsPerMonth;
            // endDate itself is left unchanged.
            final Date end_date = manager.userCredits.endDate;

            // The billing period is over: reset the monthly usage
            if (end_date != null && end_date.getTime() <= System.currentTimeMillis())
            {
                manager.userCredits.totalCreditUsedThisMonth = 0;

                // manager.creditSettings must already be loaded for a subscribed user to reach
                // this line; this check uses manager.activity, not destination.
                if (AppUtils.isSubscribed(manager.activity))
                    manager.userCredits.totalCreditsThisMonth = manager.creditSettings.creditsPerMonth;

                FirestoreManager.getInstance().saveUserCredits(manager.userCredits, new CreditsResetListener(manager, 0));
            }

            // Runs on every non-null path that does not downgrade, even before the asynchronous
            // reset save has finished.
            manager.showBuyDialog();
        }
    }

    @Override
    public final void onProductDetailsResponse(com.android.billingclient.api.BillingResult result, List products_list)
    {
        final BillingManager.ConnectionListener.ProductListener this0;
        final Activity activity;

        this0 = (BillingManager.ConnectionListener.ProductListener)source;
        activity = (Activity)destination;

        // Code 0 is the billing library's OK response; any other code does nothing and no purchase
        // flow starts.
        if (result.getResponseCode() == 0)
        {
            final Iterator iterator = products_list.iterator();

            // Launches the purchase flow for the first product only
            if (iterator.hasNext())
            {
                final ProductDetails product;
                final BillingFlowParams.Builder params_b;
                final BillingFlowParams.ProductDetailsParams.Builder pdp_builder;
                final BillingFlowParams flow_params;

                product = (ProductDetails)iterator.next();
                params_b = BillingFlowParams.newBuilder();
                pdp_builder = BillingFlowParams.ProductDetailsParams.newBuilder();

                // The product must have at least one subscription offer, since the first offer's
                // token is read without a check.
                pdp_builder.setOfferToken(product.getSubscriptionOfferDetails().get(0).getOfferToken());
                pdp_builder.setProductDetails(product);
                params_b.setProductDetailsParamsList(ImmutableList.of(pdp_builder.build()));

                flow_params = params_b.build();

                // productDetails is stored only when the launch returns code 0, so a failed launch
                // leaves the earlier value in place.
                if (this0.outer.owner.billingClient.launchBillingFlow(activity, flow_params).getResponseCode() == 0)
                    this0.outer.owner.productDetails = product;
            }
        }
    }

    public MainTaskHandler(Object source, Object destination)
    {
        this.source = source;
        this.destination = destination;
    }
}
