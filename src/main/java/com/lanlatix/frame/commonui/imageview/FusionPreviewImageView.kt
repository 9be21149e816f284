/*
 * A FrameLayout that shows one preview image and picks its child by path. Paths that MediaFileUtil
 * reports as non-zoomable go to a NetworkImageView. All others go to a ZoomableDraweeView, loaded
 * through a Fresco controller with tap-to-retry. Both children are created lazily, cached in
 * fields and reused across calls.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.FrameLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.image.view.zoomable.ZoomableDraweeView
import com.lanlatix.frame.util.BitmapUtil
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import imageoptions.ImageDisplayOptions
import com.facebook.drawee.generic.RoundingParams as RoundingParams2
import com.facebook.drawee.backends.pipeline.Fresco
import media.MediaFileUtil

class FusionPreviewImageView : FrameLayout {

    private var networkImageView: NetworkImageView? = null
    private var zoomableDraweeView: ZoomableDraweeView? = null

    private fun getNetworkImageView(): NetworkImageView? {
        // The instance is built once and cached, and later calls return the same view with its
        // NETWORK_PREVIEW hierarchy.
        return networkImageView ?: run {
            val it = NetworkImageView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            networkImageView = it
            it.hierarchy = GenericDraweeHierarchyBuilder(resources).setActualImageScaleType(ImageDisplayOptions.ScaleType2.NETWORK_PREVIEW).build()
            it
        }
    }

    private fun getZoomableDraweeView(): ZoomableDraweeView? {
        // The view is built once and cached, with ZOOMABLE_PREVIEW scaling and default rounding
        // parameters.
        return zoomableDraweeView ?: run {
            val it = ZoomableDraweeView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            zoomableDraweeView = it
            val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ImageDisplayOptions.ScaleType2.ZOOMABLE_PREVIEW)
                .setRoundingParams(RoundingParams2())
                .build()
            it.hierarchy = hierarchy
            it
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setImagePath(urlPath: String) {
        // Clears the previous child first, because the cached views are added again on every call
        // and addView throws when a view still has a parent.
        removeAllViews()
        if (MediaFileUtil.isNonZoomableImage(urlPath)) {
            getNetworkImageView()?.let {
                // Network URLs are passed as they are, and local paths become a URI string through
                // BitmapUtil; if that yields null, null is passed on.
                it.setImageUrl(
                    if (URLUtil.isNetworkUrl(urlPath)) urlPath
                    else BitmapUtil.getUriFromPath(urlPath)?.toString()
                )
                addView(it)
            }
        } else {
            getZoomableDraweeView()?.let {
                // A new controller is built on each call, replacing the previous request, and
                // tap-to-retry lets a failed load restart on a tap.
                var dc: DraweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(if (URLUtil.isNetworkUrl(urlPath)) urlPath else BitmapUtil.getUriFromPath(urlPath)?.toString())
                    .setTapToRetryEnabled(true)
                    .build()
                it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

                // A fresh hierarchy is built and set on each call, replacing the one the getter
                // created, with the same scale type and rounding.
                val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(resources)
                    .setActualImageScaleType(ImageDisplayOptions.ScaleType2.ZOOMABLE_PREVIEW)
                    .setRoundingParams(RoundingParams2())
                    .build()
                it.controller = dc
                it.hierarchy = hierarchy
                addView(it)
            }
        }
    }
}
