/*
 * Holds one VIP tier's settings read from JSON, and every constructor property has a default, so
 * any subset of fields can be given. Two string fields hold nested JSON that stays as text until
 * parseUserInfoDynamicCard or parseNewMedal decodes it through a private TypeToken subclass. Each
 * call decodes again, since nothing is cached.
 */
package app.notify2

import com.lanlatix.frame.data.json.froJsonErrorNull
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

@JsonAdapter(value = com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class VipConfig(
    @SerializedName("vipAvatarFrame")
    val vipAvatarFrame: Int = 0,
    @SerializedName("vipColorName")
    val vipColorName: Boolean = false,
    @SerializedName("vipDuration")
    val vipDuration: Int = 0,
    @SerializedName("vipEffect")
    val vipEffect: String? = null,
    @SerializedName("newVipEffect")
    val newVipEffect: String? = null,
    @SerializedName("vipLevel")
    val vipLevel: Int = 0,
    @SerializedName("vipMedal")
    val vipMedal: String? = null,
    @SerializedName("vipPrice")
    val vipPrice: Int = 0,
    @SerializedName("vipRewardCoin")
    val vipRewardCoin: Int = 0,
    @SerializedName("vipSpeedup")
    val vipSpeedup: Boolean = false,
    @SerializedName("vipUserInfoCard")
    val vipUserInfoCard: String? = null,
    @SerializedName("vipGift")
    val vipGift: Boolean = false,
    @SerializedName("vipSuperMic")
    val vipSuperMic: Boolean = false,
    @SerializedName("vipExp")
    val vipExp: Boolean = false,
    @SerializedName("vipStoreDiscount")
    val vipStoreDiscount: Boolean = false,
    @SerializedName("vipOnlineListPriority")
    val vipOnlineListPriority: Boolean = false,
    @GsonNullable
    @SerializedName("vipOnlineListBg")
    val vipOnlineListBg: String? = null,
    @SerializedName("vipNewMedal")
    val vipNewMedal: String? = null,
    @GsonNullable
    @SerializedName("vipUserInfoDynamicCard")
    val vipUserInfoDynamicCard: String? = null,
    @SerializedName("visibleJoin")
    val visibleJoin: Boolean = false,
    @SerializedName("antiKick")
    val antiKick: Boolean = false
) {

    // Declared in the body, not the constructor, so equals, hashCode, toString and copy ignore it,
    // and a copy starts with privilegeIds null.
    @GsonNullable
    var privilegeIds: List<Int>? = null

    /**
     * vip用户信息动态卡
     */
    fun parseUserInfoDynamicCard(): VipUserInfoDynamicCard? {
        // Decodes the vipUserInfoDynamicCard text into a VipUserInfoDynamicCard; the result is
        // nullable, so callers must handle a missing card.
        return froJsonErrorNull(vipUserInfoDynamicCard, UserInfoDynamicCardTypeToken())
    }

    fun parseNewMedal(): VipMedal? {
        // Same pattern for vipNewMedal into a VipMedal; the older vipMedal string is not read
        // here.
        return froJsonErrorNull<VipMedal>(jsonStr = vipNewMedal, token = NewMedalTypeToken())
    }

    // The subclass keeps the generic target type at runtime for Gson.
    private class UserInfoDynamicCardTypeToken : TypeToken<VipUserInfoDynamicCard>()

    private class NewMedalTypeToken : TypeToken<VipMedal>()
}
