/*
 * Adds or removes BorderDrawable layers in the backgrounds of its own view tree on every layout
 * pass, following ViewBorderToggle. Adding wraps a view's current background in a LayerDrawable
 * with the border on top. It skips TextureView and any view that already has a border layer. It
 * descends only into child ViewGroups and never into FloatTag. Removing visits every descendant
 * and rebuilds each LayerDrawable background without its BorderDrawable layers.
 */
package com.lanlatix.frame.debug.layoutborder

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.debug.R
import floating.FloatTag
import v1.BorderDrawable
import v1.ViewBorderToggle

/**
 * 彩色边框layout
 */
class ViewBorderFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        id = R.id.kit_view_border_id
    }

    private fun removeBorderRecursive(view: View) {
        removeBorderLayers(view)

        if (view is ViewGroup && view.childCount > 0) {
            for (index in 0 until view.childCount) {
                removeBorderRecursive(view.getChildAt(index))
            }
        }
    }

    private fun removeBorderLayers(view: View) {
        if (view.background == null) {
            return
        }

        val background = view.background
        if (background is LayerDrawable) {
            val result = mutableListOf<Drawable>()
            for (index in 0 until background.numberOfLayers) {
                val drawable = background.getDrawable(index)
                // Border layers are dropped, and all other layers are kept in their original
                // order.
                if (drawable is BorderDrawable) continue
                result.add(drawable)
            }
            // A new LayerDrawable is assigned even when no layer was dropped.
            view.background = LayerDrawable(result.toTypedArray())
        }
    }

    private fun addBorderLayer(view: View) {
        if (view is TextureView) {
            // TextureView不添加边框
            return
        }

        val background = view.background
        if (background is LayerDrawable) {
            for (index in 0 until background.numberOfLayers) {
                val drawable = background.getDrawable(index)
                // Returning here keeps repeated layout passes from stacking a second border on the
                // same view.
                if (drawable is BorderDrawable) {
                    return
                }
            }
        }

        // The border comes second so it draws over the original background.
        val drawable = LayerDrawable(arrayOf(background, BorderDrawable(view)))
        // If a view rejects the new background with UnsupportedOperationException, the exception
        // is swallowed and that view stays unmarked.
        try {
            view.background = drawable
        } catch (e: UnsupportedOperationException) {
        }
    }

    private fun addBorderRecursive(view: View) {
        addBorderLayer(view)

        // 悬浮窗挂件不标记
        if (view is ViewGroup && view !is FloatTag && view.childCount > 0) {
            for (index in 0 until view.childCount) {
                val childView = view.getChildAt(index)
                // Because only ViewGroups are recursed into, leaf views never receive a border,
                // though removal still visits them.
                if (childView is ViewGroup) {
                    //非viewGroup不标记
                    addBorderRecursive(childView)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The toggle is checked on every layout, so a change takes effect on the next layout pass.
        if (ViewBorderToggle.isEnabled() ) {
            addBorderRecursive(this)
        } else {
            removeBorderRecursive(this)
        }
    }

}
