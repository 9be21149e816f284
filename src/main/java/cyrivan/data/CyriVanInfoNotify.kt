/*
 * Holds one pushed PK state: its id and status flag, diamond counts and user infos keyed by Long,
 * a push version, a server timestamp, the PK type and a list of gift-battle entries.
 */
package cyrivan.data

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * userDiamonds is read from micUserDiamonds and userInfos from userInfo; the two maps are
 * separate, so a key in one need not appear in the other.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CyriVanInfoNotify(
    /**
     * pk游戏id
     */
    @Must
    @SerializedName(value = "pkId")
    val pkId: String,
    @Must
    @SerializedName(value = "pkStatus")
    val pkStatus: Boolean,
    /**
     * 用户麦位对应的钻石数量
     */
    @SerializedName(value = "micUserDiamonds")
    val userDiamonds: Map<Long, Long>,
    /**
     * 用户信息
     */
    @SerializedName(value = "userInfo")
    val userInfos: Map<Long, UserInfo>,
    @Must
    @SerializedName(value = "pushVersion")
    val pushVersion: Long,
    @SerializedName(value = "serverTs")
    val serverTs: Long,
    /**
     * pk类型
     */
    @SerializedName(value = "pkType")
    val pkType: Int,
    @SerializedName(value = "giftBattlePkInfos")
    val giftBattlePkInfos: List<GifterBattlePkInfo>,
)
