/*
 * Draws a user's level-up push as a centred text strip, 48dp tall and as wide as the screen, at
 * its top-left corner, filled from the notify's user name and level. onCreate builds the text view
 * and schedules dismissTask. onDestroy removes that task, so a close that came earlier leaves no
 * pending dismiss.
 */
package com.lanlatix.alrivio.level.floatview

import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.level.R
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

/**
 * The banner congratulating a user on a new level; it closes itself after three seconds.
 */
class LevelUpgradeHeadlineFloatView(private val data: LevelUpgradeHeadlineData) : BaseFloatView(data) {

    private val dismissTask = Runnable { dismiss("") }

    override fun onCreate() {
        super.onCreate()
        val info = data.notify.userInfo
        contentView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            // CC is the alpha byte, about 80 percent opaque, over the colour 6A2BD9.
            setBackgroundColor(Color.parseColor("#CC6A2BD9"))
            text = ResourceUtils.getString(R.string.level_congratulate_level_up, info.name, info.level)
        }
        postDelayed(dismissTask, 3000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeCallbacks(dismissTask)
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = ScreenUtil.getScreenWidth()
        params.height = ScreenUtil.dp2px(48f)
        params.format = PixelFormat.TRANSLUCENT
        // Touches outside the strip reach the windows below, and the strip never takes key focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.gravity = Gravity.START or Gravity.TOP
        return params
    }
}
