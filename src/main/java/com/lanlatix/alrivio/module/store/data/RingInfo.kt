/*
 * Holds one ring item for the store and passes it between Android components as a Parcelable. The
 * two factories build it from gift goods or store goods data and pick title and description text
 * for the app's current language code. CREATOR reads the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.lanlatix.alrivio.module.store.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.App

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
    companion object {
        @JvmStatic
        fun giftGoodsInfoToRingInfo(giftGoodsInfo: GiftGoodsInfo): RingInfo {
            // Gift goods supply no currency or package status here, so currencyType is fixed at 1
            // and inUserPackage stays null. Missing title or description text becomes an empty
            // string.
            return giftGoodsInfo.run {
                RingInfo(
                    goldCoins,
                    goodsId,
                    dynamicResourceUrl,
                    img,
                    parseRingDesc?.title?.getString(App.instance.languageManager.languageCode) ?: "",
                    parseRingDesc?.desc?.getString(App.instance.languageManager.languageCode) ?: "",
                    1,
                    extraConfig?.bgColor
                )
            }
        }

        @JvmStatic
        fun storeGoodsInfoToRingInfo(storeGoodsInfo: StoreGoodsInfo): RingInfo {
            return storeGoodsInfo.run {
                // Unlike the gift path, currencyType and inUserPackage come from the store goods
                // themselves.
                RingInfo(
                    goldCoins,
                    id.toInt(),
                    resUrl,
                    previewUrl,
                    parseRingDesc?.title?.getString(App.instance.languageManager.languageCode) ?: "",
                    parseRingDesc?.desc?.getString(App.instance.languageManager.languageCode) ?: "",
                    currencyType,
                    extraConfig?.bgColor,
                    inUserPackage
                )
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RingInfo> {
            override fun createFromParcel(source: Parcel): RingInfo {
                // Reads must follow writeToParcel's order exactly, or values land in the wrong
                // arguments. The four required strings are asserted non-null.
                return RingInfo(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Worked values for the last field: null writes 0, false writes 1 then 0, and true writes 1
     * then 1. createFromParcel reads the second int only when the first is nonzero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(goldCoins)
        writeInt(id)
        writeString(dynamicPreviewUrl)
        writeString(resUrl)
        writeString(ringTitle)
        writeString(ringDesc)
        writeInt(currencyType)
        writeString(bgColor)
        // Nullable Boolean: presence flag first, then the value if present
        writeInt((inUserPackage != null)
            .let { if (it) 1 else 0 }).also { if (inUserPackage != null) writeInt((inUserPackage!!).let { if (it) 1 else 0 })  }
        // Makes the with block, and so the method, return Unit.
        Unit
    }
}
