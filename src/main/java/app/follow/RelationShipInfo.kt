/*
 * Gson model of the follow relation with another user, held as two independent follow flags.
 */
package app.follow

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RelationShipInfo(
    // 是否被我关注(Boolean)
    @SerializedName("followed")
    val followed: Boolean,
    @SerializedName("toBeFollowed")
    val toBeFollowed: Boolean
) {
    override fun toString(): String {
        return "RelationShipInfoRes(followed=$followed, toBeFollowed=$toBeFollowed)"
    }
}
