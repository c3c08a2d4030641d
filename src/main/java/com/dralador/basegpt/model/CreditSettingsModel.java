/*
 * Holds free and monthly credit counts and the basic plan's sku, price and image total.
 */
package com.dralador.basegpt.model;

public class CreditSettingsModel {
    public int totalCreditsFree;
    public int creditsPerMonth;
    public String basicPlanSku;
    public String basicPlanPrice;
    public int basicPlanTotalImages;
}
