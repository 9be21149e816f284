/*
 * Renders a server-configured global room broadcast as a headline banner. bindNotify forwards the
 * commonGlobalRoomBroadcastNotify payload to bindData only for the common broadcast URI. bindData
 * loads the background SVGA from a URL and fills in the avatar and title. It builds the body by
 * replacing {key} placeholders with localized parts that are coloured and optionally bold, and it
 * configures the right button from JSON colour configs and a deeplink. Both text-pick helpers
 * choose a field by the current locale and fall back to an English field when the choice is empty.
 * Clicks with the Deeplink action pass the deeplink to headlineOpListener in a Bundle.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.toColorInt
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.data.json.getGson as gson
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.locale.language.LanguageCodes
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.parseIntOrDefaultNonNull as parseIntOrDefault
import com.lanlatix.alrivio.anchor.data.AnchorMsgBtnAction
import com.lanlatix.alrivio.room.data.BroadcastDataType
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import databinding.GlobalHeadlineBinding
import anchor.dto.NotifyButton as AnchorMessageButton
import anchordata.ColorConfig
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.CommonGlobalRoomBroadcastNotify as HeadlineNotifyData
import app.notify.BroadcastDataStyle as HeadlineTextPart
import viewext.GradientTextHelper
import viewext.activity
import viewutil.hide

class CommonGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    private val binding = GlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        when (notify.broadcastUri) {
            // Other URIs are ignored and leave the previous content shown.
            RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri -> {
                bindData(notify.commonGlobalRoomBroadcastNotify)
            }
        }
    }

    // 按当前语言取文案，为空时使用默认文案
    private fun pickLocalizedText(data: HeadlineNotifyData): String {
        // The primary locale reads contentAr, the secondary reads content, and any other locale
        // reads contentEn; an empty result is replaced by contentEn, which may itself be empty.
        val cur = getLanguageManager().language.locale

        return when (cur) {
            LanguageCodes.primaryLocale() -> data.contentAr
            LanguageCodes.secondaryLocale() -> data.content
            else -> data.contentEn
        }.ifEmpty { data.contentEn }
    }

    // 按当前语言取文案，为空时使用默认文案
    private fun pickLocalizedTextPart(data: HeadlineTextPart): String {
        val cur = getLanguageManager().language.locale

        val text = when (cur) {
            LanguageCodes.primaryLocale() -> data.dataValueAr
            LanguageCodes.secondaryLocale() -> data.dataValueZh
            else -> data.dataValue
        }
        // Unlike pickLocalizedText, this also treats null as missing; dataValue is returned as it
        // is for the fallback and for locales outside the two mapped ones.
        return if (text.isNullOrEmpty()) data.dataValue else text
    }

    private fun playSvg(url: String) {
        val svgaParser = parser
        // URL(url) is built on the calling thread, so a malformed backgroundUrl throws here before
        // decoding starts; decode errors are ignored.
        svgaParser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return
                }
                // 使用 SVGADrawable 加载视频实体
                val drawable = SVGADrawable(videoItem)
                binding.svgaView.setImageDrawable(drawable)
                binding.svgaView.startAnimation()
            }

            override fun onError() {}
        })
    }

    private fun bindData(data: HeadlineNotifyData?) {

        if (data == null) {
            return
        }

        playSvg(data.backgroundUrl)

        // 头像
        binding.ivAvatar.setImageUrl(data.userInfo.url)

        val mainText = data.title
        // The title is set only for Text-type parts, and other types leave tvTitle unchanged;
        // toColorInt throws IllegalArgumentException for a colour string it cannot parse.
        if (mainText.dataType == BroadcastDataType.Text.type) {
            val textColor = mainText.color.toColorInt()
            val text = pickLocalizedTextPart(mainText)
            val bold = mainText.bold == 1

            binding.tvTitle.setTextColor(textColor)
            binding.tvTitle.text = text
            if (bold) {
                binding.tvTitle.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }

        // 解析 spans
        val spans = data.replaceHolderData
        val rawText = pickLocalizedText(data)
        val sb = SpannableStringBuilder(rawText)

        spans?.forEach { (key, span) ->
            val target = "{$key}"
            // Only the first occurrence of each placeholder is replaced. For example, raw "{name}
            // won" with key name mapped to "Ann" replaces indices 0 to 6 with Ann and colours
            // indices 0 to 3; later keys are searched in the text that has already been replaced.
            val startIndex = sb.indexOf(target)
            // Placeholders that are not found, and parts that are not Text type, are skipped, so
            // any unmatched {key} text stays visible.
            if (startIndex != -1 && span.dataType == BroadcastDataType.Text.type) {
                // The colour comes from the span's own colour field.
                val textColor = span.color.toColorInt()
                val replaceText = pickLocalizedTextPart(span)
                val bold = span.bold == 1

                val endIndex = startIndex + target.length
                sb.replace(startIndex, endIndex, replaceText)

                // 设置前景色
                sb.applySpan(
                    ForegroundColorSpan(textColor),
                    startIndex,
                    startIndex + replaceText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // 设置加粗
                if (bold) {
                    sb.applySpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        startIndex + replaceText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        binding.tvBroadcast.text = sb

        // 右侧图标
        binding.ivRightIcon.setImageUrl(data.activityIconUrl)

        // 右侧按钮
        val button = data.button
        // Returning here skips all button styling and the click listener.
        if (button == null) {
            binding.btnPlay.visibility = View.GONE
            return
        }

        // 文字渐变
        val textGradient = try {
            // Parse failures are logged and give null, which skips the text gradient below; Gson
            // also returns null for a null JSON string.
            gson().fromJson<ColorConfig>(button.textGradientJson, object : TypeToken<ColorConfig>() {}.type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }

        // 背景颜色
        val backgroundColor = try {
            gson().fromJson<ColorConfig?>(button.backgroundColorJson, object : TypeToken<ColorConfig>() {}.type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }

        backgroundColor?.let { bg ->
            val startColor = bg.startColor
            val endColor = bg.endColor
            // The gradient background needs both end colours; if either is missing, the layout's
            // existing background is kept.
            if (startColor != null && endColor != null) {
                val bg = DrawableBuilder()
                    .rectangle().rounded()
                    .gradient(true)
                    .linearGradient()
                    .startColor(startColor.toColorInt())
                    .endColor(endColor.toColorInt())
                    .angle(0)
                    .build()

                binding.btnPlay.background = bg
            }
        }

        // 文字渐变
        textGradient?.let {
            val startColor = it.startColor
            val endColor = it.endColor

            // Two stops at 0 and 1 spread the gradient across the whole text. With only a start
            // colour the text is drawn in that solid colour, and with neither it keeps its current
            // colour.
            if (startColor != null && endColor != null) {
                GradientTextHelper.setGradient(
                    binding.btnPlay,
                    listOf(startColor.toColorInt(), endColor.toColorInt()),
                    listOf(0f, 1f)
                )

            } else {
                startColor?.let {
                    binding.btnPlay.setTextColor(it.toColorInt())
                }
            }
        }

        binding.btnPlay.setText(button.text)
        // The button is hidden when the deeplink carries a room_id that is 0 or that parses to the
        // default 0; a deeplink without room_id leaves the button visible.
        val roomId = Uri.parse(button.deeplink).getQueryParameter("room_id")
        if (roomId != null) {
            val roomIdInt = roomId.parseIntOrDefault(0)
            if (roomIdInt == 0) {
                binding.btnPlay.hide()
            }
        }
        binding.btnPlay.setOnClickListener { onRightBtnClick(it, button) }
    }
    private fun onRightBtnClick(view: View, button: AnchorMessageButton) {
        // Only the Deeplink action is forwarded, with the link under the extra_deeplink key; every
        // other lookup result does nothing.
        val action = AnchorMsgBtnAction.findByAction(button.action)
        when (action) {
            AnchorMsgBtnAction.Deeplink -> {
                headlineOpListener?.onHeadlineRightBtnClick(
                    RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY, Bundle().apply {
                        putString("extra_deeplink", button.deeplink)
                    }
                )
            }

            else -> {}
        }
    }
}
