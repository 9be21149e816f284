/*
 * Message payload about a wedding that carries the couple's user infos, the wedding time and the
 * room id. Only cpUserInfo may be null, while weddingTime and roomId are non-null primitives.
 */
package app.couple

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CpWeddingMessageContent(
    @SerializedName("cpUserInfo")
    @GsonNullable
    val cpUserInfo: List<UserInfo>?,
    @SerializedName("weddingTime")
    val weddingTime: Long,
    @SerializedName("roomId")
    val roomId: Long,
)
