/*
 * Gson model for a level change notice holding current and next level, type codes, image URLs and
 * an optional UserInfo, plus a mutable sequenceId kept outside the constructor.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommonLevelChangeNotify(
    @SerializedName("changeType") val changeType: Int,
    @SerializedName("currentLevel") val currentLevel: Int,
    @SerializedName("labelUrl") val labelUrl: String,
    @SerializedName("levelType") val levelType: Int,
    @SerializedName("nextLevel") val nextLevel: Int,
    @SerializedName("objectId") val objectId: String,
    @GsonNullable @SerializedName("userInfo") val userInfo: UserInfo?,
    @SerializedName("medalUrl") val medalUrl: String,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it stays 0 until
     * something assigns it.
     */
    var sequenceId: Long = 0L
}
