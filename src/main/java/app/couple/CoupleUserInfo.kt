/*
 * Holds one intimacy relation parsed from JSON and works out display state from its raw fields.
 * getLoveHouseStatus combines canWeddingMicMode, marriedStatus and a comparison of weddingTime
 * with the current clock into one status code. isMarried and isPartyActive build on that code.
 * getStartTime and getEndTime choose the party or wedding window by partyStatus. Because the
 * device clock is read on each call, the same instance can report a different state later.
 * pendingRoomId is the only mutable field.
 */
package app.couple

import com.lanlatix.alrivio.module.couple.data.CpPartyStatus
import com.lanlatix.alrivio.module.couple.data.LoveHouseType
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CoupleUserInfo(
    @SerializedName("intimacyId")
    val intimacyId: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val sid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String?,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("exp")
    val exp: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("blessValue")
    @GsonNullable
    val blessValue: Long?,
    @SerializedName("marriedStatus")
    val marriedStatus: Int,
    @SerializedName("partyStatus")
    val partyStatus: Int,
    @SerializedName("weddingTime")
    val weddingTime: Long,
    @SerializedName("weddingEndTime")
    val weddingEndTime: Long,
    @SerializedName("weddingNum")
    val weddingNum: Int,
    @SerializedName("partyTime")
    val partyTime: Long,
    @SerializedName("partyEndTime")
    val partyEndTime: Long,
    @SerializedName("canWeddingMicMode")
    val canWeddingMicMode: Boolean,
    @SerializedName("loveHouseProfileUrl")
    val loveHouseProfileUrl: String,
    @SerializedName("proposalUid")
    val proposalUid: Long,
    @SerializedName("userInfo")
    @GsonNullable
    val userInfo: UserInfo?,
    @SerializedName("ringGoodsInfo")
    @GsonNullable
    val ringGoodsInfo: StoreGoodsInfo?,
    @SerializedName("roomId")
    @GsonNullable
    val weddingRoomId: Long?,
    @SerializedName("onlineStatus")
    @GsonNullable
    val onlineStatus: Int? = null,
    @SerializedName("effectGoods")
    @GsonNullable
    val effectGoods: StoreGoodsInfo? = null,
) {

    // Declared in the body rather than the constructor, so equals, hashCode, toString and copy
    // ignore it, and a copied instance starts with null.
    @GsonNullable
    var pendingRoomId: Long? = null

    // Uses avatarDynamicUrl only when it is neither null nor empty. For example, "" falls back to
    // avatar, so the result is never null.
    fun getDisplayAvatar(): String {
        val url = if (!avatarDynamicUrl.isNullOrEmpty()) {
            avatarDynamicUrl
        } else {
            avatar
        }
        return url
    }

    // 是否可以结婚的状态
    fun isCanWeddingMicMode() = canWeddingMicMode

    /**
     * Married with the wedding still ahead (the love house's married state).
     */
    val isMarried: Boolean
        get() = getLoveHouseStatus() == LoveHouseType.IsMarried.status

    // 恋爱小屋整体状态
    fun getLoveHouseStatus(): Int {
        // Branch order matters. canWeddingMicMode wins over every marriedStatus. The next two
        // branches apply only once weddingTime is already in the past. Example: marriedStatus
        // equal to IsMarried with a past weddingTime gives AfterMarried, but with a future
        // weddingTime it falls through unchanged, which is the only way isMarried is true.
        return when {
            isCanWeddingMicMode() -> {
                LoveHouseType.Marrying.status
            }

            weddingTime < System.currentTimeMillis() && marriedStatus == LoveHouseType.IsMarried.status -> {
                LoveHouseType.AfterMarried.status
            }

            // A proposal whose wedding time has already passed is reported as TimeLimit instead of
            // Proposed.
            weddingTime < System.currentTimeMillis() && marriedStatus == LoveHouseType.Proposed.status -> {
                LoveHouseType.TimeLimit.status
            }

            else -> marriedStatus
        }
    }

    // 是否处于办派对时间
    fun isPartyActive(): Boolean {
        // True only after marriage, while in party status, and between partyTime and partyEndTime.
        val now = System.currentTimeMillis()
        // The start is inclusive and the end is exclusive. With partyTime 1000 and partyEndTime
        // 2000, now 1000 gives true and now 2000 gives false.
        return getLoveHouseStatus() == LoveHouseType.AfterMarried.status && partyStatus == CpPartyStatus.InParty.status && partyTime <= now && now < partyEndTime
    }

    // 结束时间
    fun getEndTime(): Long {
        // The choice depends only on partyStatus and not on the love house status, so outside a
        // party this returns weddingEndTime even if no wedding applies.
        return if (partyStatus == CpPartyStatus.InParty.status) {
            partyEndTime
        } else {
            weddingEndTime
        }
    }

    // 开始时间
    fun getStartTime(): Long {
        return if (partyStatus == CpPartyStatus.InParty.status) {
            partyTime
        } else {
            weddingTime
        }
    }
}
