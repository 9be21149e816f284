/*
 * Shows incoming headline banners in one effect view and reacts when the user taps a banner's
 * right-hand button. Four sources feed entries into binding.effectView: the headline view model
 * plus optional rocket, single PK and wedding red-packet providers. loadData prefetches
 * invite-rebate and game-entry visibility into nullable fields. The tap handler reads those cached
 * values and falls back to a fresh query while a field is still null. Each game or activity then
 * opens either the full-screen web route or a half-screen web dialog whose height is derived from
 * the screen width.
 */
package com.lanlatix.alrivio.headline.fragment

import android.os.Bundle
import app.game.GameShowConfig as GameInfo
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.module.game.rocket.effect.RocketHeadlineEffectEntity as RocketEffect
import app.game.rocket.RocketLevelProvider as IRocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameStatusProvider
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.pk.effect.SinglePKEffect
import com.lanlatix.alrivio.pk.viewmodel.ISinglePKViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2 as UserDecorViewModel
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.lanlatix.alrivio.room.viewmodel.WeddingRedPacketEventCallback as IWeddingRedPacketViewModel
import com.lanlatix.alrivio.room.wedding.WeddingRedPacketEffect
import com.lanlatix.alrivio.share.ShareChannelHelper
import com.lanlatix.alrivio.share.viewmodel.IShareViewModel
import webhost.HalfScreenWebBuilder as WebDialogBuilder
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import toast.ToastUtil
import qa.HeadlineEffect
import listener.HeadlineOpListener
import ta.HeadlineViewModel
import app.settings.Result2 as Resource
import common.createLazy
import h5.H5UrlConfig
import router.UrlRouter

/**
 * Besides hosting the effect view, the fragment is the HeadlineOpListener that headline entries
 * call back into, so every banner button tap ends in onHeadlineRightBtnClick.
 */
class HeadlineFragment : BaseFragment(R.layout.fragment_healine), HeadlineOpListener {

    private val binding by viewBinding(HeadlineFragmentBindingClosure2)

    /**
     * Obtained through viewModels, so the instance is scoped to this fragment and shared across
     * its view recreations.
     */
    private val headlineViewModel by viewModels<HeadlineViewModel>(
        factoryProducer = HeadlineFragmentHeadlineViewModelClosure2
    )

    // 是否显示邀请返奖
    private var isShowInviteRebate: Boolean? = null
    // 是否显示Slot老虎机游戏
    private var isShowSlot: Boolean? = null
    // 是否显示幸运水果
    private var isShowLuckyFruit: Boolean? = null

    // 印度红宝石
    private var teenPattiShowConfig: GameInfo? = null
    // 新贪吃蛇
    private var greedyProShowConfig: GameInfo? = null
    // 俄罗斯轮盘
    private var russianRouletteShowConfig: GameInfo? = null

    /**
     * Every provider below is nullable and built lazily on first access; when one is null, its ?.
     * chains skip that feature without any error or fallback.
     */
    private val gameViewModel: GameStatusProvider? by createLazy {
        GameGiftRepository.getGameController(this)
    }
    private val shareViewModel: IShareViewModel? by createLazy {
        ShareChannelHelper.getShareViewModel(this)
    }
    private val rocketViewModel: IRocketViewModel? by createLazy {
        GameGiftRepository.getGameEntryView(this)
    }
    private val singlePKViewModel: ISinglePKViewModel? by createLazy {
        PKServiceManager.getSinglePKViewModel(this)
    }
    private val decorViewModel: UserDecorViewModel? by createLazy {
        ProfileManager.getUserDecorViewModel(this)
    }
    /**
     * Unlike the others, this one is fetched with requireActivity(), so first access must happen
     * while the fragment is attached or requireActivity throws.
     */
    private val weddingRedPacketViewModel: IWeddingRedPacketViewModel? by createLazy {
        RoomManager.getWeddingRedPacketViewModel(requireActivity())
    }

