/*
 * Records a purchase's buyer, product, order, token, package and price, with its time held both as
 * a long and as a Date.
 */
package com.dralador.basegpt.model;

import java.util.Date;

public class Purchase {
    public String userEmail;
    public String userId;
    public String productId;
    public String orderId;
    public long purchaseTime;
    public String purchaseToken;
    public String packageName;
    public Date purchaseDate;
    public String price;
}
