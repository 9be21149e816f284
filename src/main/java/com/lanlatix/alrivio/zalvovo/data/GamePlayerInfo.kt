/*
 * Holds one player's seat data for a mini game: Gson fills it from JSON through the
 * @SerializedName keys, and Android passes it between components as a Parcelable. writeToParcel
 * and ParcelCreator.createFromParcel must handle the same fields in the same order, because the
 * parcel stores only values and no names. The four local-use flags are declared in the class body,
 * so they are not parcelled and are left out of the data class's equals, hashCode, toString and
 * copy.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.util.LinkedHashMap

/**
 * Gson builds this type's adapter through the named factory instead of its default reflective one.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GamePlayerInfo(
    /**
     * 消耗凭证
     */
    @SerializedName("feeOrder")
    val feeOrder: String = "",

    @SerializedName("playerId")
    var playerId: Long = 0,

    /**
     * 用户头像
     */
    @SerializedName("playerAvatarUrl")
    var playerAvatarUrl: String = "",

    /**
     * 动态头像
     */
    @SerializedName("avatarDynamicUrl")
    var avatarDynamicUrl: String? = "",

    @SerializedName("playerName")
    var playerName: String = "",

    @SerializedName("rank")
    val rank: Int = 0,

    @SerializedName("teamCode")
    val teamCode: String = "",

    @SerializedName("gameExpireTime")
    val codeExpireTime: Long = 0,

    @SerializedName("channel")
    val channel: Long = 0,

    @SerializedName("groupId")
    val groupId: Int = 0,

    @SerializedName("teamCreatorId")
    var creatorUid: Long = 0,

    /**
     * 用户头像框
     */
    @SerializedName("playerAvatarPath")
    var playerAvatarPath: String = "",

    /**
     * 角色皮肤数据
     */
    @SerializedName("useGameGoodsMap")
    @GsonNullable
    var userGameGoodsMap: MutableMap<Int, PlayerCommonConfigData>? = null,

    /**
     * 游戏内得分
     */
    @SerializedName("score")
    var score: Int = 0,

    /**
     * 游戏内金币
     */
    @SerializedName("reward")
    var reward: Int = 0,

    /**
     * 游戏内经验
     */
    @SerializedName("exp")
    var exp: Int = 0,

    /**
     * 麦位位置座位号
     */
    @SerializedName("micSeat")
    val micSeat: Int = 0,

    /**
     * 玩家状态
     */
    @SerializedName("playerGameState")
    val playerGameState: Int = 0,

    /**
     * 小游戏扩展信息
     */
    @SerializedName("extraInfo")
    @GsonNullable
    val extraInfo: PlayerExtraInfoData? = null,
) : Parcelable {

    // 本地使用
    var index: Int = 0

    // 本地使用
    var selfTeam: Boolean = false

    // 本地使用
    var liked: Boolean = false

    // 本地使用
    var myInvitor: Boolean = false

    /**
     * The dynamic avatar takes priority when it has text. For example, if avatarDynamicUrl is null
     * or "", the static playerAvatarUrl is returned.
     */
    val avatarUrl: String?
        get() = if (avatarDynamicUrl.isNullOrEmpty()) {
            playerAvatarUrl
        } else {
            avatarDynamicUrl
        }

    /**
     * Any id of zero or below counts as no player, so emptyPlayer(), whose id defaults to 0, is
     * empty.
     */
    fun isEmpty(): Boolean = playerId <= 0

    fun isSelf(playerId: Long): Boolean = this.playerId == playerId

    /**
     * Both ids default to 0, so a default-built player also reports itself as the creator.
     */
    fun isCreator(): Boolean = this.creatorUid == playerId

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GamePlayerInfo> = ParcelCreator()

        @JvmStatic
        fun emptyPlayer() = GamePlayerInfo()

        /**
         * Only the id and name are set, after construction because both are var; every other field
         * keeps its default.
         */
        @JvmStatic
        fun gamePlayerInfo(playerId: Long, playerName: String) = GamePlayerInfo().apply {
            this.playerId = playerId
            this.playerName = playerName
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel layout. Adding or moving a field means changing
     * createFromParcel to match.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feeOrder)
        out.writeLong(playerId)
        out.writeString(playerAvatarUrl)
        out.writeString(avatarDynamicUrl)
        out.writeString(playerName)
        out.writeInt(rank)
        out.writeString(teamCode)
        out.writeLong(codeExpireTime)
        out.writeLong(channel)
        out.writeInt(groupId)
        out.writeLong(creatorUid)
        out.writeString(playerAvatarPath)
        // The copy into a local lets the compiler smart-cast the mutable property to non-null.
        val userGameGoodsMap = this.userGameGoodsMap
        // An int flag comes before the nullable map, then the size, then each key followed by its
        // value's fields. For example, {3 -> a} writes 1, 1, 3 and then a's fields.
        if (userGameGoodsMap == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userGameGoodsMap.size)
            for ((key, value) in userGameGoodsMap) {
                out.writeInt(key)
                value.writeToParcel(out, flags)
            }
        }
        out.writeInt(score)
        out.writeInt(reward)
        out.writeInt(exp)
        out.writeInt(micSeat)
        out.writeInt(playerGameState)
        // extraInfo is a val, so it smart-casts directly, and it uses the same 0/1 presence flag
        // as the map.
        if (extraInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraInfo.writeToParcel(out, flags)
        }
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Any mismatch shifts every
     * later read.
     */
    class ParcelCreator : Parcelable.Creator<GamePlayerInfo> {
        override fun createFromParcel(parcel: Parcel): GamePlayerInfo {
            val feeOrder = parcel.readString()
            val playerId = parcel.readLong()
            val playerAvatarUrl = parcel.readString()
            val avatarDynamicUrl = parcel.readString()
            val playerName = parcel.readString()
            val rank = parcel.readInt()
            val teamCode = parcel.readString()
            val codeExpireTime = parcel.readLong()
            val channel = parcel.readLong()
            val groupId = parcel.readInt()
            val creatorUid = parcel.readLong()
            val playerAvatarPath = parcel.readString()
            // A flag of 0 means the map was null. Any other value is followed by the size and the
            // entries.
            val userGameGoodsMap = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // A LinkedHashMap keeps the entries in the order they were written, and it is
                // presized to the stored count.
                val map = LinkedHashMap<Int, PlayerCommonConfigData>(size)
                for (i in 0 until size) {
                    val key = parcel.readInt()
                    val value = PlayerCommonConfigData.CREATOR.createFromParcel(parcel)
                    map[key] = value
                }
                map
            }
            val score = parcel.readInt()
            val reward = parcel.readInt()
            val exp = parcel.readInt()
            val micSeat = parcel.readInt()
            val playerGameState = parcel.readInt()
            // Mirrors the presence flag written for extraInfo.
            val extraInfo = if (parcel.readInt() == 0) {
                null
            } else {
                PlayerExtraInfoData.CREATOR.createFromParcel(parcel)
            }
            // The arguments are positional and follow the constructor order. The local-use flags
            // come back at their defaults.
            return GamePlayerInfo(
                feeOrder,
                playerId,
                playerAvatarUrl,
                avatarDynamicUrl,
                playerName,
                rank,
                teamCode,
                codeExpireTime,
                channel,
                groupId,
                creatorUid,
                playerAvatarPath,
                userGameGoodsMap,
                score,
                reward,
                exp,
                micSeat,
                playerGameState,
                extraInfo
            )
        }

        /**
         * The framework calls this to allocate typed arrays for parcelled arrays of this class.
         */
        override fun newArray(size: Int): Array<GamePlayerInfo?> {
            return arrayOfNulls(size)
        }

    }

}
