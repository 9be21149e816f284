/* Stand-in for Google Play Billing's ProductDetails (see BillingClient): a one-time product and its price. */
package com.android.billingclient.api;

public final class ProductDetails {
    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, long priceAmountMicros, String priceCurrencyCode) {
        this.productId = productId;
        this.offer = new OneTimePurchaseOfferDetails(priceAmountMicros, priceCurrencyCode);
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Always INAPP here, while Play Billing returns the product's own type, which can be SUBS.
     */
    public String getProductType() {
        return BillingClient.ProductType.INAPP;
    }

    /**
     * Never null here, unlike Play Billing for a subscription product.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }
}
