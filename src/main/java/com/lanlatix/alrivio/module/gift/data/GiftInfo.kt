/*
 * GiftInfo describes a gift resource, parsed from JSON by Gson through
 * ExtReflectiveTypeAdapterFactory and passed between Android components as a Parcelable. Predicate
 * methods classify the gift from type, vipType, animType and related fields. getGiftEffectInfo
 * picks the legacy or new effect resource, getRegionPrice matches a JSON price list against the
 * current user's region, and getSVGAGiftDynamicEntity builds SVGA dynamic content. writeToParcel
 * and GiftInfoCreator must handle fields in the same order, and each nullable field is preceded by
 * an int presence flag.
 */
package com.lanlatix.alrivio.module.gift.data

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.alrivio.effect.EffectAnimType
import com.lanlatix.alrivio.effect.EffectResource
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * GiftInfoCreator passes values by position, so reordering, adding or removing a constructor
 * parameter means changing createFromParcel and writeToParcel in step.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftInfo(
    @SerializedName("resourceId")
    @Must
    val id: Long = 0,
    @SerializedName("price")
    @Must
    val price: Int = 0,
    @SerializedName("type")
    @Must
    var type: Int = 0,
    @SerializedName("version")
    @Must
    val version: Long = 0,
    @SerializedName("name")
    @Must
    val name: String = "",
    @SerializedName("status")
    @Must
    val status: Int = 0,
    @SerializedName("iconUrl")
    @Must
    var iconUrl: String = "",
    @SerializedName("animType")
    @Must
    val animType: Int = 0,
    @SerializedName("level")
    @Must
    val level: Int = 0,
    @SerializedName("sort")
    @Must
    val sort: Long = 0,
    @SerializedName("packageUrl")
    var resourceUrl: String = "",
    @SerializedName("cornerMarkUrl")
    val cornerMarkUrl: String = "",
    @SerializedName("multiCornerMarkUrl")
    @GsonNullable
    val multiCornerMarkUrl: List<String>? = null,
    @SerializedName("instruction")
    val instruction: List<GiftInstruction> = mutableListOf(),
    @SerializedName("vipType")
    val vipType: Int = 0,
    @SerializedName("expireTime")
    @GsonNullable
    val expireTime: Long = 0,
    @SerializedName("updateNum")
    @GsonNullable
    val updateNum: Long = 0,
    @SerializedName("uid")
    @GsonNullable
    val uid: Long = 0,
    @SerializedName("intimacyId")
    @GsonNullable
    val intimacyId: String? = null,
    @SerializedName("dynamicEntities")
    @GsonNullable
    val dynamicEntities: List<GiftDynamicEntity>? = null,
    /** 领取时间 */
    @SerializedName("giftAddTime")
    val giftAddTime:Long = 0L,
    @SerializedName("visibleInGiftPanel")
    @GsonNullable
    var visibleInGiftPanel: Int? = 1,
    @SerializedName("region")
    @GsonNullable
    val region: String? =null,
    @SerializedName("invisibleToUser")
    val invisibleToUser: Int? =null,
    /** 组合礼物的标志 0是单个礼物 1是组合礼物 */
    @SerializedName("isComboGift")
    val isComboGift: Int = 0,
    /** 头像框资源链接 */
    @SerializedName("frameUrl")
    @GsonNullable
    val frameUrl: String? = null,
    /** 头像框到期时间 */
    @SerializedName("frameExpireTime")
    @GsonNullable
    val frameExpireTime: Long? = null,
    /** 新特效类型 */
    @SerializedName("newAnimType")
    val newAnimType: Int = 0,
    /** 新特效资源文件 */
    @SerializedName("newPackageUrl")
    @GsonNullable
    val newResourceUrl: String? = null
) : Parcelable {
    /** 特效文件存储地址 */
    @GsonNullable
    var effectSaveResource: EffectSaveResource? = null

    /** gift扩展: 奖励经验次数, 默认为0 **/
    var expAddMultiple = 0L

    // limitTimeGiftExpireTime, expAddMultiple and effectSaveResource are body properties. They are
    // left out of the data class equals, hashCode, toString and copy, and writeToParcel does not
    // write them, so they reset to defaults after a parcel round trip.
    var limitTimeGiftExpireTime = 0L

    //是否可以连送
    fun canCombo() = isComboGift == 1

    //是否是cp定制礼物
    fun isCPCustomGift() = !intimacyId.isNullOrEmpty()

    //是否是定制礼物
    fun isCustomGift() = type == GiftType.CUSTOM.type || isCPCustomGift()

    //是否是自定义特效礼物
    fun isEffectGift() = resourceUrl.isNotEmpty() || !newResourceUrl.isNullOrEmpty()

    //是否是尊享礼物
    fun isExclusiveGift() = type == GiftType.EXCLUSIVE.type

    //是否是国旗
    fun isFlagGift() = type == GiftType.FLAG.type

    //是否是限时礼物
    fun isLimitTimeGift() = type == GiftType.LIMIT_TIME.type

    //是否是幸运礼物
    fun isLuckyGift() = type == GiftType.LUCKY.type

    //是否是Mp4礼物
    fun isMp4Gift() = animType == EffectAnimType.MP4.type

    //是否是新礼物
    fun isNewGift(): Boolean {
        // The window is 5 days, or 432,000,000 ms. With the default giftAddTime of 0 the
        // difference is far larger, so the gift never counts as new.
        return System.currentTimeMillis() - giftAddTime < 5L * 24L * 3600L * 1000L
    }

    //是否是普通礼物
    fun isNormalGift() = vipType == 0 && type == GiftType.GOLD_COIN.type

    //是否是道具礼物
    fun isTrickGift() = type == GiftType.TRICK.type

    //是否是VIP类型
    fun isVipGift() = vipType > 0 && type == GiftType.GOLD_COIN.type

    /**
     * 是否在礼物面板上可见
     */
    fun isVisibleInGiftPanel(): Boolean {
        // A null value does not equal 1, so a null visibleInGiftPanel hides the gift.
        return visibleInGiftPanel == 1
    }

    /**
     * 是否可见给用户
     */
    fun isVisibleToUser(): Boolean {
        // Only exactly 1 hides the gift. A null or any other value keeps it visible.
        return invisibleToUser!=1
    }

    // The subclass keeps the generic List<GiftRegionPrice> type, so Gson can build typed elements.
    private class GiftRegionPriceListToken: TypeToken<List<GiftRegionPrice>>()

    fun getGiftEffectInfo(): EffectResource {
        /**
         * Falls back to resourceUrl and animType when the new URL is missing or the
         * TCEffectManager license is not ready. The new resource is only used when both conditions
         * pass.
         */
        return if (newResourceUrl.isNullOrEmpty() || !TCEffectManager.isLicenseReady()) {
            EffectResource(resourceUrl, animType)
        } else {
            EffectResource(newResourceUrl, newAnimType)
        }
    }

    //获取地区价格
    fun getRegionPrice(): Int {
        // The region field holds JSON text for a list of region prices. For example, user region
        // "A" with [{A,80},{B,90}] yields 80, and user region "C" yields the base price.
        val currentUserInfo = ProfileModule.getCurrentUserInfo()
        if (currentUserInfo != null) {
            currentUserInfo.region?.let { userRegion->
                val regions: List<GiftRegionPrice>? = try {
                    // Any parse exception is logged and treated as no list, so a malformed region
                    // string falls back to price instead of failing.
                    getGson().fromJson(region, GiftRegionPriceListToken().type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // If the list is null or no entry matches, the elvis returns the base price from
                // inside the let.
                return regions?.firstOrNull {
                    it.region == userRegion
                }?.price?: return this.price
            }
            // Only reached when the current user's region is null, because the let block returns
            // on every path.
            return price
        }
        // No current user: the base price is used.
        return price
    }

    class GiftInfoCreator : Parcelable.Creator<GiftInfo> {
        /**
         * Reads in exactly the order writeToParcel writes. readString()!! throws if name, iconUrl,
         * resourceUrl or cornerMarkUrl was parcelled as null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            GiftInfo(
                readLong(),
                readInt(),
                readInt(),
                readLong(),
                readString()!!,
                readInt(),
                readString()!!,
                readInt(),
                readInt(),
                readLong(),
                readString()!!,
                readString()!!,
                createStringArrayList(),
                (0 until readInt()).map {
                    // The size int read just before this sets how many instructions are decoded,
                    // and each one consumes its own bytes from the same parcel.
                    GiftInstruction.CREATOR.createFromParcel(this)
                },
                readInt(),
                readLong(),
                readLong(),
                readLong(),
                readString(),
                if (readInt() == 0) null else {
                    (0 until readInt()).map {
                        // This list is only read when the presence flag is nonzero. The inner
                        // readInt is the element count.
                        GiftDynamicEntity.CREATOR.createFromParcel(this)
                    }
                },
                readLong(),
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() == 0) null else readInt(),
                readInt(),
                readString(),
                if (readInt() == 0) null else readLong(),
                readInt(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<GiftInfo?> {
            return arrayOfNulls(size)
        }
    }

    // No file descriptors are written, so the flags are 0.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here must match a read in GiftInfoCreator at the same position. A mismatch shifts
    // every later field.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeInt(price)
        writeInt(type)
        writeLong(version)
        writeString(name)
        writeInt(status)
        writeString(iconUrl)
        writeInt(animType)
        writeInt(level)
        writeLong(sort)
        writeString(resourceUrl)
        writeString(cornerMarkUrl)
        // writeStringList writes -1 for a null list, and createStringArrayList turns that back
        // into null.
        writeStringList(multiCornerMarkUrl)
        // The size is written first so the creator knows how many GiftInstruction entries follow.
        instruction.let {
            writeInt(it.size)
            for (instruction in it) {
                instruction.writeToParcel(this, flags)
            }
        }
        writeInt(vipType)
        writeLong(expireTime)
        writeLong(updateNum)
        writeLong(uid)
        writeString(intimacyId)
        // A presence flag of 0 or 1 comes before the optional list, so null and empty stay
        // distinct after a round trip.
        writeInt(if (dynamicEntities == null) 0 else 1)
        dynamicEntities?.let {
            writeInt(it.size)
            for (entity in it) {
                entity.writeToParcel(this, flags)
            }
        }
        writeLong(giftAddTime)
        // Nullable Int and Long fields get a flag, so null is not read back as 0.
        writeInt(if (visibleInGiftPanel == null) 0 else 1)
        visibleInGiftPanel?.let {
            writeInt(it)
        }
        writeString(region)
        writeInt(if (invisibleToUser == null) 0 else 1)
        invisibleToUser?.let {
            writeInt(it)
        }
        writeInt(isComboGift)
        writeString(frameUrl)
        writeInt(if (frameExpireTime == null) 0 else 1)
        frameExpireTime?.let {
            writeLong(it)
        }
        writeInt(newAnimType)
        writeString(newResourceUrl)
    }

    /**
     * 获取SVGA礼物名牌实体
     * @return  礼物名牌实体 or null
     */
    fun getSVGAGiftDynamicEntity(): SVGADynamicEntity? {
        // A null or empty dynamicEntities list returns null, not an empty SVGA entity.
        return dynamicEntities?.takeIf { it.isNotEmpty() }?.let {
            SVGADynamicEntity().apply {
                it.forEach {
                    // Entries whose type maps to neither PictureUrl nor Text fall into the else
                    // branch and are skipped.
                    val entityType = DynamicEntityType.findByType(it.type)
                    when(entityType) {
                        DynamicEntityType.PictureUrl -> {
                            // The entry key names the SVGA slot that receives the image loaded
                            // from value.
                            loadImage(it.value, it.key)
                        }
                        DynamicEntityType.Text -> {
                            val textPaint = TextPaint()
                            // Every text slot uses the same fixed style: 20px, fake bold, white,
                            // centered.
                            textPaint.textSize = 20.0f
                            textPaint.isFakeBoldText = true
                            textPaint.color = Color.WHITE
                            textPaint.textAlign = Paint.Align.CENTER
                            var text = it.value
                            // Text over 8 characters is cut and given an ellipsis. "ABCDEFGHIJ"
                            // becomes "ABCDEFGH...", and an 8-character value stays unchanged.
                            if (text.length > 8) text = text.substring(0, 8) + "..."
                            setDynamicText(text, textPaint, it.key)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftInfo> = GiftInfoCreator()
    }
}
