package com.lanlatix.frame.image.view.zoomable

import android.content.Context
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView

/**
 * Drawee view of the full-screen picture previews; its hierarchy and controller are set by the
 * preview.
 */
open class ZoomableDraweeView(context: Context) : DraweeView<GenericDraweeHierarchy>(context)
