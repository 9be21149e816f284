/*
 * Gson-serialized request body holding a theme ID and its status code.
 */
package app.couple

import com.google.gson.annotations.SerializedName

data class UpdateLoveHouseThemeReq(
    /** 主题ID */
    @SerializedName("themeId")
    val themeId: Long,
    /** 状态 */
    @SerializedName("status")
    val status: Int,
)
