/*
 * Contract for looking up wealth level configs and labels by level, with refresh and load-state
 * checks, and it also extends FrameListener.
 */
package app.profile.wealth

import com.lanlatix.frame.frame.FrameListener

interface WealthLevelRepository : FrameListener {
    fun getWealthLevel(level: Int): WealthLevelConfig?
    fun getLevelLabel(level: Int): String
    fun refresh()
    fun isLoaded(): Boolean
    fun isLevelUpShown(): Boolean
}
