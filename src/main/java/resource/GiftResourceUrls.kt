package resource

import com.lanlatix.frame.oss.getIOssService

/**
 * The artwork of the custom gift editor, kept with the app's big images: the SVGA a custom gift
 * plays (one for a single user, one for a couple) and the background its preview is shown on.
 */
object GiftResourceUrls {
    private val customGiftUrlPrefix by lazy { getIOssService().getObjectUrl("/big_img/gift/custom/") }

    fun customGiftSvgaUrl(): String = customGiftUrlPrefix + "custom_gift.svga"

    fun cpCustomGiftSvgaUrl(): String = customGiftUrlPrefix + "cp_custom_gift.svga"

    fun effectPreviewBgUrl(): String = customGiftUrlPrefix + "effect_preview_bg.png"
}