    /**
     * Prefetches visibility so that a later banner tap can usually act at once instead of waiting
     * for a query.
     */
    override fun loadData() {
        super.loadData()
        // 是否显示邀请返奖
        shareViewModel?.isShowInviteRebate()?.observe(viewLifecycleOwner) {
            // A failed query stores null, which leaves checkAndGoInviteRebate on its re-query
            // branch rather than treating the entry as hidden.
            isShowInviteRebate = when (it) {
                is Resource.Success -> it.data
                is Resource.Failure -> null
            }
        }
        // 获取各游戏入口配置
        gameViewModel?.isGameShow(
            listOf(
                DecorType.LUCKY_FRUIT_ENTRY.value,
                DecorType.JACKPOT_ENTRY.value,
                DecorType.TEEN_PATTI.value,
                DecorType.GREEDY_PRO.value,
                DecorType.RUSSIAN_ROULETTE.value,
            )
        )?.observe(viewLifecycleOwner) {
            // The map is keyed by each DecorType's value; a missing key leaves the config null, so
            // a later tap re-queries that single game.
            teenPattiShowConfig = it[DecorType.TEEN_PATTI.value]
            // Lucky fruit and slot are reduced to Booleans: a missing key or a null show becomes
            // false, not null, so a later tap does nothing and never re-queries.
            isShowLuckyFruit =
                it[DecorType.LUCKY_FRUIT_ENTRY.value]?.show == true
            isShowSlot =
                it[DecorType.JACKPOT_ENTRY.value]?.show == true
            greedyProShowConfig = it[DecorType.GREEDY_PRO.value]
            russianRouletteShowConfig = it[DecorType.RUSSIAN_ROULETTE.value]
        }

        // This set also contains NEW_GREEDY, which is not among the keys requested from isGameShow
        // above, and its result is not observed in this fragment.
        decorViewModel?.getDecorSet(
            uid = ProfileManager.getMyUid(),
            decorTypeSet = setOf(
                DecorType.LUCKY_FRUIT_ENTRY,
                DecorType.JACKPOT_ENTRY,
                DecorType.TEEN_PATTI,
                DecorType.NEW_GREEDY,
                DecorType.GREEDY_PRO,
                DecorType.RUSSIAN_ROULETTE
            ),
            cache = false
        )
    }

