package model

import app.couple.CoupleUserInfo as CoupleInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A user's intimacy list: couples, friends, and the number of friend places unlocked.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleListResult(
    @SerializedName("couples") @GsonNullable val couples: List<CoupleInfo>?,
    @SerializedName("friends") @GsonNullable val friends: List<CoupleInfo>?,
    @SerializedName("friendLimit") val friendLimit: Int,
)
