/*
 * Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store app. It
 * connects, answers product details from the Play catalogue configured beside the server
 * (stubs/server/recharge.json, "play": each store SKU's price in micros and currency), and never
 * completes a purchase: a billing flow ends with the purchase in an unpaid state, no purchase is
 * owned and nothing is consumed.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class FeatureType {
        public static final String PRODUCT_DETAILS = "fff";
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without enablePendingPurchases or a listener, unlike the library, whose build
         * throws IllegalArgumentException when pending purchases are not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Reports OK at once on the calling thread and never calls onBillingServiceDisconnected,
        // unlike the library, which binds to the Play Store service asynchronously.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Reports every feature as supported, whatever is asked, unlike the library.
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        JsonObject play = catalogue();
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            if (play != null && play.has(p.productId)) {
                JsonObject price = play.getAsJsonObject(p.productId);
                found.add(new ProductDetails(p.productId, price.get("priceMicros").getAsLong(), price.get("currency").getAsString()));
            }
        }
        l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        JsonObject play = catalogue();
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (play != null && play.has(sku)) {
                JsonObject price = play.getAsJsonObject(sku);
                found.add(new SkuDetails(sku, price.get("priceMicros").getAsLong(), price.get("currency").getAsString()));
            }
        }
        l.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** The purchase sheet opens and the user's payment is not completed: the purchase stays unpaid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(new Purchase(params.productId(), UUID.randomUUID().toString(), Purchase.PurchaseState.UNSPECIFIED_STATE));
        // The listener hears of the purchase before launchBillingFlow returns, unlike the library,
        // which reports only after the purchase screen closes.
        if (listener != null) listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        return new BillingResult(BillingResponseCode.OK);
    }

    /** No purchase is ever completed, so none is owned. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        l.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }

    private static JsonObject catalogue() {
        try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream("server/recharge.json")) {
            if (in == null) return null;
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("play");
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
