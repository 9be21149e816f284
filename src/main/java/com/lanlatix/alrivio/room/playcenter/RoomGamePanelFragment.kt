/*
 * Shows a bottom sheet with a grid of room game, party and setting entrances, and sends each tap
 * to the matching web dialog, routed screen or emotion send. initViews registers one binder per
 * entry class and sets up a four-column grid. loadData asks PlayCenterViewModel for the room's
 * items and fetches the lucky-number emotion list. observeViewModel copies each delivered item
 * list into playCenterDataList before submitting it. The three onEntranceClick overloads switch on
 * the entry's type, often clearing a RoomLocalService "new" flag and disabling the entry through
 * updateEntranceState or updateEntrance, which write the changed list back to playCenterManager.
 */
package com.lanlatix.alrivio.room.playcenter

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import binder.DividerEntryBinder
import binder.FullRowEntryBinder
import binder.GameEntryBinder
import binder.PartyEntryBinder
import binder.SettingEntryBinder
import binder.TitleEntryBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.emotion.data.EmotionKind
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.data.local.RoomShowLuckyNumberLocalService
import com.lanlatix.alrivio.room.chat.dialog.LuckyNumberUseCoinDialog
import com.lanlatix.alrivio.room.data.SendEmotionScene
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterSettingType
import com.lanlatix.alrivio.room.playcenter.manager.playCenterManager
import com.lanlatix.alrivio.room.stat.RoomPlayCenterStatEvent
import webhost.HalfScreenWebBuilder as WebDialogBuilder
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import app.settings.Result2 as Resource
import common.createLazy
import h5.H5UrlConfig
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionServiceHolder
import emotionproto.EmotionIdList
import entry.DividerEntry
import entry.FullRowEntry
import entry.GameEntry
import entry.PartyEntry
import entry.SettingEntry
import entry.TitleEntry
import listener.GameEntranceClickListener
import listener.PartyEntranceClickListener
import listener.PlayCenterPanelCallback
import app.notify.LuckyNumberConfig
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem
import toast.ToastUtil
import viewmodel.PlayCenterViewModel

