/* Stand-in for Google Play Billing's BillingFlowParams (see BillingClient). */
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public static final class ProductDetailsParams {
        final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /**
             * Builds with null product details and offers no setOfferToken, unlike the library,
             * which requires the details.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }

    private final List<ProductDetailsParams> products;
    private final SkuDetails skuDetails;

    private BillingFlowParams(List<ProductDetailsParams> products, SkuDetails skuDetails) {
        this.products = products;
        this.skuDetails = skuDetails;
    }

    String productId() {
        if (products != null && !products.isEmpty()) return products.get(0).productDetails.getProductId();
        return skuDetails == null ? null : skuDetails.getSku();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> products;
        private SkuDetails skuDetails;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> products) {
            this.products = products;
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * Builds with neither products nor SKU set, unlike the library, whose build rejects a flow
         * without product details.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(products, skuDetails);
        }
    }
}
