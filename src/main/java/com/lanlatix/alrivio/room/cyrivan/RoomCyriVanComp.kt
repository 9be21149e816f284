/*
 * Drives a room panel for the current game PK. The whole panel is shown or hidden from the
 * PK-enabled flag and config readiness. A close entry is shown only to the owner, or to admins
 * while the admin permission setting allows it. The panel's background, type icon, title and timer
 * are bound from the PK view model. onCreate sets up the views and then the observers, and
 * onResume and onNewIntent re-run loadData. Tapping the game card dispatches on the PK type to
 * open a web page, dialog or game, and three of those games look up their show config once and
 * keep it in fields.
 */
package com.lanlatix.alrivio.room.cyrivan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.settings.Result2 as Resource
import common.createLazy as lazyAssociated
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.config.approvingVersionManager
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.pk.data.CyriVanResult
import com.lanlatix.alrivio.pk.data.PKType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import webhost.HalfScreenWebBuilder as WebDialogBuilder
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import h5.H5UrlConfig
import databinding.RoomGamePkBinding
import app.game.GameShowConfig as GameInfo
import gamepkstate.CyriVanStateViewModel
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager
import toast.ToastUtil
import viewutil.hide
import viewutil.show

/**
 * The binding holds every view this component touches: root, pkEntry, gameCard, pkTypeIcon,
 * pkTypeName, netBackView and timerText.
 */
class RoomCyriVanComp(lifecycleOwner: LifecycleOwner, val binding: RoomGamePkBinding) : ViewComponent(lifecycleOwner) {

    /**
     * Cached show configs, null until the first lookup succeeds for that game. If the lookup's map
     * lacks the key, the field stays null and the next tap queries again.
     */
    private var teenPattiInfo: GameInfo? = null
    private var russianRouletteInfo: GameInfo? = null
    private var fishingInfo: GameInfo? = null

