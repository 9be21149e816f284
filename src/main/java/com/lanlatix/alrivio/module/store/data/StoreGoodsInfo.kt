/*
 * Models one store goods item that Gson reads from JSON and that Android passes between components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order. The child list, extraConfig and inUserPackage are each
 * preceded by a 0/1 presence flag, and child goods are written and read recursively. The ringDesc
 * JSON string is parsed lazily into a RingDesc on first access and then cached. createTheme builds
 * a theme-type item and uses defaults for most fields.
 */
package com.lanlatix.alrivio.module.store.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.store.RingDesc
import com.lanlatix.frame.data.json.gson
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Gson builds this class through ExtReflectiveTypeAdapterFactory rather than its default
 * reflective adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class StoreGoodsInfo(

    /**
     * 商品价格
     */
    @SerializedName("goldCoins")
    val goldCoins: Int,

    /**
     * 商品类型
     */
    @SerializedName("goodsType")
    val goodsType: Int,

    /**
     * 商品ID
     */
    @SerializedName("id")
    val id: Long,

    /**
     * 货币类型
     */
    @SerializedName("currencyType")
    val currencyType: Int,

    /**
     * 支付类型
     */
    @SerializedName("payType")
    val payType: Int,

    /**
     * 静态图URL
     */
    @SerializedName("previewUrl")
    val previewUrl: String,

    /**
     * 动画的Url
     */
    @SerializedName("url")
    val resUrl: String,

    /**
     * 动态资源URL
     */
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,

    /**
     * 新动画的Url
     */
    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String? = null,

    /**
     * 新动画的资源类型
     */
    @SerializedName("newAnimType")
    val newAnimType: Int = 0,

    /**
     * 有效期
     */
    @SerializedName("validPeriod")
    val validPeriod: Long,

    /**
     * 动态图缩放比例
     */
    @SerializedName("scaleRatio")
    val scaleRatio: Float,

    /**
     * 原价价格，默认配置为 0
     */
    @GsonNullable
    @SerializedName("originalGoldCoins")
    val originalGoldCoins: Int = 0,

    /**
     * 亲密贴类型
     */
    @GsonNullable
    @SerializedName("intimacyType")
    val intimacyType: Int = 0,

    /**
     * 父商品ID
     */
    @SerializedName("parentId")
    val parentId: Long,

    /**
     * 子商品列表
     */
    @GsonNullable
    @SerializedName("childGoodsList")
    val childGoodsList: List<StoreGoodsInfo>? = null,

    /**
     * 拓展配置
     */
    @GsonNullable
    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig?,

    @SerializedName("ringDesc")
    val ringDesc: String? = null,

    @GsonNullable
    @SerializedName("inUserPackage")
    var inUserPackage: Boolean? = null,
    @SerializedName("goodsName")
    val goodsName: String? = null,
    @SerializedName("frameUrl")
    val frameUrl: String? = null,
    @SerializedName("coverUrl")
    val coverUrl: String? = null,
) : Parcelable {
    /**
     * 缓存解析后的 ringDesc
     */
    var parseRingDesc: RingDesc? = null
        get() {
            // The value is parsed only while the cached field is null, so a parse that yields null
            // is tried again on each access; a null ringDesc makes Gson return null.
            if (field == null) {
                field = try {
                    gson.fromJson<RingDesc>(ringDesc, object : TypeToken<RingDesc>() {}.type)
                } catch (e: Exception) {
                    // Malformed JSON is logged and turned into null, so callers never get an
                    // exception from this getter.
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }

    // The write order here must match the constructor argument order read in CREATOR, or every
    // later field would be read from the wrong offset.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(goldCoins)
        out.writeInt(goodsType)
        out.writeLong(id)
        out.writeInt(currencyType)
        out.writeInt(payType)
        out.writeString(previewUrl)
        out.writeString(resUrl)
        out.writeString(dynamicResourceUrl)
        out.writeString(newDynamicResourceUrl)
        out.writeInt(newAnimType)
        out.writeLong(validPeriod)
        out.writeFloat(scaleRatio)
        out.writeInt(originalGoldCoins)
        out.writeInt(intimacyType)
        out.writeLong(parentId)

        // The do-while(true) with break is only a block that can be left early: flag 0 means null
        // and nothing more follows; flag 1 is followed by the size and then each child's full
        // parcel data.
        childGoodsList@ do {
            if (childGoodsList == null) {
                out.writeInt(0)
                break
            } else {
                out.writeInt(1)
            }
            out.writeInt(childGoodsList.size)
            // The loop variable shadows the property name, and each child is written recursively
            // with the same flags.
            for (childGoodsList in childGoodsList) {
                childGoodsList.writeToParcel(out, flags)
            }
            break
        } while (true)

        // A presence flag comes first and GoodsExtraConfig's own parcel data follows, which must
        // match what GoodsExtraConfig.CREATOR reads.
        extraConfig@ do {
            if (extraConfig == null) {
                out.writeInt(0)
                break
            } else {
                out.writeInt(1)
            }
            extraConfig.writeToParcel(out, flags)
            break
        } while (true)

        out.writeString(ringDesc)

        // The nullable Boolean takes two ints: null writes 0; true writes 1, 1; false writes 1, 0.
        inUserPackage@ do {
            if (inUserPackage == null) {
                out.writeInt(0)
                break
            } else {
                out.writeInt(1)
            }
            // The non-null assertion cannot fail here, because the null case has already broken
            // out of the block.
            out.writeInt(if (inUserPackage!!) 1 else 0)
            break
        } while (true)

        out.writeString(goodsName)
        out.writeString(frameUrl)
        out.writeString(coverUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreGoodsInfo> = object : Parcelable.Creator<StoreGoodsInfo> {
            // Arguments are positional and follow the constructor order, which mirrors
            // writeToParcel; parseRingDesc is not parceled and is parsed again on first access.
            override fun createFromParcel(parcel: Parcel) = StoreGoodsInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                run childGoodsList@{
                    // A 0 flag means the list was null, so no size or children are read.
                    if (parcel.readInt() == 0)
                        return@childGoodsList null
                    val size = parcel.readInt()
                    val childGoodsList = ArrayList<StoreGoodsInfo>(size)
                    for (index in 0 until size) {
                        // Each child is read recursively through the same CREATOR and consumes
                        // exactly what its writeToParcel wrote.
                        childGoodsList.add(CREATOR.createFromParcel(parcel))
                    }
                    childGoodsList
                } as List<StoreGoodsInfo>?,
                run extraConfig@{
                    // The presence flag is consumed before GoodsExtraConfig.CREATOR reads its own
                    // fields.
                    if (parcel.readInt() == 0)
                        return@extraConfig null
                    GoodsExtraConfig.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                if (parcel.readInt() != 0)
                    parcel.readInt() != 0
                else
                    null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // Returns an array of the given size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(bundle: Int) = arrayOfNulls<StoreGoodsInfo>(bundle)
        }

        /**
         * 构建主题对象
         */
        fun createTheme(
            previewUrl: String,
            resUrl: String,
            dynamicResourceUrl: String,
            goldCoins: Int = 0,
            id: Long = 0,
            currencyType: Int = 0,
            payType: Int = 0,
            validPeriod: Long = -1L,
            scaleRatio: Float = 1.0f,
            originalGoldCoins: Int = 0,
            intimacyType: Int = 0,
            parentId: Long = 0,
            childGoodsList: List<StoreGoodsInfo>? = null,
            extraConfig: GoodsExtraConfig? = null,
            ringDesc: String? = null,
        ): StoreGoodsInfo {
            // goodsType is always the THEME type, while newDynamicResourceUrl, newAnimType,
            // inUserPackage, goodsName, frameUrl and coverUrl take their constructor defaults.
            return StoreGoodsInfo(
                goldCoins = goldCoins,
                goodsType = StoreGoodType.THEME.type,
                id = id,
                currencyType = currencyType,
                payType = payType,
                previewUrl = previewUrl,
                resUrl = resUrl,
                dynamicResourceUrl = dynamicResourceUrl,
                validPeriod = validPeriod,
                scaleRatio = scaleRatio,
                originalGoldCoins = originalGoldCoins,
                intimacyType = intimacyType,
                parentId = parentId,
                childGoodsList = childGoodsList,
                extraConfig = extraConfig,
                ringDesc = ringDesc,
            )
        }
    }

    // Returns 0 because the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
