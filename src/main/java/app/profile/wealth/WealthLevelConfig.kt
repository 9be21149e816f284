/*
 * Describes one wealth level as Gson reads it: its level number, region, name, score and period,
 * then the perks it carries. Most perks come as a group of three fields: a static URL, a dynamic
 * URL and a boolean flag. The medal, both gift frames, avatar frame, level-up notice, mic voice
 * effect, homepage effect and red packet cover follow that pattern. List sorting, mic request
 * sorting, profile music, chat text colour and strGoodId are plain booleans with no URL.
 * WealthLevelRepository returns these configs by level.
 */
package app.profile.wealth

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson uses ExtReflectiveTypeAdapterFactory for this type instead of its default handling. Every
 * constructor parameter has a default (0, empty string or false), so Kotlin also emits a
 * no-argument constructor. A config built with no arguments has every URL empty and every flag
 * false.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WealthLevelConfig(
    @SerializedName("level") val level: Long = 0,
    @SerializedName("region") val region: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("score") val score: Long = 0,
    @SerializedName("period") val period: Long = 0,
    @SerializedName("medalUrl") val medalUrl: String = "",
    @SerializedName("medalDynamicUrl") val medalDynamicUrl: String = "",
    @SerializedName("medalShow") val medalShow: Boolean = false,
    @SerializedName("labelUrl") val labelUrl: String = "",
    @SerializedName("listSort") val listSort: Boolean = false,
    @SerializedName("micUpRequestListSort") val micUpRequestListSort: Boolean = false,
    @SerializedName("roomSendGiftFrameUrl") val roomSendGiftFrameUrl: String = "",
    @SerializedName("roomSendGiftFrameDynamicUrl") val roomSendGiftFrameDynamicUrl: String = "",
    @SerializedName("roomSendGiftFrame") val roomSendGiftFrame: Boolean = false,
    @SerializedName("avatarFrameUrl") val avatarFrameUrl: String = "",
    @SerializedName("avatarFrameDynamicUrl") val avatarFrameDynamicUrl: String = "",
    @SerializedName("avatarFrame") val avatarFrame: Boolean = false,
    @SerializedName("globalSendGiftFrameUrl") val globalSendGiftFrameUrl: String = "",
    @SerializedName("globalSendGiftFrameDynamicUrl") val globalSendGiftFrameDynamicUrl: String = "",
    @SerializedName("globalSendGiftFrame") val globalSendGiftFrame: Boolean = false,
    @SerializedName("globalLevelUpNotifyFrameUrl") val globalLevelUpNotifyFrameUrl: String = "",
    @SerializedName("globalLevelUpNotifyFrameDynamicUrl") val globalLevelUpNotifyFrameDynamicUrl: String = "",
    @SerializedName("globalLevelUpNotifyFrame") val globalLevelUpNotifyFrame: Boolean = false,
    @SerializedName("micVoiceEffectUrl") val micVoiceEffectUrl: String = "",
    @SerializedName("micVoiceEffectDynamicUrl") val micVoiceEffectDynamicUrl: String = "",
    @SerializedName("voiceEffect") val voiceEffect: Boolean = false,
    @SerializedName("homepageEffectUrl") val homepageEffectUrl: String = "",
    @SerializedName("homepageEffectDynamicUrl") val homepageEffectDynamicUrl: String = "",
    @SerializedName("homepageEffect") val homepageEffect: Boolean = false,
    @SerializedName("profilePlayMusic") val profilePlayMusic: Boolean = false,
    @SerializedName("redPacketCoverUrl") val redPacketCoverUrl: String = "",
    @SerializedName("redPacketCoverDynamicUrl") val redPacketCoverDynamicUrl: String = "",
    @SerializedName("redPacketCover") val redPacketCover: Boolean = false,
    @SerializedName("roomChatTextColour") val roomChatTextColour: Boolean = false,
    @SerializedName("strGoodId") val strGoodId: Boolean = false
)
