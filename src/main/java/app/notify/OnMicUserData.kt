/*
 * Gson model pairing a Long uid with its UserInfo, read from the keys uid and userInfo through
 * ExtReflectiveTypeAdapterFactory.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class OnMicUserData(
    @SerializedName("uid") val uid: Long,
    @SerializedName("userInfo") val userInfo: UserInfo
)
