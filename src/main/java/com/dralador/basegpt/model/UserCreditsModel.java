/*
 * Tracks a user's credits: monthly allowance and usage, lifetime usage and extraCredits, plus user
 * identity, start and end dates, subscription plan and purchase order id.
 */
package com.dralador.basegpt.model;

import java.util.Date;

public class UserCreditsModel {
    public int totalCreditsThisMonth;
    public int totalCreditUsedThisMonth;
    public int totalCreditUsedLifetime;
    public String userEmail;
    public String userId;
    public String userName;
    public Date startDate;
    public Date endDate;
    public String subscriptionPlan;
    public String purchasedOrderId;
    public int extraCredits;
}
