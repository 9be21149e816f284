package cyrivan.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The best scorer of a past game PK, with the score reached.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TopUserInfo(
    @GsonNullable
    @SerializedName(value = "userInfo")
    val userInfo: UserInfo? = null,
    @SerializedName(value = "score")
    val score: Long = 0L,
)
