package model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.couple.data.GuardListUserInfo
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * A user's guardian list as the server answers it: the guarded [user] (when asked for), whether the caller
 * [isGuarding] them, the caller's own entry [myGuardInfo] and the guardians ranked in [guardList].
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class GuardianListItem(
    @GsonNullable @SerializedName("user") val user: UserInfo? = null,
    @GsonNullable @SerializedName("isGuarding") val isGuarding: Boolean? = null,
    @GsonNullable @SerializedName("myGuardInfo") val myGuardInfo: GuardListUserInfo? = null,
    @GsonNullable @SerializedName("guardList") val guardList: List<GuardListUserInfo>? = null,
)
