// Stand-in for Play Billing ProductDetails under its v2-scheme obfuscated name v2.i_2: c = productId, h = subscription offers
// (d_2, a = offerToken), a() = one-time offer (a_2, a = formattedPrice).
package v2;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public class i_2 extends ProductDetails {
    public final String c;
    public final List<d_2> h;

    public i_2(ProductDetails details) {
        super(details);
        c = details.productId;
        if (details.subscriptionOfferDetails == null) {
            h = null;
        } else {
            h = new ArrayList<>();
            for (SubscriptionOfferDetails offer : details.subscriptionOfferDetails) {
                h.add(new d_2(offer));
            }
        }
    }

    public a_2 a() {
        return oneTimePurchaseOfferDetails == null ? null : new a_2(oneTimePurchaseOfferDetails);
    }

    public static class d_2 extends SubscriptionOfferDetails {
        public final String a;

        d_2(SubscriptionOfferDetails offer) {
            super(offer);
            a = offer.offerToken;
        }
    }

    public static class a_2 extends OneTimePurchaseOfferDetails {
        public final String a;

        a_2(OneTimePurchaseOfferDetails offer) {
            super(offer);
            a = offer.formattedPrice;
        }
    }
}