    /**
     * The PK view model may be null, and every use goes through ?. so that with no model none of
     * its observers are registered and close or result actions do nothing.
     */
    private val cyriVanViewModel by lazyAssociated { PKServiceManager.getCyriVanViewModel(viewModelStoreOwner) }
    private val deviceViewModel by viewModels<RoomDeviceViewModel>(factoryProducer = RoomCyriVanCompDeviceViewModelClosure2)
    private val gameViewModel by lazyAssociated {
        GameGiftRepository.getGameController(viewModelStoreOwner)
    }
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = RoomCyriVanCompMemberViewModelClosure2)
    private val chatMessageViewModel by viewModels<ChatMessageViewModel>(factoryProducer = RoomCyriVanCompChatMessageViewModelClosure2)
    private val activityViewModel by activityViewModels<CyriVanStateViewModel>()

    private val ludoViewModel by lazyAssociated {
        LudoManager.getLudoViewModel(viewModelStoreOwner)
    }

    /**
     * Runs on every user info emission and replaces the card's click listener each time, so a tap
     * always opens the game for the most recent type.
     */
    private fun setPKType(type: Int) {
        binding.pkTypeIcon.setImageResource(pkIconRes(type))
        binding.pkTypeName.text = pkTitle(type)
        binding.gameCard.setOnClickListener { onPKTypeClick(type) }
    }

    /**
     * This observer is attached with observeForever in observeViewModel, so it is not bound to the
     * lifecycle and has to be detached by hand.
     */
    private val finishedResultObserver: Observer<ArrayList<CyriVanResult>> by lazyAssociated(RoomCyriVanCompCyriVanFinishedResultObserverClosure2)

    override fun onCreate() {
        super.onCreate()
        setupViews()
        observeViewModel()
    }

    /**
     * Detaches the forever observer from the PK view model's results event.
     */
    override fun onDestroy() {
        super.onDestroy()
        cyriVanViewModel?.resultsEvent()?.removeObserver(finishedResultObserver)
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Initial visibility of the close entry: owner sees it, admin sees it only with the cyriVan
     * setting on, everyone else not; for example an admin with the setting off gets it hidden
     * until a permission or role change says otherwise.
     */
    private fun setupViews() {
        // observeViewModel runs from onCreate right after setupViews.
        observeRoleChanges()
        observeAdminPermissionChanges()
        if (memberViewModel.isCurrentUserOwner()) {
            setPKEntryVisible(true)
        } else if (memberViewModel.isCurrentUserAdmin() && RoomAdminPermissionSetting.cyriVan) {
            setPKEntryVisible(true)
        } else {
            setPKEntryVisible(false)
        }
        // A clickable root consumes touches that land on the panel instead of passing them to the
        // views beneath it.
        binding.root.isClickable = true
        DragViewUtil.attachTo(binding.root)
    }

    /**
     * Shows the panel only when PK is enabled and the approving config is ready; enabled with
     * config not ready still hides it. Each call adds a new observer on the enabled LiveData.
     */
    private fun loadData() {
        cyriVanViewModel?.pkEnabledLiveData()?.observe(lifecycleOwner) {
            if (it && approvingVersionManager.isConfigReady()) {
                binding.root.show()
            } else {
                binding.root.hide()
            }
        }
    }

    /**
     * Each emission of the admin privilege LiveData re-queries the permission setting for the
     * current user's uid and hands the result to the closure observer.
     */
    private fun observeAdminPermissionChanges() {
        chatMessageViewModel.getAdminPrivilegeLiveData().observe(lifecycleOwner) {
            chatMessageViewModel.adminPermissionSetting(ProfileManager.getMyUid())
                .observe(lifecycleOwner, RoomCyriVanCompObserveAdminPermissionChangesClosure1x1(this))
        }
    }

    /**
     * The first element of the role change pair is not used here; only the new role in second
     * decides visibility.
     */
    private fun observeRoleChanges() {
        memberViewModel.getRoleChange().observe(
            lifecycleOwner,
            Observer {
                val role = it.second
                // A role change to ADMIN shows the entry only while the admin permission setting
                // is on, like the initial check in setupViews. The owner always sees it; any
                // other role hides it.
                when (role) {
                    MemberRoomRole.ADMIN -> {
                        setPKEntryVisible(RoomAdminPermissionSetting.cyriVan)
                    }
                    else -> {
                        setPKEntryVisible(memberViewModel.isCurrentUserOwner())
                    }
                }
            }
        )
    }

    /**
     * Registers every PK observer on the shared view model, plus the activity-scoped status
     * observer at the end.
     */
    private fun observeViewModel() {
        cyriVanViewModel?.apply {
            // For each game event, the enabled flag is observed again and the closure receives
            // both this component and that event.
            gameEvent().observeEvent(lifecycleOwner) { event ->
                cyriVanViewModel?.pkEnabledLiveData()?.observe(
                    lifecycleOwner,
                    RoomCyriVanCompObserveViewModelClosure1x1x1(this@RoomCyriVanComp, event)
                )
            }

            userInfoLiveData().observe(lifecycleOwner) {
                // An empty background URL falls back to the bundled PK background drawable.
                if (it.backgroundUrl().isNotEmpty()) {
                    binding.netBackView.setImageUrl(it.backgroundUrl())
                } else {
                    binding.netBackView.setActualImageResource(com.lanlatix.alrivio.room.R.drawable.game_pk_bg_ic)
                }
                setPKType(it.pkType())
            }

            // The timer value goes through formatDuration before it is shown.
            timeLiveData().observeEvent(lifecycleOwner) {
                binding.timerText.text = DateFormatter.formatDuration(it)
            }

            resultsEvent().observeEvent(lifecycleOwner) {
                // 比赛结果
                binding.root.hide()
            }

            resultsLiveData().observeForever(finishedResultObserver)
        }

        // The activity-wide status reopens the panel through loadData when true, so the enabled
        // and config checks still apply, and hides it at once when false.
        activityViewModel.cyriVanStatusLiveData().observe(lifecycleOwner) {
            if (it) {
                loadData()
            } else {
                binding.root.hide()
            }
        }
    }

    /**
     * Closing needs confirmation. Only the positive button observes closeLiveData, and the default
     * cancel just dismisses the dialog.
     */
    private fun closeCyriVan() {
        CommonDialog.CommonDialogBuilder().setMessage(ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.game_pk_sure_close)).setOnPositive {
            cyriVanViewModel?.closeLiveData()?.observe(lifecycleOwner, RoomCyriVanCompCloseCyriVanClosure1x1(this))
        }.setShowDefaultCancel(true).show(fragmentManager, "CloseGameDialog")
    }

    private fun openRouletteDialog() {
        // The router can return null for this route, and then nothing is shown.
        val roulette = Router.getFragment<BaseDialogFragment>("/game/roulette")
        roulette?.apply {
            // The room id falls back to 0 when RoomManager has none.
            arguments = Bundle().apply { putLong("extra_room_id", RoomManager.getRoomId() ?: 0L) }
            show(this@RoomCyriVanComp.fragmentManager)
        }
    }

    /**
     * Toggles only the close entry, not the whole panel.
     */
    internal fun setCyriVanEnabled(enabled: Boolean) = setPKEntryVisible(enabled)

    /**
     * Shows the ranking of the game PK [pkGameId], of the type the panel shows.
     */
    internal fun showCyriVanResult(pkGameId: String) {
        Router.getFragment<BaseDialogFragment>("/pk/game_pk/result")?.apply {
            arguments = Bundle().apply {
                putString("extra_pk_game_id", pkGameId)
                // Uses the type of the latest user info, or UNKNOW's value when no user info has
                // been emitted yet.
                putInt("extra_pk_type", cyriVanViewModel?.userInfoLiveData()?.value?.pkType() ?: PKType.UNKNOW.value)
            }
            show(this@RoomCyriVanComp.fragmentManager)
        }
    }

    /**
     * Hiding the entry also drops its listener, so a GONE entry holds no reference to
     * closeCyriVan.
     */
    private fun setPKEntryVisible(visible: Boolean) {
        binding.pkEntry.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.pkEntry.setOnClickListener {
                closeCyriVan()
            }
        } else {
            binding.pkEntry.setOnClickListener(null)
        }
    }

    private fun openGreedyPro() {
        WebDialogBuilder()
            .setHeight(ScreenUtil.screenWidth() * 1178 / 750)
            .createFragment()
            ?.showUrl(fragmentManager, H5UrlConfig.greedyProUrl())
    }

    /** 老虎机,打开web*/
    private fun openSlotPage() {
        // Nothing opens when the component has no activity.
        activity?.let {
            Router.build(it, "/web/full_screen")
                .withString("extra_url", H5UrlConfig.slotUrl())
                .start()
        }
    }

    /** 幸运礼物  打开web*/
    private fun openLuckyGiftPage() {
        activity?.let {
            Router.build(it, "/web/full_screen")
                .withString("extra_url", H5UrlConfig.luckyGiftUrl())
                .start()
        }
    }

    private fun openLuckyOrGreedy(isGreedy: Boolean) {
        // One dialog serves two games that differ only in URL. Its height for a 1080 px width is
        // 1080 * 1203 / 750 = 1732 px.
        val url = if (isGreedy) H5UrlConfig.newGreedyUrl() else H5UrlConfig.luckyFruitUrl()
        WebDialogBuilder()
            .setHeight(ScreenUtil.screenWidth() * 1203 / 750)
            .createFragment()
            ?.showUrl(fragmentManager, url)
    }

    /**
     * Only asks the ludo view model to refresh its game state; nothing is opened directly here.
     */
    private fun openLudo() {
        ludoViewModel?.refreshGameState()
    }

    private fun openPKGame(url: String?, offLineUrl: String?) {
        // Without an activity there is no context for the router, so the method returns early.
        val context = activity ?: return
        // Inside a room with the speaker on, the speaker is muted before the game opens.
        if (RoomManager.isInRoom() && !deviceViewModel.isSpeakerMuted()) {
            deviceViewModel.toggleSpeaker()
            ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_mic_seat_mute))
            // This branch falls back to offLineUrl, like the else branch below.
            Router.build(context, "/bs_web/full_screen")
                .withString("extra_url", url ?: offLineUrl)
                .start()
        } else {
            Router.build(context, "/bs_web/full_screen")
            .withString("extra_url", url ?: offLineUrl)
            .start()
        }
    }

    /**
     * The live URL goes in through setLoadingUrl, and the offline URL is paired with the roulette
     * type value; showUrl itself gets an empty string. For a 1080 px width the height is 1617 px.
     */
    private fun openRussianRoulette(url: String?, offLineUrl: String?) {
        WebDialogBuilder()
            .setHeight(ScreenUtil.screenWidth() * 1123 / 750)
            .setLoadingUrl(url)
            .setOfflineGameInfo(OfflineH5GameInfo(offLineUrl, DecorType.RUSSIAN_ROULETTE.value))
            .createFragment()
            ?.showUrl(fragmentManager, "")
    }

    /**
     * Like openRussianRoulette, but showUrl also receives the teen patti URL from H5UrlConfig. For
     * a 1080 px width the height is 1447200 / 750 = 1929 px.
     */
    private fun openTeenPatti(url: String?, offLineUrl: String?) {
        WebDialogBuilder()
            .setHeight(ScreenUtil.screenWidth() * 1340 / 750)
            .setLoadingUrl(url)
            .setOfflineGameInfo(OfflineH5GameInfo(offLineUrl, DecorType.TEEN_PATTI.value))
            .createFragment()
            ?.showUrl(fragmentManager, H5UrlConfig.teenPattiUrl())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    /**
     * The first call queries the show config and opens the game from the observer if the game is
     * available. Later calls reuse the cached config without a query. An unavailable game opens
     * nothing either way.
     */
    fun checkAndShowRussianRouletteEntry() {
        if (russianRouletteInfo == null) {
            // Each call made while the field is still null adds another observer on a fresh query.
            gameViewModel?.isGameShow(listOf(DecorType.RUSSIAN_ROULETTE.value))?.observe(lifecycleOwner) {
                russianRouletteInfo = it[DecorType.RUSSIAN_ROULETTE.value]
                if (russianRouletteInfo?.isAvailable() == true) {
                    openRussianRoulette(russianRouletteInfo?.url(), russianRouletteInfo?.offlineUrl())
                }
            }
        } else {
            if (russianRouletteInfo?.isAvailable() == true) {
                openRussianRoulette(russianRouletteInfo?.url(), russianRouletteInfo?.offlineUrl())
            }
        }
    }

    /**
     * Same lookup-then-cache flow as the roulette entry, for teen patti.
     */
    fun checkAndShowTeenPattiEntry() {
        if (teenPattiInfo == null) {
            gameViewModel?.isGameShow(listOf(DecorType.TEEN_PATTI.value))?.observe(lifecycleOwner) {
                teenPattiInfo = it[DecorType.TEEN_PATTI.value]
                if (teenPattiInfo?.isAvailable() == true) {
                    openTeenPatti(teenPattiInfo?.url(), teenPattiInfo?.offlineUrl())
                }
            }
        } else {
            if (teenPattiInfo?.isAvailable() == true) {
                openTeenPatti(teenPattiInfo?.url(), teenPattiInfo?.offlineUrl())
            }
        }
    }

    /**
     * Same lookup-then-cache flow, but fishing opens full screen through openPKGame instead of a
     * half-screen dialog.
     */
    fun checkAndShowFishingEntry() {
        if (fishingInfo == null) {
            gameViewModel?.isGameShow(listOf(DecorType.FISHING_GAME.value))?.observe(lifecycleOwner) {
                fishingInfo = it[DecorType.FISHING_GAME.value]
                if (fishingInfo?.isAvailable() == true) {
                    openPKGame(fishingInfo?.url(), fishingInfo?.offlineUrl())
                }
            }
        } else {
            if (fishingInfo?.isAvailable() == true) {
                openPKGame(fishingInfo?.url(), fishingInfo?.offlineUrl())
            }
        }
    }

    /**
     * Dispatch for a tap on the game card. A type with no branch here does nothing, even though
     * pkTitle and pkIconRes still show a generic title and icon for it.
     */
    private fun onPKTypeClick(type: Int) {
        when (type) {
            PKType.LUCKY_FRUIT.value -> {
                openLuckyOrGreedy(false)
            }
            PKType.SLOT.value -> {
                openSlotPage()
            }
            PKType.FISHING.value -> {
                checkAndShowFishingEntry()
            }
            PKType.NEW_GREEDY.value -> {
                openLuckyOrGreedy(true)
            }
            PKType.LUCKY_GIFT.value -> {
                openLuckyGiftPage()
            }
            PKType.SUPPER_WINNER.value -> {
                openRouletteDialog()
            }
            PKType.LUDO.value -> {
                openLudo()
            }
            PKType.GREEDY_PRO.value -> {
                openGreedyPro()
            }
            PKType.RUSSIAN_ROULETTE.value -> {
                checkAndShowRussianRouletteEntry()
            }
            PKType.TEEN_PATTI.value -> {
                checkAndShowTeenPattiEntry()
            }
        }
    }

    /**
     * Any type without a branch gets the generic game PK title.
     */
    private fun pkTitle(type: Int): String {
        return when (type) {
            PKType.LUCKY_FRUIT.value -> ResourceUtils.getString(R.string.common_luck_fruit)
            PKType.SLOT.value -> ResourceUtils.getString(R.string.common_slot)
            PKType.FISHING.value -> ResourceUtils.getString(R.string.common_fishing)
            PKType.TEEN_PATTI.value -> ResourceUtils.getString(R.string.common_teen_patti)
            PKType.NEW_GREEDY.value -> ResourceUtils.getString(R.string.common_greedy_lama)
            PKType.SUPPER_WINNER.value -> ResourceUtils.getString(R.string.common_supper_winner)
            PKType.LUDO.value -> ResourceUtils.getString(R.string.common_ludo)
            PKType.LUCKY_GIFT.value -> ResourceUtils.getString(R.string.common_super_gift)
            PKType.GREEDY_PRO.value -> ResourceUtils.getString(R.string.common_greedy_pro)
            PKType.RUSSIAN_ROULETTE.value -> ResourceUtils.getString(R.string.common_russian_roulette)
            else -> ResourceUtils.getString(R.string.common_game_pk)
        }
    }

    /**
     * Any type without a branch gets the generic room list game PK icon, matching the generic
     * title in pkTitle.
     */
    private fun pkIconRes(type: Int): Int {
        return when (type) {
            PKType.LUCKY_FRUIT.value -> R.drawable.common_lucky_fruit_ic
            PKType.SLOT.value -> R.drawable.common_slot_ic
            PKType.FISHING.value -> R.drawable.common_fishing_ic
            PKType.TEEN_PATTI.value -> R.drawable.common_teen_patti_ic
            PKType.NEW_GREEDY.value -> R.drawable.common_greedy_lama
            PKType.SUPPER_WINNER.value -> R.drawable.common_supper_winner_ic
            PKType.LUDO.value -> R.drawable.common_ludo_ic
            PKType.LUCKY_GIFT.value -> R.drawable.common_super_gift_ic
            PKType.GREEDY_PRO.value -> R.drawable.common_greedy_pro_ic
            PKType.RUSSIAN_ROULETTE.value -> R.drawable.common_russian_roulette_ic
            else -> R.drawable.commonui_room_list_game_pk_ic
        }
    }
}
