package h6

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * BG_BLOCK_FUNCTION_NOTIFY: a function of the account [uid] is blocked; [tip] says which and for
 * how long.
 */
@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class MediaService(
    @SerializedName("uid") var uid: Long,
    @GsonNullable @SerializedName("tip") var tip: String? = null,
)
