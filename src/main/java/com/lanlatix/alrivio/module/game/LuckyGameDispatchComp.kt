/*
 * Decides whether each lucky-game entry may open, then opens it as a routed full-screen web page,
 * a URL through UrlOpener, or a half-screen web fragment sized from the screen width. Show configs
 * for each game are cached in nullable fields. When autoLoad is set, loadData fills them all in
 * one request. Each check method either uses its cached value or, while it is still null, requests
 * just that game, stores the result and opens the page if show is true. Every open step returns
 * silently when the activity is gone.
 */
package com.lanlatix.alrivio.module.game

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.config.GameVersionConfig
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.FishingGameDecor as DecorInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import com.google.gson.reflect.TypeToken
import media.UrlOpener
import app.settings.Result2
import profile.DecorService
import app.game.GameShowConfig
import com.lanlatix.alrivio.game.viewmodel.GameStatusProvider as GameStateRepository
import web.url.WebUrls
import webhost.HalfScreenWebBuilder
import kotlinx.coroutines.launch

/**
 * With autoLoad false the caches stay null until a check method requests its own game, so each
 * first call per game waits on that request.
 */
class LuckyGameDispatchComp(lifecycleOwner: LifecycleOwner, private val autoLoad : Boolean = true) : ViewComponent(lifecycleOwner) {

    /**
     * 入口装扮
     * */
    private var teenPartiEntry: GameShowConfig? = null
    /**
     * Only the show flag is kept for lucky fruit and the slot. Null means not loaded yet. False
     * also covers a key missing from the result, because null?.show == true is false, so a later
     * check does not request that game again.
     */
    private var luckyFruitEntry: Boolean? = null
    private var slotEntry: Boolean? = null
    private var greedyProEntry: GameShowConfig? = null
    private var russianRouletteEntry: GameShowConfig? = null
    private var texasCowboyEntry: GameShowConfig? = null
    private var greedyBoxEntry: GameShowConfig? = null
    /**
     * Besides show, goFishing reads its pageUrl and may overwrite it.
     */
    private var fishingEntry: GameShowConfig? = null

    /**
     * Looked up lazily and may be null; then a check method with an empty cache neither requests
     * nor opens anything.
     */
    val gameViewModel: GameStateRepository? by lazy { GameModule.getGameController(viewModelStoreOwner) }
    val decorViewModel: DecorService? by lazy { ProfileModule.getProfileViewModel(viewModelStoreOwner) }

    /**
     * Routes to /bs_web/full_screen with the URL as extra_url; a null URL is passed on unchanged.
     */
    fun openBsWebFullScreen(url: String?) {
        val act = activity ?: return
        RouterManager.createRequest(act, "/bs_web/full_screen")
            .withString("extra_url", url)
            .start()
    }

    /**
     * 跳转钓鱼页面
     */
    fun checkAndGoFishing(isOnMic: Boolean?, isMicMute: Boolean?, onGoCallback: (() -> Unit)?) {
        // With no cached config, observes a request for this one game, caches the result and opens
        // only if show is true. The early return keeps the cached branch below from running while
        // the cache is still null.
        val fishingEntryTemp = fishingEntry ?: run {
            gameViewModel?.isGameShow(listOf(DecorType.FISHING_GAME.value))?.observe(lifecycleOwner) { decorMap ->
                fishingEntry = decorMap[DecorType.FISHING_GAME.value]
                if (fishingEntry?.show == true) {
                    goFishing(isOnMic, isMicMute, onGoCallback)
                }
            }
            return
        }
        if (fishingEntryTemp.show) {
            goFishing(isOnMic, isMicMute, onGoCallback)
        }
    }

    fun checkAndGoGreedyPro() {
        val greedyProEntryTemp = greedyProEntry ?: run {
            gameViewModel?.isGameShow(listOf(DecorType.GREEDY_PRO.value))?.observe(lifecycleOwner) { decorMap ->
                greedyProEntry = decorMap[DecorType.GREEDY_PRO.value]
                if (greedyProEntry?.show == true) {
                    openGreedyProPage()
                }
            }
            return
        }

        if (greedyProEntryTemp.show) {
            openGreedyProPage()
        }
    }

