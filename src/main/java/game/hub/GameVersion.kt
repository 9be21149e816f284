/*
 * Gson model of one game version: JSON keys map to version code, name, resource address and change
 * log.
 */
package game.hub

import com.google.gson.annotations.SerializedName

data class GameVersion(
    @SerializedName("versionCode")
    val versionCode: Int, // 版本号
    @SerializedName("version")
    val version: String, // 版本名
    @SerializedName("resourceUrl")
    val resourceUrl: String, // 资源下载地址
    @SerializedName("changeList")
    val changeList: String // 更新日志
)
