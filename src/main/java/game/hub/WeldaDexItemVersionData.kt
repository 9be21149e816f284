/*
 * Gson model of a remote version, parsed through ExtReflectiveTypeAdapterFactory: version name and
 * code, the lowest client and Lite client version codes it is compatible with, and the resource
 * address.
 */
package game.hub

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeldaDexItemVersionData(
    @SerializedName("version")
    var version: String, // 版本号
    @SerializedName("versionCode")
    var versionCode: Int, // 版本编号
    @SerializedName("minClientVersion")
    var minClientVersion: Int, // 兼容的最小客户端版本编号
    @GsonNullable
    @SerializedName("minLiteClientVersion")
    var minLiteClientVersion: Int, // 兼容的最小Lite客户端版本编号
    @SerializedName("resourceUrl")
    var resourceUrl: String // 资源地址
)
