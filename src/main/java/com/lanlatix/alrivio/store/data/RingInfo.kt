/*
 * Parcelable ring display model that can be built from either of two goods types. Both factories
 * read the localized title and description for the current app language, fall back to empty
 * strings when they are missing, and copy the coin price, id, URLs and background colour.
 */
package com.lanlatix.alrivio.store.data

import android.os.Parcelable
import com.lanlatix.frame.locale.language.getLanguageManager
import kotlinx.parcelize.Parcelize

@Parcelize
data class RingInfo(
    var goldCoins: Int,
    var id: Int,
    var dynamicPreviewUrl: String,
    var resUrl: String,
    var ringTitle: String,
    var ringDesc: String,
    var currencyType: Int,
    var bgColor: String? = null,
    var inUserPackage: Boolean? = null,
) : Parcelable {
    companion object Companion {
        /**
         * Gift goods put the dynamic resource URL into dynamicPreviewUrl and img into resUrl;
         * currencyType is fixed at 1 and inUserPackage stays null.
         */
        fun fromGiftGoodsInfo(giftGoodsInfo: GiftGoodsInfo): RingInfo {
            val goldCoins = giftGoodsInfo.goldCoins
            val id = giftGoodsInfo.goodsId
            val previewUrl = giftGoodsInfo.img
            val resUrl = giftGoodsInfo.dynamicResourceUrl
            // bgColor is null when extraConfig is absent.
            val bgColor = giftGoodsInfo.extraConfig?.bgColor
            val name = giftGoodsInfo.parseRingDesc?.title?.getString(getLanguageManager().languageCode) ?: ""
            val effect = giftGoodsInfo.parseRingDesc?.desc?.getString(getLanguageManager().languageCode) ?: ""
            // The dynamic resource is the preview, the image is the resource
            return RingInfo(goldCoins, id, resUrl, previewUrl, name, effect,1, bgColor)
        }

        /**
         * Store goods fill dynamicPreviewUrl from resUrl and resUrl from previewUrl, and pass
         * their own currencyType and inUserPackage.
         */
        fun fromStoreGoodsInfo(storeGoodsInfo: StoreGoodsInfo): RingInfo {
            val goldCoins = storeGoodsInfo.goldCoins
            // The id is narrowed with toInt() to fit RingInfo.id.
            val id = storeGoodsInfo.id.toInt()
            val previewUrl = storeGoodsInfo.previewUrl
            val resUrl = storeGoodsInfo.resUrl
            val currencyType = storeGoodsInfo.currencyType
            val name = storeGoodsInfo.parseRingDesc?.title?.getString(getLanguageManager().languageCode) ?: ""
            val effect = storeGoodsInfo.parseRingDesc?.desc?.getString(getLanguageManager().languageCode) ?: ""
            val bgColor = storeGoodsInfo.extraConfig?.bgColor
            val inUserPackage = storeGoodsInfo.inUserPackage
            return RingInfo(goldCoins, id, resUrl, previewUrl, name, effect, currencyType, bgColor, inUserPackage)
        }

        /**
         * These JvmStatic wrappers let Java code call the factories as static methods on RingInfo.
         */
        @JvmStatic
        fun giftGoodsInfoToRingInfo(giftGoodsInfo: GiftGoodsInfo): RingInfo {
            return fromGiftGoodsInfo(giftGoodsInfo)
        }

        @JvmStatic
        fun storeGoodsInfoToRingInfo(storeGoodsInfo: StoreGoodsInfo): RingInfo {
            return fromStoreGoodsInfo(storeGoodsInfo)
        }
    }
}
