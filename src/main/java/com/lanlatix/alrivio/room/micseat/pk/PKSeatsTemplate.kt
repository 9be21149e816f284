/*
 * Lays out a room's mic seats during a team PK: the owner seat, the super mic seat and twelve
 * numbered seats split into a red and a blue team. The companion object holds the team split, and
 * its checks ask PKServiceManager whether a PK is running. On creation, bindSeatViews hands each
 * seat view to the base class through setSeatView, which also makes this template the view's
 * PKListener. initViews applies the room's mic mode, loadData colours the numbered seats, and
 * observeViewModel reacts to owner, super mic and MVP changes and to couple updates shown on the
 * effect views. SeatLayoutHelper is registered in onCreate and unregistered in onDestroy, and
 * SeatBadgeUpdater is released in onDestroyView.
 */
package com.lanlatix.alrivio.room.micseat.pk

import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.pk.data.PKTeam
import com.lanlatix.alrivio.pk.viewmodel.PkViewModel
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.micseat.BaseSeatsTemplate
import com.lanlatix.alrivio.room.micseat.MicSeatFragment
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.opensource.svgaplayer.SVGAImageView
import databinding.FragmentSeatsTemplatePkBinding
import common.createLazy as lazyFactory
import pklistener.PKListener
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager
import seateffect.SeatBadgeUpdater
import seatlayout.SeatLayoutHelper

class PKSeatsTemplate : BaseSeatsTemplate<PKSeatsView, RoomSeatViewModel>(R.layout.fragment_seats_template_pk), PKListener {
    companion object {
        private const val TAG = "PKSeatsTemplate"

        /**
         * Red team seats are 1, 2, 5, 6, 9 and 10; seats 9 to 12 are only visible in the 12-seat
         * layout.
         */
        private var redTeamMicIndexList = listOf(
            MicIndex.MIC_1,
            MicIndex.MIC_2,
            MicIndex.MIC_5,
            MicIndex.MIC_6,
            MicIndex.MIC_9,
            MicIndex.MIC_10,
        )

        /**
         * Blue team seats are 3, 4, 7, 8, 11 and 12, so red and blue share no seat.
         */
        private var blueTeamMicIndexList = listOf(
            MicIndex.MIC_3,
            MicIndex.MIC_4,
            MicIndex.MIC_7,
            MicIndex.MIC_8,
            MicIndex.MIC_11,
            MicIndex.MIC_12,
        )

        fun getRedTeamMicIndexList(): List<MicIndex> {
            return redTeamMicIndexList
        }

        fun getBlueTeamMicIndexList(): List<MicIndex> {
            return blueTeamMicIndexList
        }

        /**
         * Returns the same result as isPkSeat. Owner and super mic count only when
         * PKServiceManager reports them as PK seats, and a numbered seat counts whenever a PK is
         * started. For example, MIC_7 gives true during a PK and false otherwise.
         */
        fun isPkSeatActive(micIndex: MicIndex): Boolean {
            val isPkStarted = PKServiceManager.isPkStarted()
            val isPkStart = if (!isPkStarted) false else {
                when (micIndex) {
                    MicIndex.SUPER_MIC -> PKServiceManager.isSuperMicPkSeat()
                    MicIndex.OWNER -> PKServiceManager.isOwnerPkSeat()
                    else -> getRedTeamMicIndexList().contains(micIndex) || getBlueTeamMicIndexList().contains(micIndex)
                }
            }
            return isPkStart && isPkStarted
        }

        /**
         * Whether [micIndex] is a team's seat of the team PK running in the room: the seats are the
         * teams' only while it runs (the room shows the PK seats from its start to its end).
         */
        fun isPkSeat(micIndex: MicIndex): Boolean {
            // With no PK running, every seat is false before any per-seat check is asked.
            if (!PKServiceManager.isPkStarted()) return false
            return when (micIndex) {
                MicIndex.SUPER_MIC -> PKServiceManager.isSuperMicPkSeat()
                MicIndex.OWNER -> PKServiceManager.isOwnerPkSeat()
                else -> getRedTeamMicIndexList().contains(micIndex) || getBlueTeamMicIndexList().contains(micIndex)
            }
        }
    }

    /**
     * Scoped to the activity, so this view model is the same instance that other fragments of the
     * activity get.
     */
    override val viewModel: RoomSeatViewModel by viewModels(ownerProducer = { requireActivity() })
    private val binding: FragmentSeatsTemplatePkBinding by viewBinding(FragmentSeatsTemplatePkBinding::bind)

    /**
     * May be null. Every use goes through a safe call, so with no PkViewModel the PK observers are
     * never registered and isMVP returns false.
     */
    private val pkViewModel: PkViewModel? by lazyFactory { PKServiceManager.getPkViewModel(requireActivity()) }

    /**
     * Rebuilt from the binding on each read, so it may only be read while the view exists. It
     * holds the ten seat effect views in order 1 to 10 for SeatBadgeUpdater.
     */
    private val viewList: List<SVGAImageView> get() = run {
        listOf(
            binding.seatEffect1,
            binding.seatEffect2,
            binding.seatEffect3,
            binding.seatEffect4,
            binding.seatEffect5,
            binding.seatEffect6,
            binding.seatEffect7,
            binding.seatEffect8,
            binding.seatEffect9,
            binding.seatEffect10,
        )
    }

    /**
     * Maps MicIndex.index to a team for the twelve numbered seats. Owner and super mic are absent
     * here; their halos come from the PkViewModel observers.
     */
    private val micSeatsTeamInfo = HashMap<Int, PKTeam>().apply {
        clear()
        redTeamMicIndexList.forEach { put(it.index, PKTeam.Red) }
        blueTeamMicIndexList.forEach { put(it.index, PKTeam.Blue) }
    }

