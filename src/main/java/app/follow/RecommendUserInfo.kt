/*
 * Gson model that pairs a recommended user's uid with that user's UserInfo profile, read through
 * ExtReflectiveTypeAdapterFactory.
 */
package app.follow

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Each JSON key matches its property name, so renaming a property in Kotlin keeps its wire name
 * unchanged.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RecommendUserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("userInfo")
    val userInfo: UserInfo
) {
    override fun toString(): String {
        return "RecommendUserInfo(uid=$uid, userInfo=$userInfo)"
    }
}
