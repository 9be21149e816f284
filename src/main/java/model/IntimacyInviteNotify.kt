package model

import app.couple.CoupleUserInfo as CoupleInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Push INTIMACY_INVITE_NOTIFY: [info] invites the self user into an intimacy of [type] (a CoupleType value).
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class IntimacyInviteNotify(
    @SerializedName("type") val type: Int,
    @SerializedName("info") val info: CoupleInfo,
)
