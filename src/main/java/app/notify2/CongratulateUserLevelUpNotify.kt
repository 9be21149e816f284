package app.notify2

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 用户升级通知
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CongratulateUserLevelUpNotify(

    @SerializedName("seqid")
    var seqId: Long,

    /** 升级用户的UID */
    @SerializedName("uid")
    var uid: Long,

    /** 用户信息 */
    @SerializedName("userInfo")
    var userInfo: UserInfo,

    /** 特效信息 */
    @SerializedName("frameEffectInfo")
    var frameEffectInfo: String
)