    /**
     * isNewGreedy only picks the URL. Both variants share the luckyFruitEntry flag, so they are
     * shown or hidden together.
     */
    fun checkAndGoLuckyFruit(isNewGreedy: Boolean) {
        val luckyFruitEntryTemp = luckyFruitEntry ?: run {
            gameViewModel?.isGameShow(listOf(DecorType.LUCKY_FRUIT_ENTRY.value))?.observe(lifecycleOwner) { decorMap ->
                luckyFruitEntry = decorMap[DecorType.LUCKY_FRUIT_ENTRY.value]?.show == true
                if (luckyFruitEntry == true) {
                    openLuckyFruitPage(isNewGreedy)
                }
            }
            return
        }
        if (luckyFruitEntryTemp) {
            openLuckyFruitPage(isNewGreedy)
        }

    }

    /**
     * LUCKY_FRUIT_ENTRY and NEW_GREEDY both go to checkAndGoLuckyFruit. FISHING_GAME and any other
     * unlisted type fall into else and do nothing.
     */
    fun handleDecorType(decorType: DecorType) {
        when (decorType) {
            DecorType.LUCKY_FRUIT_ENTRY -> checkAndGoLuckyFruit(false)
            DecorType.JACKPOT_ENTRY -> checkAndGoSlot()
            DecorType.NEW_GREEDY -> checkAndGoLuckyFruit(true)
            DecorType.GREEDY_PRO -> checkAndGoGreedyPro()
            DecorType.TEEN_PATTI -> checkAndGoTeenPattiEntry()
            DecorType.RUSSIAN_ROULETTE -> checkAndShowRussianRoulette()
            DecorType.TEXAS_COWBOY -> checkAndShowTexasCowboy()
            DecorType.GREEDY_BOX -> checkAndShowGreedyBox()
            else -> {
                // 没有处理
            }
        }
    }

    fun checkAndGoSlot() {
        val slotEntryTemp = slotEntry ?: run {
            gameViewModel?.isGameShow(listOf(DecorType.JACKPOT_ENTRY.value))?.observe(lifecycleOwner) { decorMap ->
                slotEntry = decorMap[DecorType.JACKPOT_ENTRY.value]?.show == true
                if (slotEntry == true) {
                    openWebFullScreen()
                }
            }
            return
        }
        if (slotEntryTemp) {
            openWebFullScreen()
        }
    }

    fun checkAndGoTeenPattiEntry() {
        // On a first request the page opens through goGamePage, so its offline URL comes from the
        // global version config. Once cached, the entry's own offlineUrl is used instead.
        val teenPartiEntryTemp = teenPartiEntry ?: run {
            gameViewModel?.isGameShow(listOf(DecorType.TEEN_PATTI.value))?.observe(lifecycleOwner) { decorMap ->
                teenPartiEntry = decorMap[DecorType.TEEN_PATTI.value]
                if (teenPartiEntry?.show == true) {
                    goGamePage(GlobalConfigType.GLOBAL_TEEN_PARTI_VERSION_INFO)
                }
            }
            return
        }

        if (teenPartiEntryTemp.show) {
            showTeenPattiH5(teenPartiEntry?.loadingUrl, teenPartiEntry?.offlineUrl)
        }
    }

    fun checkAndShowGreedyBox() {
        // Same two paths as teen patti: the global config's resourceUrl on a first request, the
        // cached offlineUrl after that.
        val greedyBoxEntryTemp = greedyBoxEntry ?: run {
            gameViewModel?.isGameShow(listOf(DecorType.GREEDY_BOX.value))?.observe(lifecycleOwner) { decorMap ->
                greedyBoxEntry = decorMap[DecorType.GREEDY_BOX.value]
                if (greedyBoxEntry?.show == true) {
                    goGamePage(GlobalConfigType.GLOBAL_GREEDY_BOX_VERSION_INFO)
                }
            }
            return
        }

        if (greedyBoxEntryTemp.show) {
            showGreedyBoxH5(greedyBoxEntry?.loadingUrl, greedyBoxEntry?.offlineUrl)
        }
    }

    fun checkAndShowRussianRoulette() {
        // Same two paths as teen patti, keyed on the roulette type and its global config type.
        val russianRouletteEntryTemp = russianRouletteEntry ?: run {
            gameViewModel?.isGameShow(listOf(DecorType.RUSSIAN_ROULETTE.value))?.observe(lifecycleOwner) {
                russianRouletteEntry = it[DecorType.RUSSIAN_ROULETTE.value]
                if (russianRouletteEntry?.show == true) {
                    goGamePage(GlobalConfigType.GLOBAL_RUSSION_TURNTABLE_VERSION_INFO)
                }
            }
            return
        }

        if (russianRouletteEntryTemp.show) {
            showRussianRouletteH5(russianRouletteEntry?.loadingUrl, russianRouletteEntry?.offlineUrl)
        }
    }

