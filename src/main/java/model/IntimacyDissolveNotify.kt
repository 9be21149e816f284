package model

import app.couple.CoupleUserInfo as CoupleInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Push INTIMACY_DISSOLVE_NOTIFY: [info] ended the intimacy of [type] with the self user (a CoupleType value).
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class IntimacyDissolveNotify(
    @SerializedName("type") val type: Int,
    @SerializedName("info") val info: CoupleInfo,
)
