/*
 * Reuses NetworkImageViews up to capacity: obtain takes the oldest spare view or builds a new one
 * with FIT_XY scaling, and recycle clears the view's image before keeping it.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.view.ViewGroup
import android.widget.ImageView
import com.lanlatix.frame.image.view.NetworkImageView

class NetworkImageViewPool(val capacity: Int) {
    private val views = mutableListOf<NetworkImageView>()

    fun obtain(parent: ViewGroup) = if (views.isEmpty()) {
        NetworkImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    } else {
        views.removeAt(0)
    }

    fun recycle(view: NetworkImageView) {
        view.setImageUrl(null)
        // Once the pool is full, extra views are not kept, and with capacity 0 no view is pooled.
        if (views.size < capacity) {
            views.add(view)
        }
    }

}
