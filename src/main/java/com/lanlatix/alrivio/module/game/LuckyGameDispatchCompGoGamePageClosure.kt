/*
 * A suspend function object that checks the game type against the global config, applies that
 * config to the LuckyGameDispatchComp when allowed, then runs the optional callback. The callback
 * runs on success and on failure alike; a failure also logs and toasts its message.
 */
package com.lanlatix.alrivio.module.game

import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.alrivio.game.data.GameVersionNotMatchError
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2
import app.settings.Result2
import toast.ToastUtil

// 拉取游戏全局配置，完成后回调
class LuckyGameDispatchCompGoGamePageClosure(
    private val type: GlobalConfigType,
    private val comp: LuckyGameDispatchComp,
    private val callback: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = globalConfigManager.checkGameValid(type)
        if (result is Result2.Success) {
            comp.applyGlobalConfig(type)
            callback?.invoke()
        } else if (result is Result2.Failure) {
            Logger2
                .debug(
                    "tag_game",
                    "offline game check, rlt: ${result.error.msg}"
                )
            // These two version errors still apply the config before the callback, while any other
            // failure runs the callback without applying it.
            if (result.error is GameAppVersionOldCanPlayGameError || result.error is GameVersionNotMatchError) {
                comp.applyGlobalConfig(type)
            }
            callback?.invoke()
            ToastUtil.show(result.error.msg)
        }
    }
}
