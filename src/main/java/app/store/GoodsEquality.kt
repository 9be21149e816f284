/*
 * Extension checks that decide whether two gift, store or owned-goods records match by comparing a
 * fixed set of fields with == joined by &&, which stops at the first mismatch.
 */
package app.store

import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodInfo

fun GiftGoodsInfo.isSameGift(other: GiftGoodsInfo): Boolean {
    // Fields of GiftGoodsInfo not named here play no part, so two gifts that differ only elsewhere
    // count as the same.
    return this.goodsId == other.goodsId &&
            this.goodsType == other.goodsType &&
            this.img == other.img &&
            this.intimacyType == other.intimacyType &&
            this.num == other.num &&
            this.goldCoins == other.goldCoins
}

fun StoreGoodsInfo.isSameStoreGoods(other: StoreGoodsInfo): Boolean {
    // Price, pay type and validity period are compared along with the id, so the same item with a
    // new price is not the same.
    return this.goldCoins == other.goldCoins &&
            this.goodsType == other.goodsType &&
            this.id == other.id &&
            this.payType == other.payType &&
            this.previewUrl == other.previewUrl &&
            this.resUrl == other.resUrl &&
            this.validPeriod == other.validPeriod
}

fun UserGoodInfo.isSameUserGood(other: UserGoodInfo): Boolean {
    // Status and expireTime are included, so an owned good whose status or expiry changes no
    // longer matches its earlier copy.
    return this.status == other.status &&
            this.goodsId == other.goodsId &&
            this.goodsType == other.goodsType &&
            this.uid == other.uid &&
            this.url == other.url &&
            this.previewUrl == other.previewUrl &&
            this.expireTime == other.expireTime &&
            this.dynamicResourceUrl == other.dynamicResourceUrl &&
            this.scaleRatio == other.scaleRatio
}
