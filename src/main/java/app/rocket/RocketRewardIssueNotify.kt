package app.rocket

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RocketRewardIssueNotify(
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("level")
    val level: Int,//下发奖励等级
) {
    /**
     * Set after deserialization; reading before assignment throws.
     */
    lateinit var description: String

    /**
     * The local path of the level's reward effect once it is downloaded.
     */
    @GsonNullable
    var effectPath: String? = null
}
