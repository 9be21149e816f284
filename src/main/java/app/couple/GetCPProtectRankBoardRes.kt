/*
 * Response for the protect rank board that carries whether a cp exists, the caller's own entry,
 * the ranked list and the owner's profile. The JSON key rankList fills guardianList. Every field
 * is nullable, and hasCp defaults to false and the rest to null when built in code.
 */
package app.couple

import com.lanlatix.alrivio.couple.data.GuardListUserInfo
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetCPProtectRankBoardRes(
    @SerializedName("hasCp")
    @GsonNullable
    val hasCp: Boolean? = false,
    @SerializedName("myRank")
    @GsonNullable
    val myRank: GuardListUserInfo? = null,
    @SerializedName("rankList")
    @GsonNullable
    val guardianList: List<GuardListUserInfo>? = null,
    @SerializedName("ownerUserInfo")
    @GsonNullable
    val ownerUserInfo: UserInfo? = null,
)
