// Stand-in for Play Billing BillingResult under its v2-scheme obfuscated name v2.f_2 (a = getResponseCode).
package v2;

import com.android.billingclient.api.BillingResult;

public class f_2 extends BillingResult {
    public final int a;

    public f_2(int responseCode) {
        super(responseCode);
        this.a = responseCode;
    }
}
