package uf

import com.google.gson.annotations.SerializedName

/**
 * A user's configs of the asked types, by type number ([configMap]); a type the user has no
 * config for is absent. [version] is the configs' version.
 */
data class UserDecorConfig(
    @SerializedName("configMap") val configMap: Map<Int, String>? = null,
    @SerializedName("version") val version: Long? = null
)
