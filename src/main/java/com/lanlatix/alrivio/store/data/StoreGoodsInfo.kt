/*
 * Holds one store item parsed from JSON by Gson and sent between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the private Parcel constructor
 * reads them back in that same order, so the two must change together. Child items nest inside the
 * same stream. The ringDesc JSON text becomes a RingDescInfo only when parseRingDesc is first
 * read.
 */
package com.lanlatix.alrivio.store.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ringdesc.RingDescInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class StoreGoodsInfo(
    /**
     * 金币值
     */
    @SerializedName("goldCoins")
    val goldCoins: Int,
    @SerializedName("goodsType")
    val goodsType: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("currencyType")
    val currencyType: Int,
    /**
     * 支付类型
     */
    @SerializedName("payType")
    val payType: Int,
    @SerializedName("previewUrl")
    val previewUrl: String,
    @SerializedName("url")
    val resUrl: String,
    /**
     * 动态资源地址
     */
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    /**
     * 有效期
     */
    @SerializedName("validPeriod")
    val validPeriod: Long,
    /**
     * 缩放比例
     */
    @SerializedName("scaleRatio")
    val scaleRatio: Float,
    /**
     * 原始金币值
     */
    @GsonNullable
    @SerializedName("originalGoldCoins")
    val originalGoldCoins: Int = 0,
    /**
     * 用户亲密度信物类型， 0为未传
     */
    @GsonNullable
    @SerializedName("intimacyType")
    val intimacyType: Int = 0,
    /**
     * 父商品ID
     */
    @SerializedName("parentId")
    val parentId: Long,
    @GsonNullable
    @SerializedName("childGoodsList")
    val childGoodsList: List<StoreGoodsInfo>? = null,
    @GsonNullable
    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig?,
    /**
     * 戒指描述，JSON 字符串，由 parseRingDesc 解析
     */
    @SerializedName("ringDesc")
    val ringDesc: String? = null,

    @GsonNullable
    @SerializedName("inUserPackage")
    // 是否在用户背包
    var inUserPackage: Boolean? = null,
) : Parcelable {
    companion object {
        /**
         * Builds an item whose goodsType is always StoreGoodType.THEME.type. inUserPackage is not
         * passed, so it keeps its default of null.
         */
        fun create(
            previewUrl: String,
            resUrl: String,
            dynamicResourceUrl: String,
            goldCoins: Int = 0,
            id: Long = 0,
            currencyType: Int = 0,
            payType: Int = 0,
            validPeriod: Long = -1L,
            scaleRatio: Float = 1f,
            originalGoldCoins: Int = 0,
            intimacyType: Int = 0,
            parentId: Long = 0,
            childGoodsList: List<StoreGoodsInfo>? = null,
            extraConfig: GoodsExtraConfig? = null,
            ringDesc: String? = null
        ): StoreGoodsInfo {
            // Arguments are positional and must follow the primary constructor's order; swapping
            // two Int or two Long fields would still compile.
            return StoreGoodsInfo(
                goldCoins,
                StoreGoodType.THEME.type,
                id,
                currencyType,
                payType,
                previewUrl,
                resUrl,
                dynamicResourceUrl,
                validPeriod,
                scaleRatio,
                originalGoldCoins,
                intimacyType,
                parentId,
                childGoodsList,
                extraConfig,
                ringDesc
            )
        }

        /**
         * Android looks up the static CREATOR field, which JvmField exposes without a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoreGoodsInfo> = object : Parcelable.Creator<StoreGoodsInfo> {
            override fun createFromParcel(parcel: Parcel): StoreGoodsInfo {
                return StoreGoodsInfo(parcel)
            }

            override fun newArray(size: Int): Array<StoreGoodsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each nullable value is preceded by an int flag, where 0 means null. The three URL strings
     * are asserted non-null, which matches their types.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else mutableListOf<StoreGoodsInfo>().apply {
            // Children are written inline with no class header, so each one is rebuilt by calling
            // this constructor on the same parcel. For two children, the stream holds 1, then 2,
            // then two full item records.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(StoreGoodsInfo(parcel))
            }
        },
        parcel.readParcelable(StoreGoodsInfo::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    /**
     * parseRingDesc is not written, so an item rebuilt from a Parcel parses ringDesc again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(goldCoins)
        parcel.writeInt(goodsType)
        parcel.writeLong(id)
        parcel.writeInt(currencyType)
        parcel.writeInt(payType)
        parcel.writeString(previewUrl)
        parcel.writeString(resUrl)
        parcel.writeString(dynamicResourceUrl)
        parcel.writeLong(validPeriod)
        parcel.writeFloat(scaleRatio)
        parcel.writeInt(originalGoldCoins)
        parcel.writeInt(intimacyType)
        parcel.writeLong(parentId)
        // A null list writes 0, and an empty list writes 1 then 0, so null and empty stay
        // distinct.
        if (childGoodsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(childGoodsList.size)
            childGoodsList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeParcelable(extraConfig, flags)
        parcel.writeString(ringDesc)
        // Written as 0 for null, or as 1 followed by 1 for true or 0 for false.
        if (inUserPackage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (inUserPackage == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Caches the parsed ringDesc. A null result, whether from a null ringDesc or a failed parse,
     * is not cached, so later reads try again. Declared in the body, so equals and copy ignore it.
     */
    var parseRingDesc: RingDescInfo? = null
        get() {
            if (field == null) {
                field = try {
                    getGson().fromJson<RingDescInfo>(ringDesc, RingDescTypeToken().type)
                } catch (e: Exception) {
                    // The parse error is logged and swallowed, and the getter returns null.
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
}
