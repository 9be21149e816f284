package com.lanlatix.alrivio.module.level

import app.notify2.SVipConfig
import androidx.lifecycle.ViewModelStoreOwner
import app.notify2.VipConfig
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel2
import com.lanlatix.frame.base2.ServiceProvider

/**
 * 等级模块
 */
interface ILevelService : ServiceProvider<ILevelService> {

    /**
     * Null when no config is known for the level.
     */
    fun getVipConfig(level: Int): VipConfig?

    fun getSvipConfig(level: Int): SVipConfig?

    fun refreshLevel()

    fun refreshLevelTask()

    /**
     * The user shared a room, which earns level exp once a day.
     */
    fun onShareRoom()

    // 检查是否有等级提升
    fun checkLevelUp()

    fun getLevelViewModel(owner: ViewModelStoreOwner): LevelViewModel2?

    /**
     * Before an operation that would show a non-owner who sits invisibly in the room, asks whether
     * to give up invisibility; true when the question is shown and the operation must wait.
     */
    fun showBreakInvisibleDialog(): Boolean
}
