package app.notify2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * SVIP配置信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SVipConfig(
    /** APP SVIP 头像框 */
    @SerializedName("avatarFrame") val avatarFrame: Boolean = false,
    /** APP SVIP 头像框动态资源地址 */
    @SerializedName("avatarFrameDynamicUrl") val avatarFrameDynamicUrl: String? = null,
    /** APP SVIP 头像框资源地址 */
    @SerializedName("avatarFrameUrl") val avatarFrameUrl: String? = null,
    /** APP SVIP cafListShow */
    @SerializedName("cafListShow") val cafListShow: Boolean = false,
    /** APP SVIP 表情特效 */
    @SerializedName("chatEffect") val chatEffect: Boolean = false,
    /** APP SVIP 表情特效动态资源地址 */
    @SerializedName("chatEffectDynamicUrl") val chatEffectDynamicUrl: String? = null,
    /** APP SVIP 表情特效资源地址 */
    @SerializedName("chatEffectUrl") val chatEffectUrl: String? = null,
    /** APP SVIP 表情特效 是否有表情 */
    @SerializedName("chatEmoticon") val chatEmoticon: Boolean = false,
    /** APP SVIP 全局飘屏礼物特效 */
    @SerializedName("globalSendGiftFrame") val globalSendGiftFrame: Boolean = false,
    /** APP SVIP 全局飘屏礼物特效动态资源地址 */
    @SerializedName("globalSendGiftFrameDynamicUrl") val globalSendGiftFrameDynamicUrl: String? = null,
    /** APP SVIP 全局飘屏礼物特效资源地址 */
    @SerializedName("globalSendGiftFrameUrl") val globalSendGiftFrameUrl: String? = null,
    /** APP SVIP 等级 */
    @SerializedName("level") val level: Int = 0,
    /** APP SVIP 标签 */
    @SerializedName("labelUrl") val labelUrl: String? = null,
    /** APP SVIP listSort */
    @SerializedName("listSort") val listSort: Boolean = false,
    /** APP SVIP 勋章资源url */
    @SerializedName("medal") val medal: String? = null,
    /** APP SVIP 勋章是否展示 */
    @SerializedName("medalShow") val medalShow: String? = null,
    /** APP SVIP 勋章动态资源地址 */
    @SerializedName("medalDynamicUrl") val medalDynamicUrl: String? = null,
    /** APP SVIP 麦位框特效 */
    @SerializedName("micEffect") val micEffect: Boolean = false,
    /** APP SVIP 麦位框特效动态资源地址 */
    @SerializedName("micEffectDynamicUrl") val micEffectDynamicUrl: String? = null,
    /** APP SVIP 麦位框特效资源地址 */
    @SerializedName("micEffectUrl") val micEffectUrl: String? = null,
    /** APP SVIP 名称 */
    @SerializedName("name") val name: String? = null,
    /** APP SVIP 展示飘屏特效礼物在房间里类型 */
    @SerializedName("roomSendGiftFrame") val roomSendGiftFrame: Boolean = false,
    /** APP SVIP 展示飘屏特效礼物在房间里动态资源地址 */
    @SerializedName("roomSendGiftFrameDynamicUrl") val roomSendGiftFrameDynamicUrl: String? = null,
    /** APP SVIP 展示飘屏特效礼物在房间里地址 */
    @SerializedName("roomSendGiftFrameUrl") val roomSendGiftFrameUrl: String? = null,
    /** APP SVIP 有效期 */
    @SerializedName("period") val period: Int = 0,
    /** APP SVIP 分值 */
    @SerializedName("score") val score: Int = 0,
    /** APP SVIP 消耗蓝钻 */
    @SerializedName("blueDiamond") val blueDiamond: Int = 0
)
