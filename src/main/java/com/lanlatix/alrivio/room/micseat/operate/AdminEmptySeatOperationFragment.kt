/*
 * Shows a bottom sheet of actions for one empty mic seat and carries out whichever action is
 * tapped. loadData builds the list from several inputs: the seat's lock and mute state, the room's
 * mic mode, the admin permission flags and, in Ludo rooms, the current user's game status. The
 * caller sets micIndex before the sheet is used. The Lock, Mute and MicOn actions go through the
 * activity-scoped seat view model, and Invite opens a nested invite sheet.
 */
package com.lanlatix.alrivio.room.micseat.operate

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ludo2.LudoGameController as LudoViewModel
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.data.PlayerStatus
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.invite.SeatInviteFragment
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import operateitem.OperateItemViewBinder
import common.createLazy
import roombinding.FragmentSeatEmptyAdminOperationBinding

class AdminEmptySeatOperationFragment : BottomDialogFragment(R.layout.fragment_seat_empty_admin_operation),
    OperateItemClickListener {
    /**
     * Null is replaced by MIC_OFF through opMicIndex for seat lookups and operations, but Invite
     * forwards this raw value, which may be null.
     */
    var micIndex: MicIndex? = null
    override val fgTag: String? = TAG

    private val binding: FragmentSeatEmptyAdminOperationBinding by viewBinding(FragmentSeatEmptyAdminOperationBinding::bind)
    private val adapter: MultiTypeAdapter by createLazy {
        MultiTypeAdapter()
    }

    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }
    /**
     * When this resolves to null in a Ludo room, nothing is observed and no MicOn item is ever
     * offered.
     */
    private val ludoViewModel: LudoViewModel? by createLazy {
        LudoManager.getLudoViewModel(requireActivity())
    }
    /**
     * Scoped to this fragment, unlike seatViewModel, which is shared with the activity.
     */
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    private val opMicIndex: MicIndex
        get() = micIndex ?: MicIndex.MIC_OFF

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.rvOperate.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Passing this as the listener routes every row tap to onOperateItemClick.
            adapter.register(OperateItem::class.java, OperateItemViewBinder(this))
            recyclerView.adapter = adapter
        }
    }

    override fun loadData() {
        super.loadData()
        // A null seat info counts as unlocked and unmuted, so it offers MicOn and shows the Lock
        // and Mute labels rather than their undo forms.
        val micSeatInfo = seatViewModel.getSeatInfo(opMicIndex)
        val items = ArrayList<OperateItem>()
        // 未锁麦时才可上麦，Ludo 房间中游戏进行时不可上麦
        if (micSeatInfo?.isLock() != true) {
            // A null mode pair fails this check and falls through to the plain MicOn branch.
            if (seatViewModel.getRoomMicModes()?.first == RoomMicMode.ROOM_MIC_LUDO_ROOM) {
                // In a Ludo room the mic-on entry is added from an observer callback, which can
                // run after the adapter was filled at the end of loadData. The list is refreshed
                // then, and a MicOn already in the list is not added again.
                ludoViewModel?.getPlayerGameStatus(ProfileManager.getMyUid())?.observe(viewLifecycleOwner) { status ->
                    if (status != PlayerStatus.GAME_IN && items.none { it is OperateItem.MicOn }) {
                        // Inserting at index 0 keeps MicOn first even when it arrives after the
                        // admin items; for example, Invite, Lock, Mute becomes MicOn, Invite,
                        // Lock, Mute.
                        items.add(0, OperateItem.MicOn())
                        adapter.notifyDataSetChanged()
                    }
                }
            } else {
                items.add(OperateItem.MicOn())
            }
        }

        // Both the room-wide setting and the current user's admin role are required.
        if (RoomAdminPermissionSetting.inviteUsersToTheMic && memberViewModel.isCurrentUserAdmin()) {
            items.add(OperateItem.Invite())
        }
        // One flag gates both Lock and Mute, so they always appear together; each label shows the
        // action that reverses the seat's current state.
        if (RoomAdminPermissionSetting.bannedWheat && memberViewModel.isCurrentUserAdmin()) {
            items.add(OperateItem.Lock().apply {
                this.label = if (micSeatInfo?.isLock() == true) {
                    com.lanlatix.alrivio.R.string.common_un_lock
                } else {
                    com.lanlatix.alrivio.R.string.common_lock
                }
            })
            items.add(OperateItem.Mute().apply {
                this.label = if (micSeatInfo?.isMute() == true) {
                    com.lanlatix.alrivio.R.string.common_un_mute
                } else {
                    com.lanlatix.alrivio.R.string.common_mute
                }
            })
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onOperateItemClick(operateItem: OperateItem) {
        // While the level is limited, every item click is ignored and the sheet stays open.
        if (LevelManager.showBreakInvisibleDialog()) return
        when (operateItem) {
            is OperateItem.Invite -> {
                // 邀请上麦
                val bundle = Bundle().apply {
                    // Sends micIndex itself rather than opMicIndex, so a null index reaches the
                    // invite sheet as null.
                    putSerializable("extra_mic_seat_index", micIndex)
                }
                // Reflective creation needs a public no-argument constructor; this sheet stays
                // open underneath, because it is the host's child fragment manager.
                SeatInviteFragment::class.java.newInstance().apply {
                    arguments = bundle
                }.show(childFragmentManager)
            }
            is OperateItem.Lock -> {
                // Seat state is read again at tap time, so the toggle acts on the current lock
                // state rather than the one used for the label.
                seatViewModel.getSeatInfo(opMicIndex).also {
                    if (it?.isLock() == true) {
                        // 解锁
                        seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, opMicIndex, 0L)
                    } else {
                        // 锁
                        seatViewModel.seatOperate(MicOperate.MIC_LOCK, opMicIndex, 0L)
                    }
                }
                dismiss()
            }
            is OperateItem.Mute -> {
                // The mute state is likewise re-read, so a seat muted since loadData is unmuted
                // rather than muted again.
                seatViewModel.getSeatInfo(opMicIndex).also {
                    if (it?.isMute() == true) {
                        // 解除禁麦
                        seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, opMicIndex, 0L)
                    } else {
                        // 禁麦
                        seatViewModel.seatOperate(MicOperate.MIC_MUTE, opMicIndex, 0L)
                    }
                }
                dismiss()
            }
            is OperateItem.MicOn -> {
                // 上麦
                seatViewModel.seatOperate(
                    MicOperate.MIC_ON,
                    opMicIndex,
                    ProfileManager.getMyUid()
                )
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Also used as fgTag, so every instance of this sheet reports the same tag.
         */
        const val TAG = "AdminEmptySeatOperationFragment"
    }
}
