// Stand-in for Play Billing BillingResult: the response code of a billing call (a_5 = getResponseCode).
package com.android.billingclient.api;

public class BillingResult {
    public final int a_5;

    public BillingResult(int responseCode) {
        this.a_5 = responseCode;
    }
}
