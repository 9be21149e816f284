/*
 * Top-level binders that pick what couple views show from a couple id: a bundled drawable when
 * there is no couple, a URL from CoupleModule.getCoupleDetail, or a fallback URL from
 * CoupleResources. Binders that take both a NetworkImageView and a WenextSvgaView show exactly one
 * of them and hide the other, depending on whether the final URL is SVGA. The gradient binders
 * build a linear gradient drawable from a GradientColor instead of loading a URL. No state is kept
 * between calls, and each binder runs its own lookup, so they can be called in any order.
 */
package app.couple.image

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.couple.CoupleResources
import app.couple.GradientColor
import viewutil.hide
import app.ui.util.isSvga
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.opensource.svgaplayer.WenextSvgaView

fun isSupportedImageUrl(url: String): Boolean {
    return url.contains("svga") || url.contains("webp") || url.contains("png")
}

// 加载CP卡片
fun bindCoupleCard(
    coupleId: Int?,
    imageView: NetworkImageView,
    svgaImageView: WenextSvgaView,
    needSvgaResource: Boolean
) {
    // Null and 0 both mean no couple, so the bundled default is shown without a lookup.
    if (coupleId == null || coupleId == 0) {
        svgaImageView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        imageView.setActualImageResource(R.drawable.couple_card_bg_default)
        return
    }
    val couple = CoupleModule.getCoupleDetail(coupleId)
    // Falls back when either the detail or its card background is null.
    var imageUrl: String = couple?.coupleCardBg ?: CoupleResources.getDefaultCpCardBg()
    // 说明imageUrl不是webp/svg/png格式 或者不需要svg资源
    if(!isSupportedImageUrl(imageUrl) || !needSvgaResource) {
        // The default URL is not checked itself, so if it contains "svga" it still goes to the
        // SVGA view below.
        imageUrl = CoupleResources.getDefaultCpCardBg()
    }
    // Any URL containing "svga" goes to the animated view, and webp or png URLs go to the static
    // one.
    val svgaUrl = if (imageUrl.contains("svga")) imageUrl else null
    if (svgaUrl != null) {
        svgaImageView.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        svgaImageView.setUrl(svgaUrl)
    } else {
        imageView.visibility = View.VISIBLE
        svgaImageView.visibility = View.GONE
        imageView.setImageUrl(imageUrl)
    }
}

// 加载栏目格式ic
fun bindCoupleLevel(coupleId: Int?, imageView: NetworkImageView) {
    // Null hides the icon, unlike 0, which shows the default level icon.
    if(coupleId == null) {
        imageView.hide()
        return
    }
    if (coupleId == 0) {
        imageView.visibility = View.VISIBLE
        imageView.setActualImageResource(R.drawable.couple_level_default_ic)
        return
    }else {
        val couple = CoupleModule.getCoupleDetail(coupleId)
        val imageUrl = couple?.coupleLvBg
        // There is no fallback URL here, so a missing or unsupported level URL hides the icon.
        if(imageUrl == null || !isSupportedImageUrl(imageUrl)) {
            imageView.hide()
            return
        }
        imageView.visibility = View.VISIBLE
        imageView.setImageUrl(imageUrl)
    }

}

// 加载cp勋章,有的勋章才显示，否则不显示
fun bindCoupleTag(coupleId: Int?, imageView: NetworkImageView) {
    // A null id is looked up as 0 instead of returning early, and visibility depends only on
    // whether a medal URL exists.
    val couple = CoupleModule.getCoupleDetail(coupleId ?: 0)
    val medalIcUrl: String? = couple?.coupleLevelMedal
    // An empty string hides the view just like null, and the format is not checked.
    if (!medalIcUrl.isNullOrEmpty()) {
        imageView.visibility = View.VISIBLE
        imageView.setImageUrl(medalIcUrl)
    } else {
        imageView.visibility = View.GONE
    }
}

fun bindGradientBackground(coupleId: Int?, imageView: AppCompatImageView) {
    val couple = CoupleModule.getCoupleDetail(coupleId ?: 0)
    val abc: GradientColor? = couple?.levelColor
    // When levelColor is null, setImageDrawable is not called, so the view keeps whatever drawable
    // it had before.
    abc?.let {
        val drawable = DrawableBuilder().rectangle()
                .cornerRadius(12f.dp)
                .gradientEnabled(true)
                .linearGradient()
                .startColor(abc.startColor)
                .endColor(abc.endColor)
                .angle(abc.angle)
                .build()
        // The gradient replaces the image content itself, not the background, and has 12dp rounded
        // corners.
        imageView.setImageDrawable(drawable)
    }
}

/**
 * 加载cp格式经验文本背景
 */