class RoomGamePanelFragment : BottomDialogFragment(R.layout.fragment_room_play_center_panel), PlayCenterPanelCallback,
    GameEntranceClickListener, PartyEntranceClickListener {
    companion object {
        const val TAG = "RoomPlayCenterPanelFragment"
    }

    /**
     * Reuses the companion TAG as the tag the base dialog class reads.
     */
    override val fgTag: String = TAG
    private val binding by viewBinding(RoomGamePanelFragmentBindingClosure2)
    private val listAdapter: MultiTypeListAdapter<PlayCenterItem> by createLazy(RoomGamePanelFragmentListAdapterClosure2)
    private val playCenterViewModel by viewModels<PlayCenterViewModel>(factoryProducer = RoomGamePanelFragmentPlayCenterViewModelClosure2)
    private val chatMatchViewModel by createLazy { MessageModule.getChatMatchViewModel(requireActivity()) }
    /**
     * Mirrors the list last submitted to the adapter, so the update helpers can find entries by
     * type and get adapter positions from it.
     */
    private var playCenterDataList = mutableListOf<PlayCenterItem>()
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = RoomGamePanelFragmentMemberViewModelClosure2)
    private val roomActivityViewModel by createLazy { OperationModule.getActivityViewModel(requireActivity()) }
    private val emotionViewModel by createLazy { EmotionServiceHolder.getEmotionViewModel(requireActivity()) }
    private val ludoViewModel by createLazy { LudoManager.getLudoViewModel(requireActivity()) }
    private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = RoomGamePanelFragmentAttrViewModelClosure2)
    /**
     * Stays null until luckyNumberLiveData delivers a Success. Until then, sendLuckyNumberEmotion
     * returns without sending anything.
     */
    private var luckyNumberEmotionIDList: EmotionIdList? = null
    private val deviceViewModel by viewModels<RoomDeviceViewModel>(factoryProducer = RoomGamePanelFragmentDeviceViewModelClosure2)

    override fun initViews() {
        super.initViews()
        // Each entry class needs its binder registered before any list is submitted. The game,
        // party and setting binders get this fragment so their taps reach the onEntranceClick
        // overloads.
        listAdapter.register(TitleEntry::class.java, TitleEntryBinder())
        listAdapter.register(GameEntry::class.java, GameEntryBinder(this))
        listAdapter.register(PartyEntry::class.java, PartyEntryBinder(this))
        listAdapter.register(FullRowEntry::class.java, FullRowEntryBinder())
        listAdapter.register(SettingEntry::class.java, SettingEntryBinder(this))
        listAdapter.register(DividerEntry::class.java, DividerEntryBinder())

        // Four spans per row: game and party tiles take one span each, so four fit side by side.
        // Titles, dividers, full-row and setting entries take all four spans and sit alone on a
        // row.
        val layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull guards against a position outside the current items. A missing item
                // falls to the else branch and gets a full row.
                val viewType = listAdapter.items.getOrNull(position)
                return when(viewType) {
                    is GameEntry -> {
                        1
                    }
                    is PartyEntry -> {
                        1
                    }
                    else -> {
                        4
                    }
                }
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = listAdapter
        // Without a room id the grid stays empty and no placeholder is shown.
        val roomId = RoomManager.getRoomId() ?: return
        val list = playCenterManager.getCachedDataList(roomId)
        // When the manager has no cached items for this room, a placeholder with the party title,
        // red packet and mic PK tiles is shown until the view model delivers the real list.
        if (list.isNullOrEmpty()) {
            val list = mutableListOf<PlayCenterItem>()
            list.add(TitleEntry(ResourceUtils.getString(R.string.room_party)))
            list.add(PartyEntry(RoomPlayCenterPartyType.RED_PACKET))
            list.add(PartyEntry(RoomPlayCenterPartyType.MIC_PK))
            // The placeholder is also copied into playCenterDataList, so the entrance update
            // helpers can work on it before real data arrives.
            playCenterDataList.addAll(list)
            listAdapter.submitList(list)
        }
    }

    override fun loadData() {
        super.loadData()
        val roomId = RoomManager.getRoomId() ?: return
        // Both requests need a room id, and their results arrive through the observers set up in
        // observeViewModel.
        playCenterViewModel.loadPlayCenter(roomId)
        emotionViewModel.fetchLuckyNumberEmotion()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        playCenterViewModel.playCenterItems().observe(viewLifecycleOwner) {
            // The backing list is cleared and refilled in place, so the field keeps pointing at
            // the same list the adapter was given.
            playCenterDataList.clear()
            playCenterDataList.addAll(it)
            listAdapter.submitList(playCenterDataList)
        }

        // chatMatchViewModel may be null, and then the remaining-count badge is never updated.
        chatMatchViewModel?.remainTimes?.observe(this) {
            updateChatMatchEntrance(it)
        }

        emotionViewModel.luckyNumberLiveData.observe(viewLifecycleOwner) {
            // Non-success results are ignored, so a failed fetch keeps any earlier emotion list.
            if (it is Resource.Success) {
                luckyNumberEmotionIDList = it.data
            }
        }
    }

    override fun onEntranceClick(data: GameEntry) {
        // Entrances that show a "new" marker have their RoomLocalService flag cleared and are
        // disabled in the grid before the game opens.
        when (data.type()) {
            RoomPlayCenterGameType.TEEN_PATTI -> {
                RoomLocalService.showTeenPattiNew = false
                updateEntranceState(RoomPlayCenterGameType.TEEN_PATTI, false)
                goTeenPatti(data.gameUrl(), data.gameInfo())
            }
            RoomPlayCenterGameType.LUCKY_FRUIT -> {
                goLuckyFruitPage(false)
            }
            RoomPlayCenterGameType.NEW_GREEDY -> {
                RoomLocalService.showNewGreedyNew = false
                updateEntranceState(RoomPlayCenterGameType.NEW_GREEDY, false)
                goLuckyFruitPage(true)
            }
            RoomPlayCenterGameType.RUSSIAN_ROULETTE -> {
                RoomLocalService.showRussianRouletteNew = false
                updateEntranceState(RoomPlayCenterGameType.RUSSIAN_ROULETTE, false)
                goRussianRoulette(data.gameUrl(), data.gameInfo())
            }
            RoomPlayCenterGameType.ROULETTE -> {
                showRouletteDialog()
            }
            RoomPlayCenterGameType.LUDO -> {
                startCreateLudoGame()
            }
            RoomPlayCenterGameType.SLOT -> {
                goSlotPage()
            }
            RoomPlayCenterGameType.SUPER_GIFT -> {
                goSuperGiftPage()
            }
            RoomPlayCenterGameType.GREEDY_PRO -> {
                RoomLocalService.showGreedyProNew = false
                updateEntranceState(RoomPlayCenterGameType.GREEDY_PRO, false)
                goGreedyPro()
            }
            RoomPlayCenterGameType.FISHING -> {
                updateEntranceState(RoomPlayCenterGameType.FISHING, false)
                // updateEntranceState runs before this check, so a missing fishing url still
                // disables the entry. The return leaves the method before dismiss().
                val url = data.fishingUrl() ?: return
                goBSWebView(url)
            }

            else -> Unit
        }
        // Reached by every branch except an early return, so the panel closes after the game is
        // opened.
        dismiss()
    }

    /**
     * Inside a room with the speaker on, the speaker is muted first, then the full-screen page
     * opens.
     */
    private fun goBSWebView(url: String) {
        val activity = activity ?: return
        val isInRoom = RoomManager.isInRoom()
        // Only a player who is in a room with the speaker on has it toggled off, with a toast.
        // Both branches then open the same full-screen route with the url.
        if (isInRoom && !deviceViewModel.isSpeakerMuted()){
            deviceViewModel.toggleSpeaker()
            ToastUtil.show(ResourceUtils.getString(R.string.room_mic_seat_mute))
            Router.injector.build(activity, "/bs_web/full_screen")
                .withString("extra_url", url)
                .start()
        }else{
            Router.injector.build(activity, "/bs_web/full_screen")
                .withString("extra_url", url)
                .start()
        }
    }

    private fun goTeenPatti(title: String, info: String) {
        // The dialog height scales the screen width by 1340/750. Multiplying first keeps integer
        // precision: a 1080 px width gives 1080 * 1340 / 750 = 1929 px.
        val height = ScreenUtil.screenWidth() * 1340 / 750
        // createFragment may return null, and then nothing is shown and no error is raised.
        WebDialogBuilder().setHeight(height)
            .setLoadingUrl(title)
            .setOfflineGameInfo(OfflineH5GameInfo(info, DecorType.TEEN_PATTI.value))
            .createFragment()?.showUrl(parentFragmentManager, H5UrlConfig.teenPattiUrl())
    }

    private fun goLuckyFruitPage(isCPMode: Boolean) {
        // isCPMode picks between the two lucky fruit urls. NEW_GREEDY passes true and LUCKY_FRUIT
        // passes false.
        val url = if (isCPMode) H5UrlConfig.luckyFruitCpUrl() else H5UrlConfig.luckyFruitUrl()
        val height = ScreenUtil.screenWidth() * 1203 / 750
        WebDialogBuilder().setHeight(height).createFragment()?.showUrl(parentFragmentManager, url)
    }

    private fun goRussianRoulette(title: String, info: String) {
        val height = ScreenUtil.screenWidth() * 1123 / 750
        val url = ""
        WebDialogBuilder().setHeight(height)
            .setLoadingUrl(title)
            .setOfflineGameInfo(OfflineH5GameInfo(info, DecorType.RUSSIAN_ROULETTE.value))
            .createFragment()?.showUrl(parentFragmentManager, url)
    }

    private fun goGreedyPro() {
        val height = ScreenUtil.screenWidth() * 1178 / 750
        WebDialogBuilder().setHeight(height).createFragment()?.showUrl(parentFragmentManager, H5UrlConfig.greedyProUrl())
    }

    private fun goSlotPage() {
        val activity = activity ?: return
        Router.injector.build(activity, "/web/full_screen").withString("extra_url", H5UrlConfig.slotUrl()).start()
    }

    private fun goSuperGiftPage() {
        val activity = activity ?: return
        Router.injector.build(activity, "/web/full_screen").withString("extra_url", H5UrlConfig.superGiftUrl()).start()
    }

    private fun updateEntranceState(type: RoomPlayCenterGameType, enabled: Boolean) {
        // Takes the first GameEntry of the given type. Its index in playCenterDataList is used as
        // the adapter position, which holds because the same list was submitted to the adapter.
        val rouletteItem = playCenterDataList.firstOrNull {
            it is GameEntry && (it.type() == type)
        } as? GameEntry ?: return
        rouletteItem.setEnabled(enabled)
        val pos = playCenterDataList.indexOf(rouletteItem)
        if (pos != -1) {
            listAdapter.notifyItemChanged(pos)
            // Writes the changed list back to the manager, so the disabled state is also in the
            // manager's copy.
            playCenterManager.updatePlayCenterDataList(playCenterDataList, false)
        }
    }

    private fun showRouletteDialog() {
        val fragment = Router.injector.getFragment("/game/roulette") as BaseDialogFragment?
        fragment?.let {
            val bundle = Bundle().apply {
                // A missing room id is passed as 0.
                putLong("extra_room_id", RoomManager.getRoomId() ?: 0L)
            }
            it.arguments = bundle
            it.show(parentFragmentManager)
        }
    }

    private fun startCreateLudoGame() {
        // ludoViewModel may be null, and then the tap does nothing before the panel is dismissed.
        ludoViewModel?.refreshGameState()
    }

    override fun onEntranceClick(data: PartyEntry) {
        // Several party entrances clear their RoomLocalService "new" flag and disable every
        // matching tile through updateEntrance before the action runs.
        when (data.type()) {
            RoomPlayCenterPartyType.MIC_PK -> {
                showMicCharmPKFragment()
            }
            RoomPlayCenterPartyType.GAME_PK -> {
                RoomLocalService.showCyriVanNew = false
                updateEntrance(RoomPlayCenterPartyType.GAME_PK, false)
                showCyriVanFragment()
            }
            RoomPlayCenterPartyType.SINGLE_PK -> {
                RoomPlayCenterStatEvent.reportClick(RoomPlayCenterStatEvent.Btn.SinglePK)
                RoomLocalService.showSinglePKNew = false
                updateEntrance(RoomPlayCenterPartyType.SINGLE_PK, false)
                showCreateSinglePKDialog()
            }
            RoomPlayCenterPartyType.RED_PACKET -> {
                showSendRedPacketDialog()
            }
            RoomPlayCenterPartyType.TEAM_PK -> {
                showCreateGaldeToDialog()
            }
            RoomPlayCenterPartyType.CHAT_MATCH -> {
                enterChatMatchIfNeed(data)
            }
            RoomPlayCenterPartyType.DICE -> {
                RoomLocalService.showDiceNew = false
                updateEntrance(RoomPlayCenterPartyType.DICE, false)
                sendLuckyNumberEmotion(RoomPlayCenterPartyType.DICE)
            }
            RoomPlayCenterPartyType.FINGER_GUESSING -> {
                RoomLocalService.showFingerGuessNew = false
                updateEntrance(RoomPlayCenterPartyType.FINGER_GUESSING, false)
                sendLuckyNumberEmotion(RoomPlayCenterPartyType.FINGER_GUESSING)
            }
            RoomPlayCenterPartyType.CP_ACTIVITY_TIMER -> {
                // A null activity or activity id returns before dismiss(), so the panel stays
                // open. The CP entrance branch below behaves the same way when its url or host
                // activity is missing.
                val activityId = data.activity()?.activityId() ?: return
                roomActivityViewModel?.removeUser(activityId)
            }
            RoomPlayCenterPartyType.CP_ACTIVITY_ENTRANCE -> {
                val url = data.activity()?.url() ?: return
                val activity = activity ?: return
                // Uses the same scaling as the game dialogs: a 1080 px width gives 1080 * 870 /
                // 750 = 1252 px.
                val height = ScreenUtil.screenWidth() * 870 / 750
                WebDialogBuilder().setHeight(height).createFragment()?.showUrl(activity.supportFragmentManager, url)
            }
            RoomPlayCenterPartyType.LUCKY_NUMBER -> {
                RoomLocalService.showLuckyNumberNew = false
                updateEntrance(RoomPlayCenterPartyType.LUCKY_NUMBER, false)
                sendLuckyNumberEmotion(RoomPlayCenterPartyType.LUCKY_NUMBER)
            }
            RoomPlayCenterPartyType.WEDDING_PRIVILEGE -> {
                showWeddingPrivilegeWeb()
            }
            else -> Unit
        }
        dismiss()
    }

    override fun onEntranceClick(data: SettingEntry) {
        when (data.type()) {
            RoomPlayCenterSettingType.ROOM_SETTING -> {
                showRoomSettingDialog()
            }
            else -> Unit
        }
        dismiss()
    }

    /**
     * Opens any routed bottom sheet with the caller's arguments. A route that returns null still
     * closes this panel.
     */
    override fun showBottomDialog(path: String, bundle: Bundle?) {
        val fragment = Router.injector.getFragment(path) as BottomDialogFragment?
        fragment?.let {
            it.arguments = bundle
            it.show(parentFragmentManager)
        }
        dismiss()
    }

    private fun enterChatMatchIfNeed(item: PartyEntry) {
        // Only a count of exactly 0 shows the "come again tomorrow" dialog. Any other value,
        // negative included, opens the intent selection dialog.
        if (item.remainingCount() == 0) {
            CommonDialog.CommonDialogBuilder()
                .setHeaderIconUrl(getIOssService().getObjectUrl("/big_img/match_chat/match_no_time_dialog_head_ic.png"))
                .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.message_come_again_tomorrow))
                .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.message_run_out_match))
                .setOnPositive(RoomGamePanelFragmentEnterChatMatchIfNeedClosure)
                .build().show(parentFragmentManager, "ChatMatchOverDialog")
        } else {
            val f = Router.injector.getFragment("/chat_match/intent_select_dialog") as BaseDialogFragment?
            f?.show(parentFragmentManager)
        }
    }

    private fun sendLuckyNumberEmotion(type: RoomPlayCenterPartyType) {
        // Returns early, sending nothing, until the emotion list has loaded or when it has no
        // emotions. onEntranceClick still dismisses the panel afterwards.
        val emotionId = luckyNumberEmotionIDList ?: return
        val emotionList = emotionId.emotions() ?: return
        // Only LUCKY_NUMBER, FINGER_GUESSING and DICE map to an emotion kind. Any other type
        // returns without sending.
        val emotionKind = when (type) {
            RoomPlayCenterPartyType.LUCKY_NUMBER -> EmotionKind.LuckyNumber
            RoomPlayCenterPartyType.FINGER_GUESSING -> EmotionKind.FingerGuess
            RoomPlayCenterPartyType.DICE -> EmotionKind.Dice
            else -> return
        }
        val kind = emotionKind.kind
        val emotionInfo = emotionList.firstOrNull {
            it.kind == kind
        }
        // Requests the resources of every emotion in the list, not only the one being sent.
        emotionList.forEachIndexed { index, _ ->
            emotionViewModel.getAndDownloadEmotionRes(emotionList[index].id)
        }

        val value = attrViewModel.getConfigStringList(GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value)
        // The price comes from the first config string parsed as LuckyNumberConfig. A missing
        // config or price gives a coinValue of 0.
        val luckyNumberConfig = fromJson(value?.getOrNull(0), LuckyNumberConfig::class.java)
        val coinValue = luckyNumberConfig?.price ?: 0
        var shouldShowFirst = false
        var shouldShowNext = false
        if (coinValue > 0) {
            // The first-time dialog is due only for a paid price whose dialog has not been shown
            // before, as recorded in hadShowDialog.
            if (!RoomShowLuckyNumberLocalService.hadShowDialog) {
                shouldShowFirst = true
            }
        }
        val dialogVal = RoomShowLuckyNumberLocalService.settingCoinValue
        // A later dialog is due when the price differs from the price the user last confirmed.
        // Example: a confirmed 10 and a new price of 20 sets shouldShowNext. A price of 0 never
        // sets it.
        if (dialogVal != luckyNumberConfig?.price && luckyNumberConfig?.price != 0) {
            shouldShowNext = true
        }
        // Only the lucky-number emotion can trigger the coin dialog. Dice and finger guessing
        // always go straight to sendEmotion.
        if ((shouldShowFirst || shouldShowNext) &&
            emotionInfo?.kind == EmotionKind.LuckyNumber.kind) {
            showUserCoinDialog(emotionInfo?.id, luckyNumberConfig?.price)
        } else {
            // All three kinds are sent with the LUCKY_NUMBER scene. If no emotion of the requested
            // kind is in the list, the return skips the send and this dismiss.
            emotionViewModel.sendEmotion(
                emotionInfo?.id ?: return,
                SendEmotionScene.LUCKY_NUMBER.scene
            )
            dismiss()
        }
    }

    private fun showUserCoinDialog(emotionId: Int?, price: Int?) {
        // Runs only when the user confirms the coin dialog. It sends the emotion and stores the
        // price, so a later tap at the same price skips the price-change dialog.
        val action: () -> Unit = {
            emotionViewModel.sendEmotion(
                emotionId ?: 0,
                SendEmotionScene.LUCKY_NUMBER.scene
            )
            RoomShowLuckyNumberLocalService.settingCoinValue = price ?: 0
        }
        LuckyNumberUseCoinDialog.newInstance(action, price ?: 0).show(parentFragmentManager)
    }

    private fun showCyriVanFragment() {
        // Owners can always start. Admins can start only when RoomAdminPermissionSetting.cyriVan
        // allows it. The flag goes to the routed dialog, which is opened either way.
        val canStart = memberViewModel.isCurrentUserOwner() || (memberViewModel.isCurrentUserAdmin() &&
                RoomAdminPermissionSetting.cyriVan)
        val f = Router.injector.getFragment("/pk/game_pk/create") as BaseDialogFragment?
        f?.let {
            val bundle = Bundle().apply {
                putBoolean("room_game_pk_btn", canStart)
            }
            it.arguments = bundle
            it.show(parentFragmentManager)
        }
    }


    private fun showMicCharmPKFragment() {
        // The same owner-or-permitted-admin rule as showCyriVanFragment, using the micPK admin
        // permission.
        val canStart = memberViewModel.isCurrentUserOwner() || (memberViewModel.isCurrentUserAdmin() &&
                RoomAdminPermissionSetting.micPK)
        val f = Router.injector.getFragment("/game/mic_charm_pk/setting") as BaseDialogFragment?
        f?.let {
            val bundle = Bundle().apply {
                putBoolean("extra_can_start", canStart)
            }
            it.arguments = bundle
            it.show(parentFragmentManager)
        }
    }

    private fun updateEntrance(type: RoomPlayCenterPartyType, enabled: Boolean) {
        // Only checks that a matching entry exists in playCenterDataList. The changes below are
        // made to the adapter's items, so every PartyEntry of that type is updated and redrawn.
        val galdeToItem = playCenterDataList.firstOrNull {
            it is PartyEntry && (it.type() == type)
        } ?: return

        listAdapter.items.mapIndexedNotNull { index, item ->
            if (item is PartyEntry && item.type() == type) {
                item.setEnabled(enabled)
                index
            } else {
                null
            }
        }.forEach {
            listAdapter.notifyItemChanged(it)
        }

        // Saves the list after the in-place changes, so the manager's copy keeps the disabled
        // state.
        playCenterManager.updatePlayCenterDataList(playCenterDataList, false)

    }

    /**
     * Called by the remainTimes observer. It writes the new count into every chat match tile and
     * redraws those positions.
     */
    private fun updateChatMatchEntrance(count: Int) {
        val chatMatchItem = playCenterDataList.firstOrNull {
            it is PartyEntry && (it.type() == RoomPlayCenterPartyType.CHAT_MATCH)
        } ?: return

        listAdapter.items.mapIndexedNotNull { index, item ->
            if (item is PartyEntry && item.type() == RoomPlayCenterPartyType.CHAT_MATCH) {
                item.updateCount(count)
                index
            } else {
                null
            }
        }.forEach {
            listAdapter.notifyItemChanged(it)
        }

        playCenterManager.updatePlayCenterDataList(playCenterDataList, false)

    }

    private fun showCreateGaldeToDialog() {
        val f = Router.injector.getFragment("/pk/room_pk") as BaseDialogFragment?
        f?.let {
            val bundle = Bundle().apply {
                putLong("extra_room_id", RoomManager.getRoomId() ?: 0L)
            }
            it.arguments = bundle
            it.show(parentFragmentManager)
        }
    }

    private fun showRoomSettingDialog() {
        val f = Router.injector.getFragment("/setting/room_setting") as BaseDialogFragment?
        f?.let {
            val bundle = Bundle().apply {
                putLong("extra_room_id", RoomManager.getRoomId() ?: 0L)
            }
            it.arguments = bundle
            it.show(parentFragmentManager)
        }
    }

    private fun showSendRedPacketDialog() {
        val f = Router.injector.getFragment("/game/send_red_packet") as BottomDialogFragment?
        f?.let {
            val bundle = Bundle().apply {
                putLong("extra_room_id", RoomManager.getRoomId() ?: 0L)
            }
            it.arguments = bundle
            it.show(parentFragmentManager)
        }
    }

    private fun showCreateSinglePKDialog() {
        // When the room config restricts starting a 1v1 PK, members who are neither owner nor
        // admin get an error toast and the dialog is not opened.
        if (onPkInitiateSetting() && !memberViewModel.isCurrentUserOwnerOrAdmin()) {
            ToastUtil.showError(R.string.room_initiate_1v1_pk_tip)
            return
        }
        val f = Router.injector.getFragment("/pk/create_single_pk") as BaseDialogFragment?
        f?.let {
            val bundle = Bundle().apply {
                // The dialog receives the config value, not the user's role.
                putBoolean("room_single_pk_btn", onPkInitiateSetting())
            }
            it.arguments = bundle
            it.show(parentFragmentManager)
        }
    }

    private fun onPkInitiateSetting(): Boolean {
        // A missing config counts as off. Otherwise only a first string that parses to 1 turns the
        // setting on.
        val attrValue = attrViewModel.getConfigStringList(GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING.value) ?: return false
        return attrValue.getOrNull(0)?.toInt() == 1
    }

    override fun showLuckyNumberSetting(): Boolean {
        // Owners always see the lucky number setting. Admins see it only if
        // RoomAdminPermissionSetting.luckyNumber allows it, and every other role never does.
        return when (memberViewModel.getRoomRole(ProfileManager.getMyUid())) {
            MemberRoomRole.OWNER -> true
            MemberRoomRole.ADMIN -> RoomAdminPermissionSetting.luckyNumber
            else -> false
        }
    }

    private fun showWeddingPrivilegeWeb() {
        // The clicked flag is set even when no host activity is attached.
        RoomLocalService.clickedRoomWeddingPrivilege = true
        val activity = activity
        if (activity != null) {
            val roomId = RoomManager.getRoomId() ?: 0L
            val height = ScreenUtil.screenWidth() * 1242 / 750
            WebDialogBuilder().setHeight(height).createFragment()
                ?.showUrl(activity.supportFragmentManager, H5UrlConfig.weddingPrivilegeUrl() + roomId)
        }
        dismiss()
    }
}
