package h6

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * BG_REPLACE_USERINFO_NOTIFY: the profile of the account [uid] was replaced by the server;
 * [content] tells the user what changed.
 */
@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class ReplaceUserInfo(
    @SerializedName("uid") var uid: Long,
    @GsonNullable @SerializedName("content") var content: String? = null,
)
