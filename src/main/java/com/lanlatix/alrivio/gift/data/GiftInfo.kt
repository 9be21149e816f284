/*
 * Holds one gift's configuration, parsed from JSON by Gson under the given serialized names, and
 * passes it between Android components as a Parcelable. Query methods sort the gift into kinds by
 * comparing type, vipType, animType and flag fields against enum codes. Other methods pick a price
 * for the current user's region and build an SVGA dynamic entity from the gift's dynamic entries.
 * writeToParcel and GiftInfoCreator share one fixed field order and the same presence flags for
 * nullable values, so adding or reordering a constructor field means changing both together.
 */
package com.lanlatix.alrivio.gift.data

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.profile.ProfileManager
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.opensource.svgaplayer.SVGADynamicEntity
import kotlinx.parcelize.parcelableCreator

/**
 * type, iconUrl, resourceUrl, visibleInGiftPanel and the last three fields are var, so they can
 * change after parsing. As a data class, equals, hashCode and copy cover every constructor field,
 * including those mutable ones.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftInfo(
    // 必传字段
    @Must @SerializedName("resourceId") val id: Long = 0,
    @Must @SerializedName("price") val price: Int = 0,
    @Must @SerializedName("type") var type: Int = 0,
    @Must @SerializedName("version") val version: Long = 0,
    @Must @SerializedName("name") val name: String = "",
    @Must @SerializedName("status") val status: Int = 0,
    @Must @SerializedName("iconUrl") var iconUrl: String = "",
    @Must @SerializedName("animType") val animType: Int = 0,
    @Must @SerializedName("level") val level: Int = 0,
    @Must @SerializedName("sort") val sort: Long = 0,

    // 非必传字段
    @SerializedName("packageUrl") var resourceUrl: String = "",
    @SerializedName("cornerMarkUrl") val cornerMarkUrl: String = "", //角标
    @GsonNullable @SerializedName("multiCornerMarkUrl") val multiCornerMarkUrl: List<String>? = null, //多个角标
    @SerializedName("instruction") val instruction: List<GiftInstruction> = arrayListOf(),
    @SerializedName("vipType") val vipType: Int = 0, // vip礼物类型，0是非VIP

    @GsonNullable @SerializedName("expireTime") val expireTime: Long = 0, //VIP礼物过期时间
    @GsonNullable @SerializedName("updateNum") val updateNum: Long = 0, //更新版本号
    @GsonNullable @SerializedName("uid") val uid: Long = 0,
    @GsonNullable @SerializedName("intimacyId") val intimacyId: String? = null, //不为空说明是CP礼物
    @GsonNullable @SerializedName("dynamicEntities") val dynamicEntities: List<GiftDynamicEntity>? = null, //动态资源列表（多汉字或多图片部分）
    @SerializedName("giftAddTime") val giftAddTime: Long = 0,
    @GsonNullable @SerializedName("visibleInGiftPanel") var visibleInGiftPanel: Int? = 1, //是否在礼物面板显示 0：不显示，1：显示
    @GsonNullable @SerializedName("region") val region: String? = null, //各区域价格列表 JSON
    @SerializedName("invisibleToUser") val invisibleToUser: Int? = null, //是否对用户屏蔽 0：不屏蔽，1：屏蔽
    @SerializedName("isComboGift") val isComboGift: Int = 0, // 是否支持连击:1表示支持、0表示不支持
    @GsonNullable @SerializedName("frameUrl") val frameUrl: String? = null, //礼物头像框url
    @GsonNullable @SerializedName("frameExpireTime") val frameExpireTime: Long? = null, //礼物头像框过期时间

    // 限时礼物过期时间
    var limitTimeGiftExpireTime: Long = 0,

    // 经验值加成倍数
    var expAddMultiple: Long = 0,

    // 礼物动画资源的保存路径
    var effectSavePath: String? = null
) : Parcelable {
    // True while fewer than 432,000,000 ms have passed since giftAddTime. A gift added 4 days ago
    // gives about 345,600,000 ms and counts as new. With giftAddTime left at 0 the difference is
    // the whole epoch time, so the result is false.
    val isNewGift: Boolean
        get() = System.currentTimeMillis() - giftAddTime < 432000000L // 5 天

    // Falls back to price when there is no current user or user region, when region is null, when
    // the JSON fails to parse, or when no entry matches. Example: user region "A" with entries
    // [{A,50},{B,60}] gives 50, while user region "C" gives price.
    fun getRegionPrice(): Int {
        ProfileManager.currentUserInfo()?.region?.also { currentRegion ->
            region?.also { giftRegion ->
                val regionPrices: List<GiftRegionPrice>? = try {
                    // The region JSON is parsed again on every call; nothing is cached.
                    getGson().fromJson<List<GiftRegionPrice>>(giftRegion, GiftRegionPriceListToken().type)
                } catch (e: Exception) {
                    // A parse failure is only logged and treated as if there were no list, so the
                    // caller still gets the default price.
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // If several entries share the user's region, the first one in list order wins.
                regionPrices?.firstOrNull {
                    it.region == currentRegion
                }?.let {
                    return it.price
                }
                // 若未找到$currentRegion的价格，返回默认价格
                return price
            }
        }
        return price
    }

    // Returns null for a null or empty list. Otherwise every entry goes into one SVGADynamicEntity
    // under its key: picture entries load an image, text entries set styled text, and other types
    // are skipped.
    fun getSVGAGiftDynamicEntity(): SVGADynamicEntity? {
        if (dynamicEntities.isNullOrEmpty()) return null
        return SVGADynamicEntity().apply {
            dynamicEntities.forEach {
                when (DynamicEntityType.fromType(it.type)) {
                    DynamicEntityType.PictureUrl -> {
                        // loadImage takes the value (image url) first and the key second.
                        loadImage(it.value, it.key)
                    }

                    DynamicEntityType.Text -> {
                        // A new paint is built for each text entry, so every text slot gets the
                        // same 20f bold, white, centered style.
                        val paintText = TextPaint()
                        paintText.textSize = 20f
                        paintText.isFakeBoldText = true
                        paintText.color = Color.WHITE
                        paintText.textAlign = Paint.Align.CENTER
                        // Text longer than 8 characters is cut to its first 8 and gets "..."
                        // added, so "ABCDEFGHIJ" becomes "ABCDEFGH...". Text of 8 characters or
                        // fewer is used as is.
                        val textValue = if (it.value.length > 8) it.value.substring(0, 8) + "..." else it.value
                        setDynamicText(textValue, paintText, it.key)
                    }

                    else -> {}
                }
            }
        }
    }

    // Maps animType to the file extension used for the effect resource. Any animType other than
    // MP4 or SVGA gives an empty suffix.
    fun getGiftEffectFileSuffix(): String {
        return when (animType) {
            GiftAnimType.MP4.type -> {
                "mp4"
            }
            GiftAnimType.SVGA.type -> {
                "svga"
            }
            else -> {
                ""
            }
        }
    }

    fun isMp4Gift(): Boolean = animType == GiftAnimType.MP4.type

    fun isCPCustomGift(): Boolean = !intimacyId.isNullOrEmpty()

    // A gift with a non-empty intimacyId counts as custom whatever its type.
    fun isCustomGift(): Boolean = type == GiftType.CUSTOM.type || isCPCustomGift()

    // Depends only on packageUrl being non-empty, not on animType.
    fun isEffectGift(): Boolean = resourceUrl.isNotEmpty()

    fun isExclusiveGift(): Boolean = type == GiftType.EXCLUSIVE.type

    fun isFlagGift(): Boolean = type == GiftType.FLAG.type

    fun isLuckyGift(): Boolean = type == GiftType.LUCKY.type

    // Normal and VIP gifts both need the GOLD_COIN type and differ only by vipType: 0 is normal
    // and a positive value is VIP. A negative vipType is neither.
    fun isNormalGift(): Boolean = vipType == 0 && type == GiftType.GOLD_COIN.type

    fun isLimitTimeGift(): Boolean = type == GiftType.LIMIT_TIME.type

    fun isTrickGift(): Boolean = type == GiftType.TRICK.type

    fun isVipGift(): Boolean = vipType > 0 && type == GiftType.GOLD_COIN.type

    // A null value, or any value other than 1, hides the gift from the panel.
    fun isVisibleInGiftPanel(): Boolean = visibleInGiftPanel == 1

    // Only an explicit 1 hides the gift; null, 0 or any other value leaves it visible.
    fun isVisibleToUser(): Boolean = invisibleToUser == null || invisibleToUser != 1

    fun canCombo() = isComboGift == 1

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in constructor order. Nullable Int and Long fields and the dynamic list get a
    // 0/1 presence int before their value. Lists of parcelables are written as a count followed by
    // each element. Nullable strings and the string list rely on Parcel's own null encoding.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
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
            // A null list is written with length -1, which createStringArrayList reads back as
            // null.
            writeStringList(multiCornerMarkUrl)
            writeInt(instruction.size)
            instruction.forEach { it.writeToParcel(this, flags) }
            writeInt(vipType)
            writeLong(expireTime)
            writeLong(updateNum)
            writeLong(uid)
            writeString(intimacyId)
            // The flag keeps a null list apart from an empty one: null writes 0, while an empty
            // list writes 1 and then size 0.
            if (dynamicEntities == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dynamicEntities.size)
                dynamicEntities.forEach { it.writeToParcel(this, flags) }
            }
            writeLong(giftAddTime)
            if (visibleInGiftPanel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(visibleInGiftPanel ?: 0)
            }
            writeString(region)
            if (invisibleToUser == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(invisibleToUser ?: 0)
            }
            writeInt(isComboGift)
            writeString(frameUrl)
            if (frameExpireTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(frameExpireTime)
            }
            writeLong(limitTimeGiftExpireTime)
            writeLong(expAddMultiple)
            writeString(effectSavePath)
        }
    }

    // Reads fields back in exactly the order writeToParcel wrote them; a single mismatch shifts
    // every later read. The !! on name, iconUrl, resourceUrl and cornerMarkUrl holds because those
    // fields are non-null and were always written as strings.
    class GiftInfoCreator : Parcelable.Creator<GiftInfo> {
        override fun createFromParcel(parcel: Parcel): GiftInfo {
            return with(parcel) {
                val id = readLong()
                val price = readInt()
                val type = readInt()
                val version = readLong()
                val name = readString()!!
                val status = readInt()
                val iconUrl = readString()!!
                val animType = readInt()
                val level = readInt()
                val sort = readLong()
                val resourceUrl = readString()!!
                val cornerMarkUrl = readString()!!
                val multiCornerMarkUrl = createStringArrayList()
                // The count written before the instructions says how many element reads follow.
                val instructionSize = readInt()
                val instruction = arrayListOf<GiftInstruction>().apply {
                    repeat(instructionSize) {
                        add(parcelableCreator<GiftInstruction>().createFromParcel(this@with))
                    }
                }
                val vipType = readInt()
                val expireTime = readLong()
                val updateNum = readLong()
                val uid = readLong()
                val intimacyId = readString()
                val dynamicEntities = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    mutableListOf<GiftDynamicEntity>().apply {
                        repeat(size) {
                            add(parcelableCreator<GiftDynamicEntity>().createFromParcel(this@with))
                        }
                    }
                }
                val giftAddTime = readLong()
                // A flag of 0 means null and no value follows; otherwise the next int is the
                // value.
                val visibleInGiftPanel = if (readInt() == 0) null else readInt()
                val region = readString()
                val invisibleToUser = if (readInt() == 0) null else readInt()
                val isComboGift = readInt()
                val frameUrl = readString()
                val frameExpireTime = if (readInt() == 0) null else readLong()
                val limitTimeGiftExpireTime = readLong()
                val expAddMultiple = readLong()
                val effectSavePath = readString()
                // Arguments are positional, so they must follow the constructor's parameter order
                // exactly.
                GiftInfo(
                    id, price, type, version, name, status, iconUrl, animType, level, sort,
                    resourceUrl, cornerMarkUrl, multiCornerMarkUrl, instruction, vipType, expireTime,
                    updateNum, uid, intimacyId,dynamicEntities, giftAddTime, visibleInGiftPanel, region,
                    invisibleToUser, isComboGift, frameUrl, frameExpireTime, limitTimeGiftExpireTime,
                    expAddMultiple, effectSavePath
                )
            }
        }

        /**
         * Returns an array filled with nulls of the requested size.
         */
        override fun newArray(size: Int): Array<GiftInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftInfo> = GiftInfoCreator()
    }
}
