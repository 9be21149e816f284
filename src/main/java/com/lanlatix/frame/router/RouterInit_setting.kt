/*
 * Maps five top-level paths to the setting activities and returns them from getRoutes as built.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.setting.blacklist.BlackListActivity
import com.lanlatix.alrivio.setting.feedback.FeedbackActivity
import com.lanlatix.alrivio.setting.language.ChooseLanguageActivity
import com.lanlatix.alrivio.setting.other.SettingOtherActivity
import com.lanlatix.alrivio.setting.SettingActivity

/**
 * Route table of the setting screens.
 */
class RouterInit_setting : IRouterInit {
    /**
     * None of these keys has a /setting/ prefix, unlike the room setting dialog's
     * "/setting/room_setting" in another table.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/feedback" to FeedbackActivity::class.java,
        "/setting_other" to SettingOtherActivity::class.java,
        "/language" to ChooseLanguageActivity::class.java,
        "/blacklist" to BlackListActivity::class.java,
        "/setting" to SettingActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
