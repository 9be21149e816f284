package pkdata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The state of one mic charm PK round: whether it runs, the diamonds each seated user has got
 * (by uid), their user infos and the push version that orders the pushes.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CharmPKData(
    @Must
    @SerializedName(value = "pkId")
    val pkId: String = "",
    @Must
    @SerializedName(value = "pkStatus")
    val isRunning: Boolean = false,
    @SerializedName(value = "micUserDiamonds")
    val userDiamonds: Map<Long, Long> = emptyMap(),
    @SerializedName(value = "userInfo")
    val userInfos: Map<Long, UserInfo> = emptyMap(),
    @Must
    @SerializedName(value = "pushVersion")
    val pushVersion: Long = 0L,
    @SerializedName(value = "serverTs")
    val serverTime: Long = 0L,
) {
    val charmScores: Map<Long, Long>
        get() = userDiamonds
}
