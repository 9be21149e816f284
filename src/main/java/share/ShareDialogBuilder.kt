/*
 * Collects share settings through chained setters and builds the dialog in show(). show() creates
 * the bottom share dialog from the router, puts the text, deeplink, source, image url, suffix and
 * link into its arguments, and gives it the callback. Setters only store values, so they can run
 * in any order before show(). show() returns null when the route gives no dialog or the dialog is
 * not a ShareDialog2.
 */
package share

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.share.ShareCallback

/**
 * Desc: 分享弹窗
 */
class ShareDialogBuilder {
    private var shareCallback: ShareCallback? = null
    private var imageUrl: String? = null
    private var text: String? = null
    private var deeplink: String? = null
    private var source: String? = null
    private var suffixText: String? = null   // 内容后缀
    private var link: String? = null   // 要分享的链接
    private var title: String? = null

    fun show(): ShareDialog2? {
        val shareDialog = RouterManager.createRouteInstance<DialogFragment>("/share/bottom_share")
        if (shareDialog != null) {
            // Unset fields are written as null strings under their keys.
            val args = Bundle().apply {
                putString("extra_share_text", text)
                putString("extra_share_deeplink", deeplink)
                putString("extra_share_source", source)
                putString("extra_share_image_url", imageUrl)
                putString("extra_share_suffix_text", suffixText)
                putString("extra_share_link", link)
            }

            shareDialog.arguments = args
        }
        // The callback is set directly on the dialog, and only after the cast succeeds, rather
        // than through the arguments.
        return (shareDialog as? ShareDialog2)?.apply {
            setShareCallBack(shareCallback)
        }
    }

    fun setTitle(title: String?): ShareDialogBuilder {
        this.title = title
        return this
    }

    fun setLink(link: String?): ShareDialogBuilder {
        this.link = link
        return this
    }

    fun setDeeplink(deeplink: String?): ShareDialogBuilder {
        this.deeplink = deeplink
        return this
    }

    /**
     * Unlike the other setters, this one takes a non-null value.
     */
    fun setShareCallback(callback: ShareCallback): ShareDialogBuilder {
        this.shareCallback = callback
        return this
    }

    fun setImageUrl(imageUrl: String?): ShareDialogBuilder {
        this.imageUrl = imageUrl
        return this
    }

    fun setSuffixText(suffixText: String?): ShareDialogBuilder {
        this.suffixText = suffixText
        return this
    }

    fun setText(text: String?): ShareDialogBuilder{
        this.text = text
        return this
    }

    fun setSource(source: String?): ShareDialogBuilder {
        this.source = source
        return this
    }
}
