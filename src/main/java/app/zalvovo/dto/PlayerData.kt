/*
 * Identifies one player by a uid, written under the JSON key "uid".
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("uid")
    private val uid: Long,
)
