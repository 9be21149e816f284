/*
 * Serves as the common base for room mic-seat grid fragments. Subclasses supply the seat views
 * through bindSeatViews, and the base keeps them in micSeatViews keyed by seat index, wires their
 * clicks and feeds them from view model LiveData. Seat data flows from viewModel.allMicSeats into
 * each view's applyMicSeatInfo. Side features (emotions, gifts, charm PK diamonds, coins, BriroNix
 * status, theme decoration) push per-seat or per-uid updates to the same views, and the class
 * answers the seat views' member-info and device callbacks. A couple-seat feature uses two
 * neighbour tables chosen by how many seat views exist, and the isOne flag makes the first couple
 * lookup run once before later seat-list changes are handled.
 */
package com.lanlatix.alrivio.room.micseat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.room.data.MemberRoomRole
import couple.CoupleViewModel
import com.lanlatix.alrivio.emotion.viewmodel.EmotionViewModel2
import com.lanlatix.alrivio.game.viewmodel.MicCharmPKViewModel2
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.module.eldevia.EldeViaModule as EldeViaManager
import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel2
import com.lanlatix.alrivio.pk.viewmodel.CyriVanViewModel2
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.MicKickReason
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.onmic.OnMicApplicationDialog
import com.lanlatix.alrivio.room.micseat.operate.AdminEmptySeatOperationFragment
import com.lanlatix.alrivio.room.micseat.operate.OwnerEmptySeatOperateFragment
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.alrivio.theme.viewmodel.ThemeViewModel2
import memberinfo.MemberInfoLister
import device.RoomSeatLifecycle
import message.ChatMessage
import message.EmotionMessageBody
import common.LazyFactory
import app.settings.Result2 as Resource2

/**
 * SV is the concrete seat view type and VM the seat view model; viewModel is left abstract so each
 * subclass decides how it is obtained.
 */