    fun checkAndShowTexasCowboy() {
        // Same two paths as teen patti, keyed on the Texas Cowboy type and its global config type.
        val texasCowboyEntryTemp = texasCowboyEntry ?: run {
            gameViewModel?.isGameShow(listOf(DecorType.TEXAS_COWBOY.value))?.observe(lifecycleOwner) {
                texasCowboyEntry = it[DecorType.TEXAS_COWBOY.value]
                if (texasCowboyEntry?.show == true) {
                    goGamePage(GlobalConfigType.GLOBAL_TEXAS_COWBOY_VERSION_INFO)
                }
            }
            return
        }

        if (texasCowboyEntryTemp.show) {
            showTexasCowboyH5(texasCowboyEntry?.loadingUrl, texasCowboyEntry?.offlineUrl)
        }
    }

    /**
     * Prefers the cached pageUrl. Only when it is null or empty does it request the fishing decor
     * for the logged-in user. After that, only a Success whose data is a DecorInfo with a URL
     * opens the page; any other result does nothing.
     */
    fun goFishing(isOnMic: Boolean?, isMicMute: Boolean?, onGoCallback: (() -> Unit)?) {
        val url = fishingEntry?.pageUrl
        if (!url.isNullOrEmpty()) {
            openFishingUrl(url, isOnMic, isMicMute, onGoCallback)
            return
        }

        // The URL is written back only if fishingEntry exists. With no cached entry, the next call
        // requests the decor again.
        decorViewModel?.getDecor(ProfileModule.getLoginUid(), DecorType.FISHING_GAME, false)?.observe(lifecycleOwner) {
            if (it is Result2.Success) {
                (it.data as? DecorInfo)?.url?.let { u ->
                    fishingEntry?.pageUrl = u
                    openFishingUrl(u, isOnMic, isMicMute, onGoCallback)
                }
            }
        }
    }

    fun openFishingUrl(
        url: String,
        isOnMic: Boolean?,
        isMicMute: Boolean?,
        onGoCallback: (() -> Unit)?
    ) {
        // When off mic or muted, the page opens without the callback. Otherwise the page opens and
        // onGoCallback runs after it. That covers isOnMic=true with isMicMute=false, and also both
        // flags null.
        if (isOnMic == false || isMicMute == true) {
            openBsWebFullScreen(url)
            return
        }

        openBsWebFullScreen(url)
        onGoCallback?.invoke()
    }

    fun goGamePage(type: GlobalConfigType, function: (() -> Unit)? = null) {
        // applyGlobalConfig runs inside the owner's lifecycle scope, so it does not run once that
        // scope is cancelled. function runs only after applyGlobalConfig returns normally.
        lifecycleOwner.lifecycleScope.launch {
            applyGlobalConfig(type)
            function?.invoke()
        }

    }

    fun showGreedyBoxH5(loadingUrl: String?, offLineUrl: String?) {
        val act = activity ?: return
        // Height is screen width times 761/750 in integer math, multiplied first; a 1080 px width
        // gives 821880 / 750 = 1095. If createFragment returns null, nothing is shown.
        HalfScreenWebBuilder()
            .setHeight(DisplayUtils.getScreenWidth() * 761 / 750)
            .setLoadingUrl(loadingUrl)
            .setOfflineGameInfo(OfflineH5GameInfo(offLineUrl, DecorType.GREEDY_BOX.value))
            .createFragment()?.showUrl(act.supportFragmentManager, "")
    }

    fun openGreedyProPage() {
        val act = activity ?: return
        UrlOpener.openUrl(act, WebUrls.greedyProUrl)
    }

    fun openLuckyFruitPage(isNew: Boolean) {
        val act = activity ?: return
        UrlOpener.openUrl(act, if (isNew) WebUrls.newGreedyUrl else WebUrls.greedyUrl)
    }

    fun showRussianRouletteH5(url: String?, offLineUrl: String?) {
        val act = activity ?: return
        // Same sizing with 1123/750: 1080 * 1123 = 1212840, and 1212840 / 750 truncates to 1617.
        HalfScreenWebBuilder()
            .setHeight(DisplayUtils.getScreenWidth() * 1123 / 750)
            .setLoadingUrl(url)
            .setOfflineGameInfo(OfflineH5GameInfo(offLineUrl, DecorType.RUSSIAN_ROULETTE.value))
            .createFragment()?.showUrl(act.supportFragmentManager, "")
    }