fun bindCoupleFrame(coupleId: Int?, imageView: NetworkImageView) {
    val couple = CoupleModule.getCoupleDetail(coupleId ?: 0)
    val frameUrl: String? = couple?.coupleText
    // No format check: any non-empty text URL is loaded.
    if (!frameUrl.isNullOrEmpty()) {
        imageView.visibility = View.VISIBLE
        imageView.setImageUrl(frameUrl)
    } else {
        imageView.visibility = View.GONE
    }
}

// 加载经验值框背景
fun bindCoupleBackground(coupleId: Int?, view: View) {
    val couple = CoupleModule.getCoupleDetail(coupleId ?: 0)
    val bgColor : GradientColor? = couple?.expColor
    // Like bindGradientBackground, a null expColor leaves the existing background in place.
    bgColor?.let {
        // Filled rectangle with no corner radius, set as the view background.
        val drawable = DrawableBuilder().rectangle()
                .fill()
                .gradientEnabled(true)
                .linearGradient()
                .startColor(bgColor.startColor)
                .endColor(bgColor.endColor)
                .angle(bgColor.angle)
                .build()
        view.background = drawable
    }
}

// 加载cp活动换组头像
fun bindPairCard(coupleId: Int?, imageView: NetworkImageView, svgaImageView: WenextSvgaView) {
    // Null or 0 shows the bundled pair frame and hides the SVGA view.
    if (coupleId == null || coupleId == 0) {
        imageView.visibility = View.VISIBLE
        svgaImageView.visibility = View.GONE
        imageView.setActualImageResource(R.drawable.couple_pair_af_default)
        return
    }
    val couple = CoupleModule.getCoupleDetail(coupleId)
    var frameUrl : String? = couple?.couplePairAvatarFrame

    // 如果webp/svg/png 都不满足，兜底
    if (frameUrl == null || !isSupportedImageUrl(frameUrl)) {
        // The fallback replaces both a missing URL and one that fails isSupportedImageUrl.
        frameUrl = CoupleResources.getPairAvatarFrame()
    }
    // The !! depends on the fallback being a non-null String, and the format is decided by isSvga,
    // not by the substring test in bindCoupleCard.
    val svgaUrl = if (frameUrl!!.isSvga()) frameUrl else null
    if (svgaUrl != null) {
        // 是svga格式
        svgaImageView.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        svgaImageView.setUrl(svgaUrl)
    } else {
        // 是webp/png格式显示
        imageView.visibility = View.VISIBLE
        svgaImageView.visibility = View.GONE
        imageView.setImageUrl(frameUrl)
    }
}

// 加载cp个人资料卡片
fun bindPersonalCard(coupleId: Int?, imageView: NetworkImageView) {
    if (coupleId == null || coupleId == 0) {
        imageView.visibility = View.VISIBLE
        imageView.setActualImageResource(R.drawable.couple_personal_af_default)
        return
    }
    val couple = CoupleModule.getCoupleDetail(coupleId)
    val frameUrl: String = couple?.couplePersonalAvatarFrame ?: CoupleResources.getPersonalAvatarFrame()
    // This path does not set visibility, so the view keeps whatever visibility it already has, and
    // no format check is done.
    imageView.setImageUrl(frameUrl)
}

// 加载cp好友(卡片关系)列表页面icon
fun bindFriendCard(coupleId: Int?, imageView: NetworkImageView, svgaImageView: WenextSvgaView) {
    // Read before the id check because both the default drawable and the fallback URL depend on
    // the language.
    val langCode = App.instance.languageManager.currentLanguage()
    // Cp没有，就显示默认根据语言区分
    if (coupleId == null || coupleId == 0) {
        imageView.visibility = View.VISIBLE
        svgaImageView.visibility = View.GONE
        // Arabic gets the AR drawable, and every other language gets the EN one.
        imageView.setActualImageResource(when(langCode) {
            Language.AR -> R.drawable.couple_friend_card_bg_default_ar
            else -> R.drawable.couple_friend_card_bg_default_en
        })
        return
    }
    // The language-specific fallback is chosen first, then replaced below if the detail has a
    // supported URL.
    var frameUrl: String = when(langCode) {
        Language.AR -> CoupleResources.getFriendCardBgAr()
        else -> CoupleResources.getFriendCardBgEn()
    }
    val couple = CoupleModule.getCoupleDetail(coupleId)
    val url: String? = couple?.friendCardBgV2
    frameUrl = if (url != null && isSupportedImageUrl(url)) {
        url
    } else {
        frameUrl
    }
    // Checks the final URL, so a fallback URL can also route to the SVGA view.
    if (frameUrl.isSvga()) {
        // 是svga格式
        svgaImageView.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        svgaImageView.setUrl(frameUrl)
    } else {
        // 是webp/png格式显示
        imageView.visibility = View.VISIBLE
        svgaImageView.visibility = View.GONE
        imageView.setImageUrl(frameUrl)
    }
}
