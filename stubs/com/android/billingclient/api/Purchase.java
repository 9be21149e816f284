/* Stand-in for Google Play Billing's Purchase (see BillingClient): a purchase as the store reports it. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String productId;
    private final String purchaseToken;
    private final int state;

    Purchase(String productId, String purchaseToken, int state) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.state = state;
    }

    public int getPurchaseState() {
        return state;
    }

    /**
     * Always false here, unlike Play Billing, which reports whether the purchase was acknowledged.
     */
    public boolean isAcknowledged() {
        return false;
    }

    /** Play gives an order id only to a completed purchase. */
    public String getOrderId() {
        return state == PurchaseState.PURCHASED ? "GPA." + purchaseToken : null;
    }

    public List<String> getProducts() {
        return productId == null ? Collections.emptyList() : Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Empty here, where Play Billing gives the signature of the purchase data.
     */
    public String getSignature() {
        return "";
    }

    public String getPackageName() {
        return "com.lanlatix.alrivio";
    }

    public String getOriginalJson() {
        return "{\"productId\":\"" + productId + "\",\"purchaseState\":" + state + "}";
    }
}