    fun openWebFullScreen() {
        val act = activity ?: return
        // Unlike openBsWebFullScreen, this uses the /web/full_screen route and always passes the
        // slot URL.
        RouterManager.createRequest(act, "/web/full_screen")
            .withString("extra_url", WebUrls.slotUrl)
            .start()
    }

    fun showTeenPattiH5(url: String?, offLineUrl: String?) {
        val act = activity ?: return
        // Same sizing with 1340/750: 1080 * 1340 = 1447200, and 1447200 / 750 truncates to 1929.
        HalfScreenWebBuilder()
            .setHeight(DisplayUtils.getScreenWidth() * 1340 / 750)
            .setLoadingUrl(url)
            .setOfflineGameInfo(OfflineH5GameInfo(offLineUrl, DecorType.TEEN_PATTI.value))
            .createFragment()?.showUrl(act.supportFragmentManager, "")
    }

    fun showTexasCowboyH5(url: String?, offLineUrl: String?) {
        val act = activity ?: return
        // Same sizing with 1326/750: 1080 * 1326 = 1432080, and 1432080 / 750 truncates to 1909.
        HalfScreenWebBuilder()
            .setHeight(DisplayUtils.getScreenWidth() * 1326 / 750)
            .setLoadingUrl(url)
            .setOfflineGameInfo(OfflineH5GameInfo(offLineUrl, DecorType.TEXAS_COWBOY.value))
            .createFragment()?.showUrl(act.supportFragmentManager, "")
    }

    fun applyGlobalConfig(type: GlobalConfigType) {
        // Only the first config string is parsed, and a null or empty list shows nothing. A parse
        // failure is logged, and the page still opens with a null offline URL.
        val gameVersionInfo = getGlobalConfigManager().getConfigStrings(type)
        gameVersionInfo?.firstOrNull()?.let {
            val configModel: GameVersionConfig? = try {
                getGson().fromJson(it, object : TypeToken<GameVersionConfig>() {}.type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            // The loading URL still comes from the cached entry, which the observer sets just
            // before calling goGamePage. Types other than these four game configs are ignored.
            when (type) {
                GlobalConfigType.GLOBAL_TEEN_PARTI_VERSION_INFO -> showTeenPattiH5(teenPartiEntry?.loadingUrl, configModel?.resourceUrl)
                GlobalConfigType.GLOBAL_GREEDY_BOX_VERSION_INFO -> showGreedyBoxH5(greedyBoxEntry?.loadingUrl, configModel?.resourceUrl)
                GlobalConfigType.GLOBAL_RUSSION_TURNTABLE_VERSION_INFO -> showRussianRouletteH5(
                    russianRouletteEntry?.loadingUrl,
                    configModel?.resourceUrl
                )

                GlobalConfigType.GLOBAL_TEXAS_COWBOY_VERSION_INFO -> showTexasCowboyH5(texasCowboyEntry?.loadingUrl, configModel?.resourceUrl)
                else -> {}
            }
        }
    }

    private fun loadData() {
        // One request covers every lucky-game type, and each result overwrites all caches. A
        // missing key leaves a config field null, so that game is requested again on demand. The
        // same missing key turns the two Boolean flags false.
        gameViewModel?.isGameShow(DecorType.LUCKY_GAME_DECOR_TYPES.map { it.value })?.observe(lifecycleOwner) {
            teenPartiEntry = it[DecorType.TEEN_PATTI.value]
            luckyFruitEntry = it[DecorType.LUCKY_FRUIT_ENTRY.value]?.show == true
            slotEntry = it[DecorType.JACKPOT_ENTRY.value]?.show == true
            greedyProEntry = it[DecorType.GREEDY_PRO.value]
            russianRouletteEntry = it[DecorType.RUSSIAN_ROULETTE.value]
            texasCowboyEntry = it[DecorType.TEXAS_COWBOY.value]
            greedyBoxEntry = it[DecorType.GREEDY_BOX.value]
            fishingEntry = it[DecorType.FISHING_GAME.value]
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Without this initial load, each game fills its cache only through its own check method.
        if (autoLoad) {
            loadData()
        }
    }

}