abstract class BaseSeatsTemplate<SV : BaseSeatView, VM : BaseSeatsTemplateViewModel> :
    BaseFragment, MemberInfoLister, RoomSeatLifecycle {

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    /**
     * Its fetchOnMicMode result decides in onSeatClick whether an ordinary member's click on an
     * empty seat becomes an application instead of a mic-on request.
     */
    val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = BaseSeatsTemplateAttrViewModelClosure2)

    /**
     * Number of seats per row, passed to every seat view's theme decoration calls; subclasses with
     * another grid width override it.
     */
    open val numberOfColumn: Int = 4

    val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = BaseSeatsTemplateMemberViewModelClosure2)

    val chatMessageViewModel by viewModels<ChatMessageViewModel>(factoryProducer = BaseSeatsTemplateChatMessageViewModelClosure2)

    /**
     * The LazyFactory-backed view models are nullable; where one is null, its observers are never
     * attached and the member-info callbacks routed through it are never invoked.
     */
    val userDecorViewModel: UserDecorViewModel2? by LazyFactory.create(BaseSeatsTemplateUserDecorViewModelClosure2(this))

    val deviceViewModel by viewModels<RoomDeviceViewModel>(factoryProducer = BaseSeatsTemplateDeviceViewModelClosure2)

    val giftViewModel: GiftViewModel2? by LazyFactory.create(BaseSeatsTemplateGiftViewModelClosure2(this))

    val emotionViewModel: EmotionViewModel2? by LazyFactory.create(BaseSeatsTemplateEmotionViewModelClosure2(this))

    val micCharmPKViewModel: MicCharmPKViewModel2? by LazyFactory.create(BaseSeatsTemplateMicCharmPKViewModelClosure2(this))

    val briroNixViewModel: BriroNixViewModel2? by LazyFactory.create(BaseSeatsTemplateBriroNixViewModelClosure2(this))

    val cyriVanViewModel: CyriVanViewModel2? by LazyFactory.create(BaseSeatsTemplateCyriVanViewModelClosure2(this))

    abstract val viewModel: VM

    private val coupleViewModel: CoupleViewModel? by LazyFactory.create(BaseSeatsTemplateCoupleViewModelClosure2(this))

    private val themeViewModel: ThemeViewModel2? by LazyFactory.create(BaseSeatsTemplateThemeViewModelClosure2(this))

    abstract fun bindSeatViews()

    abstract fun openSuperMic(isOpen: Boolean, isDeluxeOpen: Boolean)

    abstract fun switchMicMode(oldMode: RoomMicMode, newMode: RoomMicMode)

    /**
     * Neighbour table for the 14-seat layout: each key maps to itself plus the seats beside it,
     * e.g. seat 2 → {2, 1, 3}, while row ends such as 4 have one neighbour. It applies only when
     * micSeatViews.size equals this map's size, 14.
     */
    internal val cpMap9or13: Map<Int, Set<Int>> = mapOf(
        127 to setOf(127, 9),
        9 to setOf(9, 127),
        1 to setOf(1, 2),
        2 to setOf(2, 1, 3),
        3 to setOf(3, 2, 4),
        4 to setOf(4, 3),
        5 to setOf(5, 6),
        6 to setOf(6, 5, 7),
        7 to setOf(7, 6, 8),
        8 to setOf(8, 7),
        10 to setOf(10, 11),
        11 to setOf(11, 10, 12),
        12 to setOf(12, 11, 13),
        13 to setOf(13, 12)
    )

    /**
     * Hook run before every self mic-on request from onSeatClick; the default runs the action at
     * once, and an override may delay or skip it by not calling doMicOn.
     */
    open fun checkBeforeMicOn(doMicOn: () -> Unit) {
        doMicOn()
    }

    /**
     * Neighbour table for the 22-seat layout, chosen when micSeatViews.size is 22; rows 1–5, 12–16
     * and 17–21 are chains, and 6, 7, 8, 10, 11 form one chain, e.g. 8 → {8, 7, 10}.
     */
    internal val cpMap16or21: Map<Int, Set<Int>> = mapOf(
        127 to setOf(127, 9),
        9 to setOf(9, 127),
        1 to setOf(1, 2),
        2 to setOf(2, 1, 3),
        3 to setOf(3, 2, 4),
        4 to setOf(4, 3, 5),
        5 to setOf(5, 4),
        6 to setOf(6, 7),
        7 to setOf(7, 6, 8),
        8 to setOf(8, 7, 10),
        10 to setOf(10, 8, 11),
        11 to setOf(11, 10),
        12 to setOf(12, 13),
        13 to setOf(13, 12, 14),
        14 to setOf(14, 13, 15),
        15 to setOf(15, 14, 16),
        16 to setOf(16, 15),
        17 to setOf(17, 18),
        18 to setOf(18, 17, 19),
        19 to setOf(19, 18, 20),
        20 to setOf(20, 19, 21),
        21 to setOf(21, 20)
    )

    /**
     * Filled by setSeatView under MicIndex.index; its size selects which neighbour table applies.
     */
    internal val micSeatViews = HashMap<Int, SV>()

    /**
     * bindSeatViews must run first, because initSeatEvents only adds click listeners to views
     * already in micSeatViews.
     */
    override fun initViews() {
        bindSeatViews()
        initSeatEvents()
    }

    /**
     * Reads seats from cache and then requests them again, then sets the PK diamond and coin
     * decorations to match whether those events are active.
     */
    override fun loadData() {
        viewModel.getMicSeatsInfoFromCache()
        viewModel.getMicSeatsInfo(true)
        showMicCharmPK()
        showMicCyriVan()
    }

    /**
     * A second view registered for the same index replaces the first in the map; the view also
     * gets this fragment as its member-info and device listener.
     */
    open fun setSeatView(seatIndex: MicIndex, seatView: SV) {
        seatView.index = seatIndex
        seatView.memberInfoListener = this
        seatView.deviceListener = this
        micSeatViews[seatIndex.index] = seatView
    }

    fun updateSeatViews(action: SV.() -> Unit) {
        for ((_, view) in micSeatViews) {
            view.action()
        }
    }

    /**
     * MIC_OFF has no view, so getSeatViewByUid yields null for a uid that is not seated.
     */
    fun getSeatView(index: MicIndex): SV? {
        if (index == MicIndex.MIC_OFF) return null
        return getSeatView(index.index)
    }

    fun getSeatView(index: Int): SV? {
        return micSeatViews[index]
    }

    open fun initSeatEvents() {
        micSeatViews.forEach { (_, view) ->
            view.setOnClickListener {
                onSeatClick(view)
            }
        }
    }

    fun getSeatViewByUid(uid: Long): SV? {
        val index = viewModel.getMicIndexByUid(uid)
        return getSeatView(index)
    }

    /**
     * Stays true until processCurrentMicBit first finds an occupied seat with a usable neighbour
     * uid map. While it is true, micSeats updates are ignored; once it is false, the couple room
     * lookup is never started again.
     */
    private var isOne = true

    override fun observeViewModel() {
        viewModel.operationResult.observe(viewLifecycleOwner, MicSeatOpObserver())

        // For each entry, the super mic index also opens the super mic with its deluxe flag. Seats
        // without a view are skipped, since applyMicSeatInfo is never called for them.
        viewModel.allMicSeats.observe(viewLifecycleOwner) { data ->
            data.forEach { (index, info) ->
                if (index == MicIndex.SUPER_MIC.index) {
                    openSuperMic(true, info.isMicDeluxeOpen())
                }
                val view = getSeatView(index)
                val seatInfo = view?.applyMicSeatInfo(info)
                if (seatInfo != null) {
                    // Empty seats, or seats whose uid is 0, send their neighbour set to
                    // setMicCpSetUpdates; occupied seats may start the one-time couple lookup.
                    if (seatInfo.isSeatEmpty() || seatInfo.micUid == 0L) {
                        processCurrentThreshingMicBit(seatInfo)
                    } else {
                        processCurrentMicBit(seatInfo, data)
                    }
                }
            }
        }

        viewModel.seatChanges.observe(viewLifecycleOwner) { data ->
            data.forEach {
                getSeatView(it.index)?.showSpeaking(it.speaking)
            }
        }

        viewModel.kickReason.observe(viewLifecycleOwner) {
            showMicSeatListenedDialog(it)
        }

        viewModel.micIndex.observe(viewLifecycleOwner) {
            showMicSeatInviteDialog(it)
        }

        viewModel.vipMicFlags.observe(viewLifecycleOwner) { flag ->
            openSuperMic(flag.first, flag.second)
        }

        viewModel.micModeLayout.observe(viewLifecycleOwner) { layout ->
            switchMicMode(layout.first, layout.second)
        }

        // An emotion sent from a seat carries its seat index; one sent off the seats has -1.
        emotionViewModel?.emotionNotifyLiveData?.observe(viewLifecycleOwner) {
            // The target view is found from the sender's uid, not from seatIndex.
            if (it.seatIndex < 0) return@observe
            val view = getSeatViewByUid(it.senderId) ?: return@observe
            view.playEmotion(it, true)
        }

        // A seat emotion whose animation has finished playing.
        emotionViewModel?.emotionUpdateLiveData?.observe(viewLifecycleOwner) {
            if (it.seatIndex < 0) return@observe
            // Only the sender's own client reports the result, as an EMOTION_RESULT chat message
            // with the emotion id, its result and its type.
            if (it.senderId != ProfileManager.getMyUid()) return@observe
            chatMessageViewModel.sendChatMessage(
                ChatMessage.create(
                    MessageType.EMOTION_RESULT,
                    EmotionMessageBody(it.emotionInfo.id, it.result, it.emotionInfo.type)
                )
            )
        }

        // The pair holds a seat index and the gift to play on that seat's view.
        giftViewModel?.getPositionGiftLive()?.observe(viewLifecycleOwner) {
            getSeatView(it.first)?.playTrickGift(it.second)
        }

        micCharmPKViewModel?.apply {
            // PK info turns on the diamond decoration of every seat. Per-uid diamonds then go to
            // the seat where that uid sits, and uids that are off the seats are dropped.
            infoData.observe(viewLifecycleOwner) {
                micSeatViews.values.forEach { seat ->
                    seat.setDiamondsDecorVisibility(View.VISIBLE)
                }
            }
            userDiamondsData.observe(viewLifecycleOwner) {
                it.forEach { (uid, diamonds) ->
                    getSeatViewByUid(uid)?.showDiamonds(diamonds)
                }
            }
            resultsData.observe(viewLifecycleOwner) { results ->
                micSeatViews.values.forEach { seat ->
                    seat.setDiamondsDecorVisibility(View.GONE)
                }
                // Results open the result dialog through the router with the list under
                // extra_results; nothing is shown if the route gives no fragment.
                val fragment = Router.injector.getFragment<BaseDialogFragment>("/game/mic_charm_pk/result")
                if (fragment != null) {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("extra_results", results)
                    fragment.arguments = bundle
                    fragment.show(childFragmentManager)
                }
            }
        }

        // Raw status values are converted with BriroNixStatus.fromStatus and shown only for uids
        // that currently have a seat view.
        briroNixViewModel?.getBriroNixMap()?.observe(viewLifecycleOwner) {
            it.forEach { (uid, status) ->
                getSeatViewByUid(uid)?.showBriroNixStatus(uid, BriroNixStatus.fromStatus(status))
            }
        }

        // Same show, update and hide cycle as the charm PK but for the coins decoration; the
        // result event only hides it.
        cyriVanViewModel?.apply {
            cyriVanStateEvent.observe(viewLifecycleOwner) {
                micSeatViews.values.forEach { seat ->
                    seat.setCoinsDecorVisibility(View.VISIBLE)
                }
            }

            userCoinsEvent.observe(viewLifecycleOwner) {
                it.forEach { (uid, coins) ->
                    getSeatViewByUid(uid)?.showCoins(coins)
                }
            }

            cyriVanResultEvent.observe(viewLifecycleOwner) {
                micSeatViews.values.forEach { seat ->
                    seat.setCoinsDecorVisibility(View.GONE)
                }
            }
        }

        viewModel.micSeats.observe(viewLifecycleOwner) {
            // Ignored until the first couple lookup has started, meaning isOne is false.
            if (isOne) return@observe
            micCpSeatsChangedLD(it)
        }

        themeViewModel?.themeResources?.observe(viewLifecycleOwner) { event ->
            event.decorateInfo.also { decor ->
                micSeatViews.forEach {
                    // Each seat gets its own index and numberOfColumn with the theme's decoration
                    // info, for both the seat and the avatar decoration.
                    it.value.onSeatDecoration(it.key, decor, numberOfColumn)
                    it.value.showAvatarDecoration(it.key, decor, numberOfColumn)
                }
            }
        }
    }

    /**
     * For the chosen seat, builds the list [seat of micUid, seat of coupleUid, couple level],
     * provided its index is not 0 and both uids sit inside that seat's neighbour set. Example in
     * the 14-seat layout: seat 2 holds uid 100, its couple 200 sits on seat 3, and seat 1 holds
     * 300; the uid map {300→1, 100→2, 200→3} gives [2, 3, level]. The list goes to
     * setMicCpListUpdates or setMicCpListChanges depending on the layout; with any other seat
     * count nothing is sent.
     */
    private fun micCpSeatsChangedLD(map: Map<Int, MicSeatInfo>) {
        // only the first seat that has a couple is considered
        val infos = map.keys.asSequence().map { map[it] }.filterNotNull()
            .filterNot { it.coupleUid == null }
            .take(1)
            .takeWhile { it.micIndex != 0 }
            .mapNotNull { itx -> toUidLocationMap(itx.micIndex, map)?.let { itx to it } }
            .filter { it.second.keys.contains(it.first.micUid) && it.second.keys.contains(it.first.coupleUid) }
            .mapNotNull {
                val pair1 = it.second[it.first.micUid]
                val pair2 = it.second[it.first.coupleUid]
                if (pair1 != null && pair2 != null) it.first to (pair1 to pair2) else null
            }.firstOrNull()
        if (infos != null) {
            when {
                micSeatViews.size == cpMap9or13.size -> viewModel.setMicCpListUpdates(
                    listOf(
                        infos.second.first,
                        infos.second.second,
                        infos.first.level
                    )
                )
                micSeatViews.size == cpMap16or21.size -> viewModel.setMicCpListChanges(
                    listOf(
                        infos.second.first,
                        infos.second.second,
                        infos.first.level
                    )
                )
            }
        }
    }

    private fun processCurrentMicBit(info: MicSeatInfo, map: Map<Int, MicSeatInfo>) {
        // If no neighbour uid map can be built, isOne stays true, so a later allMicSeats update
        // can try again. The first success clears isOne and observes the couple room info of that
        // seat's uid, handing the map and seat info to the closure.
        val uidLocationMap = toUidLocationMap(info.micIndex, map) ?: return
        if (!isOne) {
            return
        }
        isOne = false
        coupleViewModel?.getCoupleRoomInfo(info.micUid)?.observe(
            viewLifecycleOwner,
            BaseSeatsTemplateProcessCurrentMicBitClosure(uidLocationMap, info, this)::invoke
        )
    }

    private fun processCurrentThreshingMicBit(info: MicSeatInfo) {
        // Sends the seat's neighbour set, e.g. [5, 6] for seat 5 in the 14-seat layout; seats
        // missing from the table, or a seat count matching neither table, send nothing.
        when {
            micSeatViews.size == cpMap9or13.size && cpMap9or13.keys.contains(info.micIndex) -> viewModel.setMicCpSetUpdates(
                cpMap9or13[info.micIndex]?.toList() ?: return
            )
            micSeatViews.size == cpMap16or21.size && cpMap16or21.keys.contains(info.micIndex) -> viewModel.setMicCpSetUpdates(
                cpMap16or21[info.micIndex]?.toList() ?: return
            )
        }
    }

    /**
     * Maps each seat in the index's neighbour set to its uid, as uid → seat index. It returns null
     * unless every neighbour seat is in map, all uids are distinct (duplicate uids, two zeros
     * included, merge keys and shrink the size), and zero uids plus one stay below the set size.
     * E.g. set {2, 1, 3} with uids 100, 0, 200 passes (1 + 1 < 3), but set {1, 2} with uids 100, 0
     * fails (1 + 1 = 2).
     */
    private fun toUidLocationMap(index: Int, map: Map<Int, MicSeatInfo>): Map<Long, Int>? {
        val set = when {
            micSeatViews.size == cpMap9or13.size && cpMap9or13.keys.contains(index) -> cpMap9or13[index]
            micSeatViews.size == cpMap16or21.size && cpMap16or21.keys.contains(index) -> cpMap16or21[index]
            else -> null
        } ?: return null
        return set.map {
            val itemHost = map[it]
            if (itemHost != null) it to itemHost
            else null
        }.mapNotNull { p ->
            p?.let { it.first to it.second }
        }.associate { it.second.micUid to it.first }.run {
            // After association at most one key can be 0, so this is 0 or 1.
            val objects = keys.let { it.filter { itx -> itx == 0L }.size }
            if (size == set.size && objects + 1 < set.size) this else null
        }
    }

    private fun showMicSeatInviteDialog(index: MicIndex) {
        // An invite dialog already shown under this tag is dismissed first, so only the latest
        // invite is on screen; accept and reject both answer for the current user with the invited
        // index.
        val tag = "MicSeatInviteDialog"
        (childFragmentManager.findFragmentByTag(tag) as? CommonDialog)?.dismissAllowingStateLoss()
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.room_mic_seat_invite_tip))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_accept))
            .setOnPositive {
                viewModel.seatOperate(MicOperate.MIC_ACCEPT_INVITE, index, ProfileManager.getMyUid())
            }
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_reject))
            .setOnNegative {
                viewModel.seatOperate(MicOperate.MIC_REJECT_INVITE, index, ProfileManager.getMyUid())
            }
            .build()
        dialog.show(childFragmentManager, tag)
    }

    private fun showMicSeatListenedDialog(reason: MicKickReason?) {
        // A null or unlisted reason uses the same text as KICK_BY_OWNER; the not-prepared case
        // puts EldeViaManager.round into the message.
        val msg = when (reason) {
            MicKickReason.KICK_BY_MIC_SEAT_SCALE -> ResourceUtils.getString(R.string.room_mic_seat_listened_by_scale_change)
            MicKickReason.KICK_BY_OWNER -> ResourceUtils.getString(R.string.room_mic_seat_listened_tip)
            MicKickReason.KICK_BY_NOT_PREPARE -> ResourceUtils.getString(
                R.string.room_mic_seat_kicked_by_not_preapre,
                EldeViaManager.round.toString()
            )
            else -> ResourceUtils.getString(R.string.room_mic_seat_listened_tip)
        }
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(msg)
            .setOnPositive(BaseSeatsTemplateShowMicSeatListenedDialogClosure)
            .build()
        // Unlike the other dialogs here, this one is shown on parentFragmentManager.
        dialog.show(parentFragmentManager, "MicSeatListenedDialog")
    }

    /**
     * An occupied seat opens the member info dialog with the uid and seat index; a null
     * micSeatInfo counts as empty. On an empty seat the owner takes the owner seat directly or
     * gets the owner sheet for other seats, and an admin gets the admin sheet for any seat but the
     * owner's. Other users go through the checks below, and the click is reported only when none
     * of their early returns is hit.
     */
    open fun onSeatClick(seatView: SV) {
        val seatIndex = seatView.index
        val seatInfo = seatView.micSeatInfo
        if (seatInfo != null && !seatInfo.isSeatEmpty()) {
            // 显示用户信息
            val bundle = Bundle()
            bundle.putLong("extra_uid", seatInfo.micUid)
            bundle.putSerializable("extra_mic_seat_index", seatIndex)
            val dialog =
                RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
            dialog.arguments = bundle
            dialog.show(childFragmentManager)
        } else {
            // 空位上麦操作
            if (memberViewModel.isCurrentUserOwner()) {
                if (seatInfo != null && seatInfo.micIndex == MicIndex.OWNER.index) {
                    checkBeforeMicOn {
                        viewModel.seatOperate(MicOperate.MIC_ON, seatIndex, ProfileManager.getMyUid())
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("extra_mic_seat_index", seatIndex)
                    val dialog = OwnerEmptySeatOperateFragment::class.java.newInstance()
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager)
                }
            } else if (memberViewModel.isCurrentUserAdmin()) {
                if (seatIndex != MicIndex.OWNER) {
                    val bundle = Bundle()
                    bundle.putSerializable("extra_mic_seat_index", seatIndex)
                    val dialog = AdminEmptySeatOperationFragment::class.java.newInstance()
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager)
                }
            } else {
                if (seatInfo != null && seatInfo.micIndex == MicIndex.OWNER.index) {
                    return
                }
                if (seatInfo != null && seatInfo.isLock()) { // 麦位锁定，不能上麦
                    return
                }
                if (LevelManager.showBreakInvisibleDialog()) { // 检查用户等级是否在限制内
                    return
                }
                // A user not yet seated in an Invite-only room gets the application dialog
                // instead; one already seated goes straight to a mic-on request for this seat.
                if (!viewModel.isUidOnMic(ProfileManager.getMyUid()) && // 不是本人已经在麦位上
                    attrViewModel.fetchOnMicMode() == RoomOnMicMode.Invite // 有空麦，但是仅主持人邀请才能上麦
                ) {
                    val dialog =
                        OnMicApplicationDialog::class.java.newInstance() as BaseDialogFragment
                    dialog.arguments = null
                    dialog.show(childFragmentManager)
                    return
                } else {
                    checkBeforeMicOn {
                        viewModel.seatOperate(MicOperate.MIC_ON, seatIndex, ProfileManager.getMyUid())
                    }
                }
            }
        }
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.MIC_POS)
    }

    //region 用户信息接口实现
    override fun getMemberRole(uid: Long, callback: (MemberRoomRole) -> Unit) {
        // The role lookup is synchronous, so the callback runs before this method returns.
        callback(memberViewModel.getRoomRole(uid))
    }

    /**
     * Each call adds a new observer tied to the view lifecycle, so the callback may run on each
     * emission until the view is destroyed; the getters below work the same way.
     */
    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_SEAT)
            .observe(viewLifecycleOwner, BaseSeatsTemplateGetMemberInfoClosure(callback)::invoke)
    }

    override fun getMembersInfo(uidList: Set<Long>, callback: (Map<Long, RoomMember>) -> Unit) {
        super.getMembersInfo(uidList, callback)
    }

    override fun getAvatarFrame(uid: Long, callback: (Resource2<DecorItem?>) -> Unit) {
        // If userDecorViewModel is null, the callback is never called.
        userDecorViewModel?.getDecor(uid, DecorType.AVATAR_FRAME, true)
            ?.observe(viewLifecycleOwner, BaseSeatsTemplateGetAvatarFrameClosure(callback)::invoke)
    }

    override fun getDiamonds(uid: Long, callback: (Long) -> Unit) {
        micCharmPKViewModel?.getUserDiamonds(uid)
            ?.observe(viewLifecycleOwner, BaseSeatsTemplateGetDiamondsClosure(callback)::invoke)
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {
        briroNixViewModel?.getUserBriroNixInfo(uid, true)
            ?.observe(viewLifecycleOwner, BaseSeatsTemplateGetBriroNixStatusClosure(callback)::invoke)
    }

    override fun getCoins(uid: Long, callback: (Long) -> Unit) {
        cyriVanViewModel?.getCoinsLiveData(uid)
            ?.observe(viewLifecycleOwner, BaseSeatsTemplateGetCoinsClosure(callback)::invoke)
    }

    //endregion

    //region 用户设备接口实现
    override fun isUserMute(uid: Long): Boolean {
        return deviceViewModel.isUserMuted(uid)
    }

    override fun muteUser(uid: Long, mute: Boolean) {
        deviceViewModel.muteUser(uid, mute)
    }
    //endregion

    private fun showMicCharmPK() {
        // Sets every seat's diamond decoration from whether the PK is active now, then requests
        // the PK info from the view model.
        if (micCharmPKViewModel?.isMicCharmPKActive() == true) {
            micSeatViews.values.forEach { seat ->
                seat.setDiamondsDecorVisibility(View.VISIBLE)
            }
        } else {
            micSeatViews.values.forEach { seat ->
                seat.setDiamondsDecorVisibility(View.GONE)
            }
        }
        micCharmPKViewModel?.getMicCharmPKInfo()
    }

    private fun showMicCyriVan() {
        // Coins counterpart of showMicCharmPK: the decoration follows isCyriVanActive, then
        // refreshCyriVan is requested.
        if (cyriVanViewModel?.isCyriVanActive() == true) {
            micSeatViews.values.forEach { seat ->
                seat.setCoinsDecorVisibility(View.VISIBLE)
            }
        } else {
            micSeatViews.values.forEach { seat ->
                seat.setCoinsDecorVisibility(View.GONE)
            }
        }
        cyriVanViewModel?.refreshCyriVan()
    }
}
