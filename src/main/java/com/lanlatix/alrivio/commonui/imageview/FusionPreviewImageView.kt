/*
 * Shows one image at a time inside a FrameLayout and picks the child view by path. Paths that
 * isGif accepts go to a NetworkImageView. All others load into a ZoomableDraweeView through an
 * ImageLoader controller with animations set to autoplay. Each child is created lazily on first
 * use and reused afterwards. Network URLs are passed as they are, and other paths are turned into
 * URI strings with BitmapUtil.toUri.
 */
package com.lanlatix.alrivio.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.FrameLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.image.view.zoomable.ZoomableDraweeView
import com.lanlatix.frame.util.BitmapUtil
import drawables.PurchaseEventSender
import drawables.SvgaRequest
import drawee.CommonWebChromeClient
import media.isGif
import pipeline.ImageLoader

class FusionPreviewImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created on the first GIF path and kept for later calls, even while detached.
     */
    private var networkImageView: NetworkImageView? = null
    private var zoomableDraweeView: ZoomableDraweeView? = null

    /**
     * Builds the view with MATCH_PARENT size and a CENTER_INSIDE hierarchy the first time, then
     * returns the same instance.
     */
    private fun getNetworkImageView(): NetworkImageView? {
        if (networkImageView == null) {
            networkImageView = NetworkImageView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                val hie = CommonWebChromeClient(resources)
                    .setActualImageScaleType(SvgaRequest.CommonWebChromeClient.CENTER_INSIDE)
                    .build()
                hierarchy = hie
            }
        }
        return networkImageView
    }

    /**
     * Created on first use with FIT_CENTER scaling and a progress bar image, then returned again
     * on later calls.
     */
    private fun getZoomableDraweeView(): ZoomableDraweeView? {
        if (zoomableDraweeView == null) {
            zoomableDraweeView = ZoomableDraweeView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                val hie = CommonWebChromeClient(resources)
                    .setActualImageScaleType(SvgaRequest.CommonWebChromeClient.FIT_CENTER)
                    .setProgressBarImage(PurchaseEventSender())
                    .build()
                hierarchy = hie
            }
        }
        return zoomableDraweeView
    }

    fun setImagePath(urlPath: String) {
        // Clears the previous child first, so only the view chosen below stays attached.
        removeAllViews()
        if (urlPath.isGif()) {
            val nwImageView = getNetworkImageView() ?: return
            // A path that isNetworkUrl rejects goes through BitmapUtil.toUri. If that returns
            // null, null is passed on as the URL.
            val gifUri =
                if (URLUtil.isNetworkUrl(urlPath)) urlPath else BitmapUtil.toUri(
                    urlPath
                )?.toString()
            nwImageView.setImageUrl(gifUri)
            addView(nwImageView)
        } else {
            val zmDraweeView = getZoomableDraweeView() ?: return
            val imageUri =
                if (URLUtil.isNetworkUrl(urlPath)) urlPath else BitmapUtil.toUri(
                    urlPath
                )?.toString()
            val controller = ImageLoader.newControllerBuilder()
                .setUri(imageUri)
                .setAutoPlayAnimations(true)
                .build()
            // Layout params and a freshly built hierarchy are set on every call, replacing the
            // hierarchy made in getZoomableDraweeView.
            zmDraweeView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            val hie = CommonWebChromeClient(resources)
                .setActualImageScaleType(SvgaRequest.CommonWebChromeClient.FIT_CENTER)
                .setProgressBarImage(PurchaseEventSender())
                .build()
            zmDraweeView.setController(controller)
            zmDraweeView.hierarchy = hie
            addView(zmDraweeView)
        }
    }
}
