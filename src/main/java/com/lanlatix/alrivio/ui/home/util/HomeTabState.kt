/*
 * Holds the selected home tab as process-wide state; the Me tab counts as selected only while
 * MainActivity is topmost.
 */
package com.lanlatix.alrivio.ui.home.util

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.ui.tab.HomeTab

/**
 * 首页当前底部 Tab 的运行时状态。
 */
object HomeTabState {
    var currentTab: HomeTab? = null

    fun isMeTabSelected(): Boolean {
        val activity = AppUtil.topActivity ?: return false
        return activity is MainActivity && currentTab == HomeTab.ME
    }
}
