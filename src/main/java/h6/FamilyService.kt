package h6

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * BG_BLOCK_ACCOUNT_NOTIFY: the account [uid] is blocked; [reason] is shown on logout.
 */
@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class FamilyService(
    @SerializedName("uid") var uid: Long,
    @GsonNullable @SerializedName("reason") var reason: String? = null,
)
