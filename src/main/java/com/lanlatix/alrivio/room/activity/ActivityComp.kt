/*
 * Drives a room's activity UI: a rotating banner of operation items and a small status entry that
 * shows whether the current activity is waiting or running, with a live elapsed-time counter. Data
 * arrives through LiveData from the activity view model. The seat map feeds the banner, CP,
 * top-family and world-cup handlers, the room info sets currentActivity and refreshes the status
 * entry, and the mic status decides whether the entry appears. Every banner rebuild puts
 * cpRankBanner first, then worldCupActivity, then the plain banners, and hands the list to
 * renderBannerList. A one-second Runnable advances the elapsed time while the activity runs and is
 * removed on destroy.
 */
package com.lanlatix.alrivio.room.activity

import app.activity.BannerInfo as OperationAdapterItem
import app.activity.CPActivityInfo as ActivityInfo
import app.activity.CPRankBannerInfo as FamilyListener
import app.activity.RoomBannerActivityInfo as ActivityBannerItem
import app.activity.TimedActivity as AnchorRepository
import app.activity.TopFamilyRoomActivityInfo as TopFamilyItem
import app.activity.WorldCupActivityInfo as WorldCupTeam
import app.activity.WorldCupBannerInfo as WorldCupActivity
import app.activity.isSameRanking
import operation.OperationAdapter
import com.lanlatix.alrivio.module.anchor.AnchorModule
import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.roomactivity.data.ActivityStatus
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.activity.stat.RoomActivityStatEvent
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Resource
import common.createLazy
import com.lanlatix.alrivio.room.databinding.RoomActivityBinding
import databinding.RoomActivityEntryBinding
import density.DensityUtils
import h5.H5UrlConfig
import router.UrlRouter
import message.ChatMessage
import message.UrlContent
import viewutil.hide
import viewutil.show

class ActivityComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RoomActivityBinding,
    private val statusBinding: RoomActivityEntryBinding? = null
) : ViewComponent(lifecycleOwner) {
    /**
     * Blocks repeat taps on the status entry while a join request is pending. It is cleared when
     * the request's LiveData emits, or right away when the status is neither running nor waiting.
     */
    private var joinInProgress: Boolean = false

    /**
     * 当前房间的活动
     */
    private var currentActivity: ActivityInfo? = null

    /**
     * 待显示入口的活动（活动ID、是否显示）
     */
    private var currentRoomState: Pair<Long, Boolean> = Pair(0L, false)

    /**
     * Created on first use and nullable, so every call site uses safe calls and skips its work
     * when the view model is absent.
     */
    private val roomActivityViewModel by createLazy {
        OperationModule.getActivityViewModel(viewModelStoreOwner)
    }
    private val chatMessageViewModel by activityViewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    private val memberViewModel by activityViewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    private val operationAdapter by createLazy { OperationAdapter() }

    /**
     * Built once so the same instance can be posted and later removed by removeCallbacks; a fresh
     * lambda on each post could never be cancelled.
     */
    private val addDurationTimerRunnable by createLazy {
        Runnable {
            tickDuration()
        }
    }
    /**
     * Plain activity banners from the latest seat-map update, kept so CP-rank and world-cup
     * refreshes can rebuild the full banner list without a new seat map.
     */
    private val bannerList = arrayListOf<ActivityBannerItem>()
    private var worldCupActivity: WorldCupActivity? = null
    private var cpRankBanner: FamilyListener? = null
    private var cpBoardEnabled = false

    override fun onCreate() {
        super.onCreate()

        initViews()
        observerViewModel()
        // Runs after the observers are registered, so the results it triggers are delivered to
        // them.
        reloadActivityData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-reposting tick so it does not keep updating views after destruction.
        cancelDurationTimer()
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the CP ranking on every resume; updateCpRankBanner returns at once unless
        // the seat map has enabled the CP board.
        updateCpRankBanner()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        reloadActivityData()
    }

    /**
     * Drops cached banners and the world-cup item, then asks the view model again with the room id
     * and the owner flag. cpRankBanner is kept, and nothing is requested when there is no room id.
     */
    private fun reloadActivityData() {
        bannerList.clear()
        worldCupActivity = null
        RoomManager.getRoomId()?.let {
            roomActivityViewModel?.setMuted(
                it,
                memberViewModel.isCurrentUserOwner()
            )
        }
    }

    private fun startDurationTimer() {
        // A single delayed post; tickDuration posts again each time, which makes the one-second
        // repeat.
        postDelayed(addDurationTimerRunnable, 1000L)
    }

    private fun observerViewModel() {
        roomActivityViewModel?.getSeatMap()?.observe(lifecycleOwner) {
            // Each config key maps to a mixed list. filterIsInstance keeps only the expected type,
            // and a missing key yields null, which each handler accepts.
            val activityList = it[GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value]
                ?.filterIsInstance<ActivityBannerItem>()
            updateBannerList(activityList)
            val cpList = it[GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value]
                ?.filterIsInstance<AnchorRepository>()
            updateCpRankList(cpList)
            val topList = it[GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value]
                ?.filterIsInstance<TopFamilyItem>()
            handleTopFamilyRoomActivity(topList)
            val worldCupList = it[GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value]
                ?.filterIsInstance<WorldCupTeam>()
            handleWorldCupActivity(worldCupList)

            // Only the presence of this key matters; its content is never read.
            if (it[GlobalConfigType.GLOBAL_CP_BOARD_ACTIVITY.value] != null) {
                cpBoardEnabled = true
                updateCpRankBanner()
            } else {
                cpBoardEnabled = false
            }
        }
        roomActivityViewModel?.getRoomInfo()?.observe(lifecycleOwner) {
            currentActivity = it
            refreshActivityStatus()
        }
        roomActivityViewModel?.getMicStatus()?.observe(lifecycleOwner) {
            // The mic-status pair carries an activity id in first.
            val activity = currentActivity
            if (activity == null) {
                // 活动信息尚未加载：先记下活动ID，再拉取活动信息
                currentRoomState = Pair(it.first, true)
                roomActivityViewModel?.fetchRoomList(RoomManager.getRoomId() ?: 0, it.first)
                return@observe
            }
            // Ignores ids of other activities and only switches the entry to visible once.
            if (activity.activityId != it.first) return@observe
            if (statusBinding?.root?.visibility == View.VISIBLE) return@observe
            statusBinding?.root?.visibility = View.VISIBLE
        }
    }

    private fun initViews() {
        with(binding.banner) {
            // Banner pages rotate every 6000 ms.
            setLoopTime(6000L)
            addBannerLifecycleObserver(lifecycleOwner)
            setIndicator(binding.indicator, false)
            setAdapter(operationAdapter)
            // FamilyListener items open the CP rank page. Any other item is opened by its url,
            // which is null when it is not an ActivityBannerItem. The anchor action is reported
            // for every such click, but the click stat only for real ActivityBannerItem items.
            setOnBannerListener { data, _ ->
                if (data is FamilyListener) {
                    openCpRankPage()
                } else {
                    UrlRouter.open(activity, (data as? ActivityBannerItem)?.url)
                    AnchorModule.reportAnchorAction(AnchorActionType.OPEN_ACTIVITY_BANNER)
                    (data as? ActivityBannerItem)?.let {
                        RoomActivityStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            page.setValue(it.url)
                        }.report()
                    }
                }
            }
        }

        statusBinding?.root?.setOnClickListener(::onActivityRootClicked)

        // Outside a room both toggles are hidden and the banner keeps its current translation.
        if (RoomManager.isInRoom()) {
            showShrunkLayout()
        } else {
            binding.enlargeIv.hide()
            binding.shrinkIv.hide()
        }
        binding.enlargeIv.setOnClickListener(::onExpandClicked)
        binding.shrinkIv.setOnClickListener(::onShrinkClicked)
    }

    /**
     * Needs no pending join, a current activity, and a room id from the join controller. A running
     * activity calls fetchMembers and a waiting one calls getMemberTimeline; the first emission of
     * either LiveData clears joinInProgress. The local callbacks ignore their argument.
     */
    private fun onActivityRootClicked(it: View) {

        fun notifyWaitingJoin(it: Any?) {
            joinInProgress = false
        }

        fun notifyRunningJoin(it: Any?) {
            joinInProgress = false
        }

        if (joinInProgress) return
        val activity = currentActivity ?: return
        val roomId = getRoomService().getJoinController().currentRoomId ?: return
        // Set before the request so taps during the request return early at the guard above.
        joinInProgress = true
        when (activity.activityStatus) {
            ActivityStatus.Running.status -> {
                roomActivityViewModel?.fetchMembers(activity.activityId, roomId)?.observe(lifecycleOwner, ::notifyRunningJoin)
            }
            ActivityStatus.Waiting.status -> {
                roomActivityViewModel?.getMemberTimeline(activity.activityId, roomId)?.observe(lifecycleOwner, ::notifyWaitingJoin)
            }
            else -> joinInProgress = false
        }
    }

    private fun onExpandClicked(it: View) {
        showExpandedLayout()
    }

    private fun onShrinkClicked(it: View) {
        showShrunkLayout()
    }

    private fun showExpandedLayout() {
        // The expanded state resets the slide offset to zero.
        binding.bannerLayout.translationX = 0f
        binding.enlargeIv.hide()
        binding.shrinkIv.show()
    }

    private fun showShrunkLayout() {
        // Slides the banner by 48 dp, to the right in left-to-right layouts and to the left in
        // RTL, so the shift is mirrored.
        val offset = if (ScreenUtil.isRtl()) -DensityUtils.dpToPx(48f).toFloat() else DensityUtils.dpToPx(48f).toFloat()
        binding.bannerLayout.translationX = offset
        binding.enlargeIv.show()
        binding.shrinkIv.hide()
    }

    /**
     * A null activity hides the entry and stops the timer. Waiting shows the entry only when
     * activityRound is above 0 or the mic status earlier recorded this activity id as pending;
     * otherwise visibility is left as it was, though the icon and text are still set. Running
     * always shows the entry, and any other status hides it.
     */
    private fun refreshActivityStatus() {
        val activity = currentActivity
        if (activity == null) {
            cancelDurationTimer()
            statusBinding?.root?.isGone = true
            return
        }
        when (activity.activityStatus) {
            ActivityStatus.Waiting.status -> {
                cancelDurationTimer()
                if (activity.activityRound > 0 || (activity.activityId == currentRoomState.first && currentRoomState.second)) {
                    statusBinding?.root?.isVisible = true
                }
                statusBinding?.statusIv?.setImageResource(R.drawable.common_start_ic)
                val waitingText = ResourceUtils.getString(R.string.common_start)
                statusBinding?.statusTv?.text = waitingText
            }
            ActivityStatus.Running.status -> {
                statusBinding?.root?.isVisible = true
                statusBinding?.statusIv?.setImageResource(R.drawable.common_stop_ic)
                // clientRoundTime is in milliseconds: 65000 becomes 65 seconds, which
                // formatElapsedTime shows as "01:05".
                val duration = DateUtils.formatElapsedTime(activity.clientRoundTime / 1000)
                statusBinding?.statusTv?.text = duration
                refreshTimerState()
            }
            else -> {
                cancelDurationTimer()
                statusBinding?.root?.isGone = true
            }
        }
    }
    /**
     * Cancels before starting so at most one tick is pending; otherwise repeated refreshes would
     * stack posts and the counter would run faster.
     */
    private fun refreshTimerState() {
        val activity = currentActivity ?: return
        if (activity.activityStatus != ActivityStatus.Running.status) {
            cancelDurationTimer()
            return
        }
        cancelDurationTimer()
        startDurationTimer()
    }

    /**
     * On Success, rebuilds only when no CP banner is cached, the data is null, or isSameRanking
     * reports a change, so an unchanged ranking does not reset the banner. Null data sets
     * cpRankBanner to null, which removes the CP item.
     */
    private fun updateCpRankBanner() {
        if (!cpBoardEnabled) return
        val family = roomActivityViewModel?.getSoundList() ?: return
        family.observe(lifecycleOwner) {
            if (it is Resource.Success) {
                val family = it.data

                if (cpRankBanner == null || family == null || !family.isSameRanking(cpRankBanner!!.rankingInfo)) {
                    cpRankBanner = family?.let { FamilyListener(it) }
                    val data = ArrayList<OperationAdapterItem>()
                    appendCpRankItem(data)
                    appendWorldCupItem(data)
                    appendBannerItems(data)

                    renderBannerList(data)
                }
            }
        }
    }

    /**
     * Replaces the cached banners with the new list; a null list leaves only the CP and world-cup
     * items, and an empty result hides the whole component.
     */
    private fun updateBannerList(activityList: List<ActivityBannerItem>?) {
        bannerList.clear()
        val data = arrayListOf<OperationAdapterItem>()
        appendCpRankItem(data)
        appendWorldCupItem(data)
        if (activityList != null) {
            bannerList.addAll(activityList)
            data.addAll(activityList)
        }
        renderBannerList(data)
    }

    /**
     * Only for the room owner, and only the first entry is checked; an active entry triggers
     * fetchRoomList with room id 0 when no room id is known.
     */
    private fun updateCpRankList(cpList: List<AnchorRepository>?) {
        if (memberViewModel.isCurrentUserOwner()) {
            val userRank = cpList?.getOrNull(0)
            if (userRank?.isActive() == true) {
                roomActivityViewModel?.fetchRoomList(
                    RoomManager.getRoomId() ?: 0,
                    userRank.activityId
                )
            }
        }
    }

    /**
     * Keeps the items whose isNowInRange is true and turns their content into system chat
     * messages. These are added only after the user's own member info loads successfully and has
     * familyInfo.
     */
    private fun handleTopFamilyRoomActivity(torList: List<TopFamilyItem>?) {
        val topFamilyMessages = torList?.filter { it.isNowInRange() }?.map {
            ChatMessage.create(MessageType.SYSTEM, UrlContent(it.content))
        }

        if (!topFamilyMessages.isNullOrEmpty()) {
            memberViewModel.getRoomMemberInfo(ProfileManager.getMyUid(), GetProfileScene.ROOM_MEMBER).observe(lifecycleOwner) { member ->
                if (member is Resource.Success) {
                    if (member.data.familyInfo != null) {
                        chatMessageViewModel.addMessagesFiltered(topFamilyMessages, false)
                    }
                }
            }
        }
    }

    /**
     * Only the first team is sent. Each emission replaces worldCupActivity, and a null emission
     * removes the world-cup item from the rebuilt list.
     */
    private fun handleWorldCupActivity(torList: List<WorldCupTeam>?) {
        if (torList.isNullOrEmpty()) return
        roomActivityViewModel?.requestSound(torList[0], memberViewModel.isCurrentUserOwner())?.observe(lifecycleOwner) {
            val data = arrayListOf<OperationAdapterItem>()
            appendCpRankItem(data)
            worldCupActivity = it
            worldCupActivity?.let { worldCup -> data.add(worldCup) }
            appendBannerItems(data)

            renderBannerList(data)
        }
    }

    private fun appendBannerItems(data: ArrayList<OperationAdapterItem>) {
        if (bannerList.isNotEmpty()) {
            data.addAll(bannerList)
        }
    }

    private fun appendCpRankItem(data: ArrayList<OperationAdapterItem>) {
        cpRankBanner?.let {
            data.add(it)
        }
    }

    private fun appendWorldCupItem(data: ArrayList<OperationAdapterItem>) {
        worldCupActivity?.let {
            data.add(it)
        }
    }

    /**
     * An empty list hides the component's root instead of showing an empty banner; otherwise the
     * adapter's items are replaced.
     */
    private fun renderBannerList(topFamilyList: List<OperationAdapterItem>) {
        if (topFamilyList.isEmpty()) {
            binding.root.isGone = true
        } else {
            binding.root.isVisible = true
            operationAdapter.setItems(topFamilyList)
        }
    }

    private fun cancelDurationTimer() {
        removeCallbacks(addDurationTimerRunnable)
    }

    /**
     * Adds 1000 ms to clientRoundTime on the shared activity object itself, so a later
     * refreshActivityStatus on the same object shows the accumulated time. The chain stops once
     * currentActivity is null.
     */
    private fun tickDuration() {
        val activity = currentActivity ?: return
        activity.clientRoundTime = activity.clientRoundTime + 1000
        statusBinding?.statusTv?.text = DateUtils.formatElapsedTime(activity.clientRoundTime / 1000)
        startDurationTimer()
    }

    /**
     * Reports the click stat first, then opens the full-screen web route with the CP rank URL; the
     * route is skipped when activity is null.
     */
    private fun openCpRankPage() {
        RoomActivityStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            page.setValue(RoomActivityStatEvent.Page.CP_RANK)
        }.report()
        activity?.let {
            Router.build(it, "/web/full_screen")
                .withString("extra_url", H5UrlConfig.getCpRankUrl())
                .start()
        }
    }
}
