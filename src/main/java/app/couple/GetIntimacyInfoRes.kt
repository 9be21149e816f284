/*
 * Response listing couple relations and friend relations as two nullable lists of CoupleUserInfo,
 * plus a non-null friendPosition integer.
 */
package app.couple

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetIntimacyInfoRes(
    @SerializedName("couples")
    @GsonNullable
    val couples: List<CoupleUserInfo>?,
    @SerializedName("friends")
    @GsonNullable
    val friends: List<CoupleUserInfo>?,
    @SerializedName("friendPosition")
    val friendPosition: Int,
)
