/*
 * Gson model for one user who enters a room. It is read through a custom reflective adapter
 * factory. Two computed getters choose which car effect URL and which avatar URL to show.
 */
package app.roomenter

import app.notify.RoomUserInfo
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomUserEnterAttr(
    @SerializedName(value = "userCarDynamicResourceUrl")
    val userCarUrl: String,
    @GsonNullable
    @SerializedName(value = "newUserCarDynamicResourceUrl")
    val newUserCarUrl: String?,
    @SerializedName(value = "newAnimType")
    val newAnimType: Int,
    @SerializedName(value = "userLevel")
    val userLevel: Long,
    @SerializedName(value = "userVipLevel")
    var userVipLevel: Long,
    @SerializedName(value = "userNick")
    val userNick: String,
    @SerializedName(value = "userImgUrl")
    val userImgUrl: String,
    @SerializedName(value = "avatarDynamicUrl")
    val avatarDynamicUrl: String? = "",
    @GsonNullable
    @SerializedName(value = "userDynamicUrl")
    private val userDynamicUrl: String? = null,
    @SerializedName(value = "showNewTag")
    val showNewTag: Boolean = false,
    @SerializedName(value = "highPotentialUser")
    val highPotential: Boolean = false,
    @SerializedName(value = "highValueUser")
    private val highValueUser: Boolean = false,
    @SerializedName(value = "currencySeller")
    val currencySeller: Boolean = false,
    @GsonNullable
    @SerializedName(value = "userInfo")
    val roomUserInfo: RoomUserInfo? = null,
    @GsonNullable
    @SerializedName(value = "userCarExtraConfig")
    val userCarExtraConfig: GoodsExtraConfig?,
    @SerializedName(value = "cpType")
    val cpType: Boolean = false,
    @SerializedName(value = "cpLevel")
    val cpLevel: Int = 0,
    var uid: Long = 0L,
    var roomId: Long = 0L
) {

    // Returns newUserCarUrl only when it is non-empty and TCEffectManager reports its license as
    // ready. Otherwise it returns userCarUrl. For example, a null or "" new URL, or a license that
    // is not ready, gives userCarUrl.
    val effectiveCarUrl: String
        get() {
            return if (!newUserCarUrl.isNullOrEmpty() && TCEffectManager.isLicenseReady()) {
                newUserCarUrl
            } else {
                userCarUrl
            }
        }

    // Returns userDynamicUrl when it is non-null and non-empty. Otherwise it returns userImgUrl.
    // For example, both null and "" fall back to userImgUrl.
    val displayUserImgUrl: String
        get() = userDynamicUrl?.takeIf {
            it.isNotEmpty()
        } ?: userImgUrl
}
