package com.lanlatix.alrivio.level.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.level.data.LevelUpgradeNotify
import levelitem.LevelInfoData
import app.socket.Response as ApiResponse
import app.settings.Result2 as Resource2

/**
 * The level view model as other areas see it.
 */
interface LevelViewModel2 {

    /**
     * The latest level upgrade of any user, as the server pushes it.
     */
    val upgradeNotifyLiveData: LiveData<LevelUpgradeNotify?>

    /**
     * The latest level info of the user asked for.
     */
    val levelInfoLiveData: LiveData<Resource2<ApiResponse<LevelInfoData?>?>?>

    /**
     * The local path of a level effect, downloaded from [url] when needed.
     */
    fun getLevelEffectPath(url: String): LiveData<Resource2<String>?>

    /**
     * Receives the reward of [level]; true once received.
     */
    fun getLevelReward(level: Int): LiveData<Resource2<Boolean>?>
}
