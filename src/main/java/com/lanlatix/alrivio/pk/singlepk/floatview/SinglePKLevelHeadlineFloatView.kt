package com.lanlatix.alrivio.pk.singlepk.floatview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.pk.view.SinglePKHeadlineView
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

/**
 * A banner across the top of the screen telling that a single PK reached a new level; it removes
 * itself after [SHOW_MILLIS].
 */
class SinglePKLevelHeadlineFloatView(private val params: SinglePKLevelHeadlineParams) : BaseFloatView(params) {

    private val headlineView by lazy { SinglePKHeadlineView(context) }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.format = PixelFormat.TRANSLUCENT
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        lp.gravity = Gravity.START or Gravity.TOP
        lp.y = ScreenUtil.dp2px(60f)
        return lp
    }

    override fun onCreate() {
        super.onCreate()
        contentView = headlineView
        headlineView.bind(params.notify)
        postDelayed({ dismiss("timeout") }, SHOW_MILLIS)
    }

    companion object {
        const val SHOW_MILLIS = 5000L
    }
}
