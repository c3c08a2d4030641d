// Stand-in for Play Billing ProductDetails under the plain name used by billing.*; the fields come from the real one.
package billingapi;

public class ProductDetails extends com.android.billingclient.api.ProductDetails {
    public ProductDetails(com.android.billingclient.api.ProductDetails details) {
        super(details);
    }
}
