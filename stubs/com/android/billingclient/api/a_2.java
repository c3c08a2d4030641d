// Stand-in for Play Billing BillingResult under its obfuscated name a_2 (a_5 = getResponseCode).
package com.android.billingclient.api;

public class a_2 extends BillingResult {
    public a_2(int responseCode) {
        super(responseCode);
    }
}
