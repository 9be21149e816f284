package com.lanlatix.alrivio.ludo.viewmodel

import android.view.SurfaceView
import android.view.ViewTreeObserver
import com.lanlatix.frame.game.GameCallback
import gamedata.GameInfo
import gamedata.Size

class SurfaceLayoutListener(
    private val view: SurfaceView,
    private val model: LudoViewModel,
    private val callback: GameCallback<GameInfo>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // One-shot listener. Measured size is only valid after layout, which is why this waits for
        // a global layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        model.measureOf(Size(view.measuredWidth, view.measuredHeight), callback)
    }
}
