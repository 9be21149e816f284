/*
 * Backs a settings screen with coroutines that clear caches, add up their sizes, fetch the bound
 * phone number and build the list of game entries to show. Each getter creates a new
 * MutableLiveData2, launches its work in scope() and returns the LiveData at once. The value
 * arrives later through updateLiveData, so callers must observe it rather than read it right away.
 * clearCache gives no completion signal, and no state is kept between calls.
 */
package com.lanlatix.alrivio.setting.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.getImageService as imageLoader
import com.lanlatix.alrivio.imageselect.util.clearCache as clearImageSelectCache
import com.lanlatix.alrivio.imageselect.util.getCacheSize as imageSelectCacheSize
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.webview.WebCacheHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.CacheCleaner
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger

class SettingViewModel : BaseViewModel() {

    /**
     * 清理缓存
     */
    fun clearCache() {
        scope().launch {
            // The three clears run one after another on the io dispatcher, so an exception in one
            // skips the ones after it.
            withContext(Dispatcher.io()) {
                imageLoader().clearCache()
                clearImageSelectCache()
                CacheCleaner.clear()
            }
        }
    }

    /**
     * 获取缓存大小
     */
    fun getCacheSize(): LiveData<Long> {
        val liveData = MutableLiveData2<Long>()
        scope().launch {
            withContext(Dispatcher.background()) {
                val imageCacheSize = imageLoader().getCacheSize()
                val localCacheSize = imageCacheSize + imageSelectCacheSize()
                // The total is the image loader cache plus the image-select cache plus the web
                // cache, in whatever unit those calls return; for example 10 + 5 + 2 gives 17.
                val realSize = localCacheSize + WebCacheHelper.getCacheSize()
                updateLiveData(liveData, realSize)
            }
        }
        return liveData
    }

    fun getBindPhoneNumber(): LiveData<Resource2<String>> {
        val result = MutableLiveData2<Resource2<String>>()
        scope().launch {
            // The Resource2 result is passed on unchanged, and the call runs in the launched
            // coroutine without switching dispatcher.
            val bindPhone = AccountManager.service.bindPhoneNumber()
            updateLiveData(result, bindPhone)
        }
        return result
    }

    /**
     * 获取玩法列表
     */
    fun getGameSwitchTypeList(): LiveData<List<DecorType>> {
        val result = MutableLiveData2<List<DecorType>>()
        scope().launch {
            //获取各玩法的展示配置
            val showGameConfig = async {
                // async followed at once by await just suspends until the fetch returns. The seven
                // keys requested here must match the checks below, because a type left out of this
                // request is never shown.
                GameGiftRepository.fetchGameStates(
                    listOf(
                        DecorType.LUCKY_FRUIT_ENTRY.value,
                        DecorType.JACKPOT_ENTRY.value,
                        DecorType.FISHING_GAME.value,
                        DecorType.TEEN_PATTI.value,
                        DecorType.NEW_GREEDY.value,
                        DecorType.GREEDY_PRO.value,
                        DecorType.RUSSIAN_ROULETTE.value
                    )
                )
            }.await()


            Logger.debug("tag_setting", "getGameSwitchTypeList, showGameConfig:$showGameConfig")

            //用来显示的玩法
            val list = mutableListOf<DecorType>()

            // 1.幸运水果机
            if (showGameConfig[DecorType.LUCKY_FRUIT_ENTRY.value]?.show == true) {
                list.add(DecorType.LUCKY_FRUIT_ENTRY)
            }
            // 2.New Greedy
            if (showGameConfig[DecorType.NEW_GREEDY.value]?.show == true) {
                list.add(DecorType.NEW_GREEDY)
            }
            // 3.Jackpot
            if (showGameConfig[DecorType.JACKPOT_ENTRY.value]?.show == true) {
                list.add(DecorType.JACKPOT_ENTRY)
            }
            // 4.捕鱼游戏入口
            if (showGameConfig[DecorType.FISHING_GAME.value]?.show == true) {
                list.add(DecorType.FISHING_GAME)
            }
            // 5.Teen Patti入口
            if (showGameConfig[DecorType.TEEN_PATTI.value]?.show == true) {
                list.add(DecorType.TEEN_PATTI)
            }
            // 6.Greedy Pro
            if (showGameConfig[DecorType.GREEDY_PRO.value]?.show == true) {
                list.add(DecorType.GREEDY_PRO)
            }
            // 7.俄罗斯轮盘
            if (showGameConfig[DecorType.RUSSIAN_ROULETTE.value]?.show == true) {
                list.add(DecorType.RUSSIAN_ROULETTE)
            }
            // The list is empty when no game is shown.
            updateLiveData(result, list)
        }
        return result
    }
}
