/*
 * After the board view's first global layout, passes the given size to
 * LudoViewModel.deliverResult. It also passes bounds built from the ViewHitTest.locationOf
 * position and the given width and height.
 */
package com.lanlatix.alrivio.ludo.viewmodel

import android.view.View
import android.view.ViewTreeObserver
import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.frame.util.ViewHitTest
import layout.Bounds
import layout.LayoutResult
import layout.Point2
import layout.Size

class BoardLayoutListener(
    private val view: View,
    private val model: LudoViewModel,
    private val size: Size,
    private val width: Int,
    private val height: Int,
    private val callback: ResultCallback<LayoutResult>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters first, so later layout passes do not deliver again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val (x ,y) = ViewHitTest.locationOf(view)
        model.deliverResult(size, Bounds(Point2(x, y),Size(width, height)), callback)
    }
}
