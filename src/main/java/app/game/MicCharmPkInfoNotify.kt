package app.game

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// pk 信息推送通知
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicCharmPkInfoNotify(
    @SerializedName(value = "pkId")
    @Must
    var pkId: String,
    @SerializedName(value = "pkStatus")
    @Must
    var pkStatus: Boolean,
    @SerializedName(value = "micUserDiamonds")
    var userDiamonds: MutableMap<Long, Long>,
    @SerializedName(value = "userInfo")
    var userInfos: MutableMap<Long, UserInfo>,
    @SerializedName(value = "pushVersion")
    @Must
    var pushVersion: Long,
    @SerializedName(value = "serverTs")
    var serverTs: Long,
)
