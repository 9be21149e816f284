/*
 * Renders the global send-gift headline for both plain and combo gift broadcasts. bindSendGift
 * looks up the sender and receivers by uid in the notify's notifyUserInfo map. The background
 * animation is picked in a fixed priority. A frame effect URL carried by the notify comes first.
 * Next is an SVIP frame when the sender's level and config allow it. Otherwise a default asset is
 * used. Every decode reports to svgaParseCompletion, which draws into svgaBg. The receiver text,
 * gift count and go button are set after the background choice, and init applies the gradient text
 * styling once at construction.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.module.level.LevelModule as LevelManager
import com.lanlatix.alrivio.profile.data.SVIPLevel
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import databinding.SendGiftHeadlineBinding
import density.DensityUtils
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.GiftSendNotify as SendGiftNotify
import viewutil.ViewVisibilityUtils

class SendGiftGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = SendGiftHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A getter rather than a stored field, so every access builds a new callback object. Each one
     * checks the view's context for a finishing activity before drawing.
     */
    private val svgaParseCompletion: SVGAParser.ParseCompletion
        get() = object : SVGAParser.ParseCompletion {
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (ActivityUtils.isFinishing(context)) return
                val drawable = SVGADrawable(videoItem)
                binding.svgaBg.setImageDrawable(drawable)
                binding.svgaBg.startAnimation()
            }

        }

    override fun bindNotify(notify: HeadlineNotify) {
        // Plain and combo gift broadcasts take the same path; a null giftSendNotify is dropped by
        // bindSendGift.
        if (notify.broadcastUri == RoomNotifyType.SendGift.uri || notify.broadcastUri == RoomNotifyType.COMBO_GIFT_SEND_NOTIFY.uri) {
            bindSendGift(notify.giftSendNotify)
        }
    }

    fun bindSendGift(info: SendGiftNotify?) {
        info ?: return
        val infoMap = info.notifyUserInfo
        // A sender with no map entry leaves the avatar URL and name null, and its SVIP level falls
        // back to 0.
        val userInfo = infoMap[info.sender]
        binding.ivSenderAvatar.setImageUrl(userInfo?.url)
        binding.tvSenderName.text = userInfo?.name
        val sVipLevel = userInfo?.sVipLevel ?: 0
        val levelManager = LevelManager
        val svipOpenEntrance = levelManager.getSvipConfig(sVipLevel)?.globalSendGiftFrame ?: false
        val svipSvgaPath = levelManager.getSvipConfig(sVipLevel)?.globalSendGiftFrameDynamicUrl
        // This is the view's own layoutParams from its parent. The SVIP and default branches cast
        // it to FrameLayout.LayoutParams, so the view must sit in a FrameLayout-typed parent when
        // those branches run.
        val layoutParams = layoutParams

        // A non-empty frame effect from the notify overrides the SVIP and default backgrounds and
        // leaves the view's top margin as it was.
        if (info.frameEffectInfo.isNotEmpty()) {
            val avatarParams = binding.ivSenderAvatar.layoutParams
            if (avatarParams is ConstraintLayout.LayoutParams) {
                avatarParams.verticalBias = 0.6f
                binding.ivSenderAvatar.setLayoutParams(avatarParams)
            }
            binding.svgaBg.setRotationY(0.0f)
            val svgaUrl: String? = info.frameEffectInfo
            svgaUrl?.let {
                // The URL constructor throws MalformedURLException for a string it cannot parse.
                parser.decodeFromURL(URL(svgaUrl), svgaParseCompletion)
            }
        } else {
            // The SVIP frame applies only when both conditions hold: the level must be
            // SVIPLevel.FIVE or above and the config's globalSendGiftFrame must be true. If either
            // fails, the default frame is used.
            if (sVipLevel >= SVIPLevel.FIVE.type && svipOpenEntrance) {
                val frameParams = layoutParams as FrameLayout.LayoutParams
                frameParams.topMargin = DensityUtils.dp2px(0)
                setLayoutParams(frameParams)
                // A configured dynamic URL is preferred; the bundled SVIP asset is used only when
                // the config gives none.
                if (svipSvgaPath != null) {
                    parser.decodeFromURL(URL(svipSvgaPath), svgaParseCompletion)
                } else {
                    parser.decodeFromAssets(
                        "headline_send_gift_global_svip.svga",
                        svgaParseCompletion
                    )
                }
            } else {
                val frameParams = layoutParams as FrameLayout.LayoutParams
                // The default frame shifts the whole headline up by 15 dp. The SVIP branch resets
                // the margin to 0.
                frameParams.topMargin = DensityUtils.dp2px(-15)
                setLayoutParams(frameParams)
                parser.decodeFromAssets(
                    "headline_send_gift_global_new.svga",
                    svgaParseCompletion
                )
            }
        }


        // With two or more receivers, the text shows the first two names, each passed through
        // StringUtils.truncate with 8, plus the total count. For receivers a, b and c, that gives
        // the two names and 3.
        if (info.receivers.size > 1) {
            val name1 = infoMap[info.receivers[0]]?.name ?: ""
            val firstUserName = StringUtils.truncate(name1, 8)
            val name2 = infoMap[info.receivers[1]]?.name ?: ""
            val secondUserName = StringUtils.truncate(name2, 8)
            ViewVisibilityUtils.gone(binding.tvReceiverName)
            ViewVisibilityUtils.visible(binding.tvMultiReceiverName)
            // A send-to-all gift shows the online receiver count instead (1 when receiverCount is
            // null) and hides both receiver-name views in this branch.
            if (info.fromScene == FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene) {
                binding.tvSendToAll.text = ResourceUtils.getString(R.string.headline_send_gift_to_all, info.receiverCount ?: 1)
                ViewVisibilityUtils.gone(binding.tvMultiReceiverName)
            } else {
                ViewVisibilityUtils.visible(binding.tvMultiReceiverName)
                binding.tvMultiReceiverName.text = ResourceUtils.getString(
                    R.string.common_send_gift_multi,
                    firstUserName,
                    secondUserName,
                    info.receivers.size
                )
            }

        } else {
            // With an empty receiver list, getOrNull gives null and the name falls back to an
            // empty string.
            val infoUser = infoMap[info.receivers.getOrNull(0)]
            ViewVisibilityUtils.visible(binding.tvReceiverName)
            ViewVisibilityUtils.gone(binding.tvMultiReceiverName)
            if (info.fromScene == FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene) {
                binding.tvSendToAll.text = ResourceUtils.getString(R.string.headline_send_gift_to_all, info.receiverCount ?: 1)
                ViewVisibilityUtils.gone(binding.tvMultiReceiverName)
            } else {
                ViewVisibilityUtils.visible(binding.tvReceiverName)
                binding.tvReceiverName.text = infoUser?.name ?: ""
            }
        }

        binding.ivGift.setImageUrl(info.giftIconUrl)
        // A combo shows its running combo count; otherwise the count is per receiver. For example,
        // giftCount 3 sent to 2 receivers shows 6.
        val giftNum = if (info.isComboGiftNotify) {
            info.giftComboCount
        } else {
            info.giftCount * info.receivers.size
        }
        // A send-to-all gift multiplies by receiverCount instead, so giftCount 2 with
        // receiverCount 50 shows 100.
        val giftNumFinal = if (info.fromScene == FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene) {
            info.giftCount * (info.receiverCount ?: 1)
        } else {
            giftNum
        }
        binding.tvGiftCount.text = giftNumFinal.toString()

        if (info.roomId == 0L) {
            //跳转房间参数为0的不显示go按钮
            ViewVisibilityUtils.gone(binding.btnGo)
        }

        binding.btnGo.setOnClickListener {
            // A click with a roomId of 0 or below does nothing. Otherwise the listener gets the
            // room id and the send-gift entry source.
            if (info.roomId > 0) {
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SendGift, Bundle().apply {
                    putLong("extra_room_id", info.roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.SEND_GIFT_HEADLINE.from)
                })
            }
        }

    }

    /**
     * Runs once at construction, so the gradient stays in place while bindSendGift later replaces
     * the count text. The colours run from top (0) to bottom (1).
     */
    init {
        binding.tvGiftLabel.setVerticalLinearGradient(
            listOf(ResourceUtils.getColor(R.color.color_FFFFFBD9), ResourceUtils.getColor(R.color.color_FFFFDFA8)),
            listOf(0f, 1f)
        )
        binding.tvGiftCount.setVerticalLinearGradient(
            listOf(ResourceUtils.getColor(R.color.color_FFFFFBD9), ResourceUtils.getColor(R.color.color_FFFFDFA8)),
            listOf(0f, 1f)
        )
    }
}
