package com.lanlatix.alrivio.level.manager

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.level.data.AddLevelExpType
import floatview.FloatViewData
import leveldata.LevelConfig
import leveldata.SVipLevelConfig
import levelitem.LevelInfoData
import levelupgrade.LevelUpgradeListener

/**
 * The level area's state and actions: level styles, SVIP configs, experience for daily actions,
 * birthday bags, upgrade listeners and level effects.
 */
interface LevelInfoSource {

    fun pullVipConfigs()

    fun getVipLevelConfig(userLevel: Int): LevelConfig?

    fun pullSVipConfigs()

    fun getCachedSVipLevelConfig(userLevel: Int): SVipLevelConfig?

    suspend fun getSVipLevelConfig(userLevel: Int): SVipLevelConfig?

    fun receiveBirthdayBag(msgId: Long)

    /** The level resource name of the birthday bag's background video. */
    fun birthdayBagVideo(): String

    fun onShareRoom()

    fun onEnterRoom()

    suspend fun addLevelExp(expType: AddLevelExpType): Result2<Response<Any?>>

    fun addListener(levelUpgradeListener: LevelUpgradeListener)

    fun removeListener(levelUpgradeListener: LevelUpgradeListener)

    suspend fun fetchUserLevel(userId: Long): Result2<Response<LevelInfoData>>

    fun createFloatView(data: FloatViewData): BaseFloatView

    suspend fun downloadLevelEffectPath(url: String): Result2<String>

    fun checkBirthdayDay()

    fun showBreakInvisibleDialog(): Boolean

    companion object {
        val instance: LevelInfoSource get() = getLevelManager()
    }
}