    /**
     * Shows seats 9 to 12; used when the normal-mode layout is ROOM_MIC_12_LAYOUT.
     */
    private fun switchTo13MicMode() {
        binding.mic9.visibility = View.VISIBLE
        binding.mic10.visibility = View.VISIBLE
        binding.mic11.visibility = View.VISIBLE
        binding.mic12.visibility = View.VISIBLE
    }

    /**
     * Hides seats 9 to 12 with GONE; used for every other normal-mode layout.
     */
    private fun switchTo9MicMode() {
        binding.mic9.visibility = View.GONE
        binding.mic10.visibility = View.GONE
        binding.mic11.visibility = View.GONE
        binding.mic12.visibility = View.GONE
    }

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
        setSeatView(MicIndex.MIC_8, binding.mic8)

        setSeatView(MicIndex.SUPER_MIC, binding.superMic)
        // 13麦模式下的额外麦位
        setSeatView(MicIndex.MIC_9, binding.mic9)
        setSeatView(MicIndex.MIC_10, binding.mic10)
        setSeatView(MicIndex.MIC_11, binding.mic11)
        setSeatView(MicIndex.MIC_12, binding.mic12)

        // The base size is taken from mic1 and applied to all seats through SeatLayoutHelper.
        SeatLayoutHelper.setBaseSize(binding.mic1.baseSize)
    }

    fun getAllSeatsContainer(): ConstraintLayout {
        return binding.allSeatsContainer
    }

    fun getMemberSeatsContainer(): ConstraintLayout {
        return binding.memberSeatsContainer
    }

    override fun initViews() {
        super.initViews()

        // If the view model has no mode pair, the seat visibility stays as the layout file defines
        // it.
        val pair = viewModel.getRoomMicModes()
        pair?.let {
            switchMicMode(it.first, it.second)
        }
    }

    override fun isMVP(uid: Long): Boolean {
        return pkViewModel?.getMvpUid()?.value == uid
    }

    override fun loadData() {
        super.loadData()

        micSeatsTeamInfo.forEach { entry ->
            val micIndex = entry.key
            val pkTeam = entry.value
            // getSeatView can return null for an index with no bound view, in which case that halo
            // is skipped.
            getSeatView(micIndex)?.showTeamHalo(pkTeam)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // 1. 房主麦位状态更新
        pkViewModel?.getOwnerTeam()?.observe(viewLifecycleOwner) {
            getSeatView(MicIndex.OWNER.index)?.showTeamHalo(it)

            // When the owner belongs to neither team, the avatar frame for the current occupant is
            // requested again. This happens only if the seat has mic info.
            if (it == PKTeam.Neither) {
                getSeatView(MicIndex.OWNER.index)?.micSeatInfo?.let {
                    getAvatarFrame(it.micUid, PKSeatsTemplateObserveViewModelClosure1x1(this))
                }
            }
        }

        // 2. 超级麦位状态更新
        pkViewModel?.getSuperMicTeam()?.observe(viewLifecycleOwner) {
            getSeatView(MicIndex.SUPER_MIC.index)?.showTeamHalo(it)
            // Same handling as the owner seat: a Neither team triggers a new avatar frame request
            // for the super mic occupant.
            if (it == PKTeam.Neither) {
                getSeatView(MicIndex.SUPER_MIC.index)?.micSeatInfo?.let {
                    getAvatarFrame(it.micUid, PKSeatsTemplateObserveViewModelClosure2x1(this))
                }
            }
        }

        // 3. MVP用户状态更新
        pkViewModel?.getMvpUid()?.observe(viewLifecycleOwner) { newUid ->
            updateSeatViews(PKSeatsTemplateObserveViewModelClosure3x1)
            // The closure runs over all seat views first, so the MVP mark on the new user's seat
            // is applied last.
            getSeatViewByUid(newUid)?.showMVP(true)
        }

        viewModel.micCpSetUpdates.observe(viewLifecycleOwner) { list ->
            SeatBadgeUpdater.updateCpSet(list, viewList)
        }

        viewModel.micCpListUpdates.observe(viewLifecycleOwner) { list ->
            if (list.size != 3) return@observe
            // Only a list of exactly three entries is used, and its third entry is the couple id.
            // A couple with no pair avatar frame name leaves the effect views unchanged.
            val listId = list[2]
            val defaultName = AnalyticsManager.getCoupleDetail(listId)?.couplePairAvatarFrame
            if (defaultName.isNullOrEmpty()) return@observe
            SeatBadgeUpdater.updateCpList(list, viewList, defaultName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 开启监听
        SeatLayoutHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除监听
        SeatLayoutHelper.unregister()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Released with the view because viewList refers to views of this binding.
        SeatBadgeUpdater.release()
    }

    override fun openSuperMic(isOpen: Boolean, waitClose: Boolean) {
        if (isOpen) {
            binding.superMic.visibility = View.VISIBLE
        } else {
            binding.superMic.visibility = View.GONE
        }
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Non-normal modes are forwarded to the parent MicSeatFragment. If the parent is some
        // other fragment, the call does nothing.
        if (mode != RoomMicMode.ROOM_MIC_NORMAL) {
            // 非普通模式由MicSeatFragment切换
            val parent = parentFragment
            if (parent is MicSeatFragment) {
                parent.switchMicMode(mode, layout)
            }
            return
        }

        when (layout) {
            RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                switchTo13MicMode()
            }

            else -> {
                switchTo9MicMode()
            }
        }
    }

    override fun setSeatView(index: MicIndex, seatView: PKSeatsView) {
        super.setSeatView(index, seatView)

        // Set after the base class registers the view, so each bound seat reports its PK events to
        // this template.
        seatView.pkListener = this
    }
}
