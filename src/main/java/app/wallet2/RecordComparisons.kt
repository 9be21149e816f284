/*
 * Field-by-field checks for three wallet config types; each is true only when every listed field
 * matches.
 */
package app.wallet2

/**
 * Compares diamondNum, goldNum, giftCoins and id, stopping at the first mismatch; unlisted fields
 * never affect the result.
 */
fun GoldDiamondConfigInfo.isSameGiftFlow(other: GoldDiamondConfigInfo): Boolean =
    this.diamondNum == other.diamondNum &&
        this.goldNum == other.goldNum &&
        this.giftCoins == other.giftCoins &&
        this.id == other.id

/**
 * Checks the same four fields as above.
 */
fun GoldGameCoinsConfigInfo.isSameDiamondFlow(other: GoldGameCoinsConfigInfo): Boolean =
    this.diamondNum == other.diamondNum &&
        this.goldNum == other.goldNum &&
        this.giftCoins == other.giftCoins &&
        this.id == other.id

/**
 * String fields compare by content, not identity.
 */
fun ProductInfo.isSameBalance(other: ProductInfo): Boolean =
    this.productId == other.productId &&
        this.priceAmountCents == other.priceAmountCents &&
        this.priceCurrencyCode == other.priceCurrencyCode &&
        this.channel == other.channel &&
        this.skuId == other.skuId
