/*
 * Shows a match order as a full-width strip pinned to the top-left of the screen. The order
 * currently shown is held in callMatchOrderFloatData.
 */
package com.lanlatix.alrivio.call.match.view

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView

/**
 * The float view of a match order; a newer order replaces its data.
 */
class CallMatchOrderFloatView(data: CallMatchOrderData) : BaseFloatView(data) {

    var callMatchOrderFloatData: CallMatchOrderData = data
        private set

    /**
     * Only swaps the stored order. Nothing here redraws, so the content on screen changes only
     * when something reads the new data.
     */
    fun updateData(data: CallMatchOrderData) {
        callMatchOrderFloatData = data
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.format = PixelFormat.TRANSLUCENT
        // The window is not focusable and not touch-modal, so keys stay with the app beneath and
        // touches outside it pass through.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.gravity = Gravity.START or Gravity.TOP
        return params
    }
}
