/*
 * Waits for the SurfaceView's first global layout and unregisters itself so it fires once. It then
 * hands the measured width and height to LudoViewModel.measureAndDeliver.
 */
package com.lanlatix.alrivio.ludo.viewmodel

import android.view.SurfaceView
import android.view.ViewTreeObserver
import com.lanlatix.frame.game.ResultCallback
import layout.LayoutResult
import layout.Size

class SurfaceLayoutListener(
    private val view: SurfaceView,
    private val model: LudoViewModel,
    private val callback: ResultCallback<LayoutResult>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        model.measureAndDeliver(Size(view.measuredWidth, view.measuredHeight), callback)
    }
}