    /**
     * Each notification from any source becomes one queued effect in the same view.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // Headline entries use the sequence id as their effect id and pass this fragment as
        // listener; the other three sources pass an empty id and no listener here.
        headlineViewModel.getHeadlineNotify().observe(viewLifecycleOwner) { headlineNotify ->
            binding.effectView.addEffect(HeadlineEffect(headlineNotify.seqId.toString(), notify = headlineNotify, listener = this@HeadlineFragment))
        }
        rocketViewModel?.getRocketState()?.observe(viewLifecycleOwner) { rocketLaunchNotice ->
            binding.effectView.addEffect(RocketEffect("", rocketLaunchNotice))
        }
        singlePKViewModel?.getSinglePKLevelNotify()?.observe(viewLifecycleOwner) { pkLevelNotify ->
            binding.effectView.addEffect(SinglePKEffect("", pkLevelNotify))
        }
        weddingRedPacketViewModel?.getHeadlineData()?.observe(viewLifecycleOwner) { redPacketGrabEvent ->
            binding.effectView.addEffect(WeddingRedPacketEffect("", redPacketGrabEvent))
        }
    }

    // 查询是否显示邀请返奖，并执行相应操作
    private fun checkAndGoInviteRebate() {
        // Three states: null means unknown, so the answer is queried now; true opens the page;
        // false does nothing.
        when (val isShow = isShowInviteRebate) {
            null -> {
                // The fresh answer is acted on but not written back to isShowInviteRebate, so
                // every tap made while the field is null starts another query and adds another
                // observer.
                shareViewModel?.isShowInviteRebate()?.observe(viewLifecycleOwner) {
                    if (it is Resource.Success && it.data == true) {
                        showInviteRebate()
                    }
                }
            }
            else -> {
                if (isShow) {
                    showInviteRebate()
                }
            }
        }
    }

    // 查询是否显示Slot，并执行相应操作
    private fun checkAndGoSlot() {
        when (val isShow = isShowSlot) {
            null -> {
                // Uses the dedicated slot query rather than isGameShow, and its answer is not
                // stored in isShowSlot either.
                gameViewModel?.isShowSlot()?.observe(viewLifecycleOwner) {
                    if (it is Resource.Success) {
                        if (it.data.data!!.show) {
                            goSlotWeb()
                        }
                    }
                }
            }
            else -> {
                if (isShow) {
                    goSlotWeb()
                }
            }
        }
    }

    // 查询是否显示幸运水果，并执行相应操作
    private fun checkAndShowLuckyFruitEntry(isNewGreedy: Boolean) {
        // isNewGreedy is passed through unchanged and only picks which lucky fruit URL
        // showLuckyFruitEntry opens.
        when (val isShow = isShowLuckyFruit) {
            null -> {
                gameViewModel?.isShowLuckyFruit()?.observe(viewLifecycleOwner) {
                    // The entry opens only when the query succeeds and its show flag is set.
                    if (it is Resource.Success && it.data.data?.show == true) {
                        showLuckyFruitEntry(isNewGreedy)
                    }
                }
            }
            else -> {
                if (isShow) {
                    showLuckyFruitEntry(isNewGreedy)
                }
            }
        }
    }

    // 查询是否显示印度红宝石，并执行相应操作
    private fun checkAndShowTeenPattiEntry() {
        // Branches on whether a config is cached at all, not on its show flag, so a cached config
        // with show false still prevents any re-query.
        when (teenPattiShowConfig) {
            null -> {
                gameViewModel?.isGameShow(
                    listOf(
                        DecorType.TEEN_PATTI.value,
                    )
                )?.observe(viewLifecycleOwner) {
                    // Writing the result back means later taps take the cached branch; if the key
                    // is still absent, the field stays null and the next tap queries again.
                    teenPattiShowConfig = it[DecorType.TEEN_PATTI.value]
                    if (teenPattiShowConfig?.show == true) {
                        // The config's loading URL and offline data travel with the call so the
                        // dialog can use them.
                        showTeenPattiEntry(teenPattiShowConfig?.loadingUrl, teenPattiShowConfig?.offlineUrl)
                    }
                }
            }
            else -> {
                if (teenPattiShowConfig?.show == true) {
                    showTeenPattiEntry(teenPattiShowConfig?.loadingUrl, teenPattiShowConfig?.offlineUrl)
                }
            }
        }
    }

    // 查询是否显示新贪吃蛇，并执行相应操作
    private fun checkAndShowGreedyProEntry() {
        // Same caching pattern as Teen Patti, but only the show flag is used; the config's URLs
        // are not passed on.
        when (greedyProShowConfig) {
            null -> {
                gameViewModel?.isGameShow(
                    listOf(
                        DecorType.GREEDY_PRO.value,
                    )
                )?.observe(viewLifecycleOwner) {
                    greedyProShowConfig = it[DecorType.GREEDY_PRO.value]
                    if (greedyProShowConfig?.show == true) {
                        showGreedyProEntry()
                    }
                }
            }
            else -> {
                if (greedyProShowConfig?.show == true) {
                    showGreedyProEntry()
                }
            }
        }
    }

    // 查询是否显示俄罗斯轮盘，并执行相应操作
    private fun checkAndShowRussianRouletteEntry() {
        // Same caching pattern as Teen Patti, passing both the loading URL and the offline data
        // from the cached or fresh config.
        when (russianRouletteShowConfig) {
            null -> {
                gameViewModel?.isGameShow(
                    listOf(
                        DecorType.RUSSIAN_ROULETTE.value,
                    )
                )?.observe(viewLifecycleOwner) {
                    russianRouletteShowConfig = it[DecorType.RUSSIAN_ROULETTE.value]
                    if (russianRouletteShowConfig?.show == true) {
                        showRussianRouletteEntry(
                            russianRouletteShowConfig?.loadingUrl,
                            russianRouletteShowConfig?.offlineUrl
                        )
                    }
                }
            }
            else -> {
                if (russianRouletteShowConfig?.show == true) {
                    showRussianRouletteEntry(
                        russianRouletteShowConfig?.loadingUrl,
                        russianRouletteShowConfig?.offlineUrl
                    )
                }
            }
        }
    }

    // 显示H5邀请返奖
    private fun showInviteRebate() {
        // Every navigation helper below returns silently when the fragment is no longer attached
        // to an activity.
        val activity = this.activity ?: return
        Router.build(activity, "/web/full_screen")
            .withString("extra_url", H5UrlConfig.getInviteRebateUrl()).start()
    }

    // 显示H5 印度红宝石
    private fun showTeenPattiEntry(url: String?, offlineData: String?) {
        val activity = this.activity ?: return
        // The height keeps the game's aspect as a fraction of screen width, multiplying before
        // dividing; a width of 1080 gives 1080 * 1340 / 750, about 1929.6, so 1929 if the width is
        // an Int.
        val webFragment =
            WebDialogBuilder()
                .setHeight(ScreenUtil.getScreenWidth() * 1340 / 750)
                .setLoadingUrl(url)
                .setOfflineGameInfo(
                    OfflineH5GameInfo(offlineData, DecorType.TEEN_PATTI.value)
                )
                .createFragment()
        // createFragment may return null, in which case nothing is shown.
        webFragment?.showUrl(activity.supportFragmentManager, H5UrlConfig.getTeenPattiUrl())
    }

    // 显示H5 新贪吃蛇
    private fun showGreedyProEntry() {
        val activity = this.activity ?: return
        // Built without a loading URL or offline info; a width of 1080 gives a height of about
        // 1696.
        val webFragment =
            WebDialogBuilder()
                .setHeight(ScreenUtil.getScreenWidth() * 1178 / 750)
                .createFragment()
        webFragment?.showUrl(activity.supportFragmentManager, H5UrlConfig.getGreedyProUrl())
    }

    // 显示H5 俄罗斯轮盘
    private fun showRussianRouletteEntry(url: String?, offlineData: String?) {
        val activity = this.activity ?: return
        // A width of 1080 gives about 1617; the page to load comes from the builder's loading URL
        // and offline info.
        val webFragment =
            WebDialogBuilder()
                .setHeight(ScreenUtil.getScreenWidth() * 1123 / 750)
                .setLoadingUrl(url)
                .setOfflineGameInfo(
                    OfflineH5GameInfo(offlineData, DecorType.RUSSIAN_ROULETTE.value)
                )
                .createFragment()
        webFragment?.showUrl(activity.supportFragmentManager, "")
    }

    // 显示H5 幸运水果&新水果机
    private fun showLuckyFruitEntry(isNewGreedy: Boolean) {
        val activity = this.activity ?: return
        // true opens the new fruit machine page and false the classic lucky fruit page; both share
        // the same dialog height, about 1730 for a width of 1080.
        val h5Url = if (isNewGreedy) {
            H5UrlConfig.getNewLuckyFruitUrl()
        } else {
            H5UrlConfig.getLuckyFruitUrl()
        }
        val webFragment =
            WebDialogBuilder()
                .setHeight(ScreenUtil.getScreenWidth() * 1203 / 750)
                .createFragment()
        webFragment?.showUrl(activity.supportFragmentManager, h5Url)
    }

    // 进入房间点击操作
    private fun enterRoomClick(roomId: Long, enterRoomFrom: String) {
        // The room id and origin tag are packed into one parcelable extra for the room route.
        val activity = this.activity ?: return
        Router.build(activity, "/room")
            .withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, enterRoomFrom)).start()
    }

    // 前往超级礼物活动H5
    private fun goSuperGiftWeb() {
        // 处理等级校验
        if (!GameGiftRepository.isSuperGiftLevelEnough()) {
            ToastUtil.show(R.string.headline_super_gift_level_limit)
        } else {
            val activity = this.activity ?: return
            Router.build(activity, "/web/full_screen").withString(
                "extra_url",
                H5UrlConfig.getSuperGiftUrl()
            ).start()
        }
    }

    // 前往Slot
    private fun goSlotWeb() {
        val activity = this.activity ?: return
        Router.build(activity, "/web/full_screen").withString(
            "extra_url",
            H5UrlConfig.getSlotUrl()
        ).start()
    }

    // 前往GiftWish
    private fun goBriroNixWeb() {
        val activity = this.activity ?: return
        Router.build(activity, "/web/full_screen").withString(
            "extra_url",
            H5UrlConfig.getBriroNixUrl()
        ).start()
    }

    // 前往世界杯H5
    private fun goWorldCupWeb() {
        val activity = this.activity ?: return
        Router.build(activity, "/web/full_screen").withString(
            "extra_url",
            H5UrlConfig.getWorldCupUrl()
        ).start()
    }

    /**
     * Dispatches on the notification type; only some branches read the bundle, and a null bundle
     * makes those branches do nothing.
     */
    override fun onHeadlineRightBtnClick(type: RoomNotifyType, bundle: Bundle?) {
        when (type) {
            // Gift and red-packet banners both lead into the room the notification came from.
            RoomNotifyType.SendGift, RoomNotifyType.SendRedPacket -> {
                bundle?.let {
                    // Bundle.getLong yields 0 when the key is missing, and getString with a
                    // default yields "" when it is missing, so both values are always non-null.
                    val roomId = it.getLong("extra_room_id")
                    val enterRoomFrom = it.getString(
                        "extra_enter_room_from",
                        ""
                    )
                    enterRoomClick(roomId, enterRoomFrom)
                }
            }
            // The classic lucky fruit banner opens the old page and the new lottery reward notify
            // opens the new one.
            RoomNotifyType.LuckyFruit -> {
                checkAndShowLuckyFruitEntry(false)
            }
            RoomNotifyType.NEW_LOTTERY_REWARD_NOTIFY -> {
                checkAndShowLuckyFruitEntry(true)
            }
            RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY -> {
                checkAndShowTeenPattiEntry()
            }
            RoomNotifyType.WHEEL_GREEDY_REWARD_NOTIFY -> {
                checkAndShowGreedyProEntry()
            }
            RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY -> {
                checkAndShowRussianRouletteEntry()
            }
            RoomNotifyType.SuperGift -> {
                goSuperGiftWeb()
            }
            RoomNotifyType.Slot -> {
                checkAndGoSlot()
            }
            RoomNotifyType.InviteReward -> {
                checkAndGoInviteRebate()
            }
            RoomNotifyType.BriroNix -> {
                goBriroNixWeb()
            }
            RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY -> {
                // This return exits onHeadlineRightBtnClick itself, and a missing URL in the
                // bundle likewise opens nothing.
                val activity = this.activity ?: return
                bundle?.getString("extra_web_url")?.let { url ->
                    Router.build(
                        activity,
                        "/web/full_screen"
                    ).withString("extra_url", url).start()
                }
            }
            RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY -> {
                bundle?.getString("extra_deeplink")?.let {
                    // The return inside the inline let also exits the whole method when the
                    // fragment has no activity; the deeplink string is opened exactly as received.
                    UrlRouter.open(activity ?: return, it)
                }
            }
            // World cup and BriroNix banners open fixed pages with no visibility check, unlike the
            // game entries above.
            RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD -> {
                goWorldCupWeb()
            }
            else -> {
            }
        }
    }

}
