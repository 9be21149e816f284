/*
 * Shows a bottom sheet of actions the owner can take on an empty mic seat: take the seat, invite
 * someone, lock or unlock, and mute or unmute. micIndex is filled from the fragment arguments
 * through Router.inject. loadData builds the action list from the activity-shared
 * RoomSeatViewModel's seat state. Row clicks come back through onOperateItemClick, which sends the
 * matching seat operation and closes the sheet, or opens the invite dialog.
 */
package com.lanlatix.alrivio.room.micseat.operate

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.databinding.FragmentSeatEmptyOwnerOperateBinding
import com.lanlatix.alrivio.room.micseat.invite.SeatInviteFragment
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import operateitem.OperateItemViewBinder

/**
 * 房主查看空座位时的操作面板
 */
class OwnerEmptySeatOperateFragment : BottomDialogFragment(R.layout.fragment_seat_empty_owner_operate), OperateItemClickListener {
    companion object {
        const val TAG: String = "OwnerEmptySeatOperateFragment"
    }

    override val fgTag: String = TAG

    /**
     * Seat index taken from the "extra_mic_seat_index" argument; when it is null, opMicIndex maps
     * it to MIC_OFF.
     */
    var micIndex: MicIndex? = null
    private val binding: FragmentSeatEmptyOwnerOperateBinding by viewBinding(FragmentSeatEmptyOwnerOperateBinding::bind)
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    /**
     * activityViewModels shares one RoomSeatViewModel with the hosting activity, so the seat state
     * read here is the room's.
     */
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    // Falls back to MIC_OFF when no seat index was passed in
    private val opMicIndex: MicIndex get() = micIndex ?: MicIndex.MIC_OFF

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
        binding.rvOperate.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each OperateItem row is bound by a binder that gets this fragment as its click listener,
        // so taps land in onOperateItemClick.
        adapter.register(OperateItem::class.java, OperateItemViewBinder(this))
        binding.rvOperate.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        val seatInfo = seatViewModel.getSeatInfo(opMicIndex)
        val items = mutableListOf<OperateItem>()
        // Taking the seat is offered only when the seat is not known to be locked; for example, a
        // locked seat shows Invite, Unlock and Mute or Unmute, while a null seat state still shows
        // the take-seat row.
        if (seatInfo?.isLock() != true) items.add(OperateItem.MicOn())
        items.add(OperateItem.Invite())
        // The Lock and Mute rows are always present; only their labels flip to the reverse action
        // based on the current state.
        items.add(OperateItem.Lock().apply {
            label = if (seatInfo?.isLock() == true) com.lanlatix.alrivio.R.string.common_un_lock else com.lanlatix.alrivio.R.string.common_lock
        })
        items.add(OperateItem.Mute().apply {
            label = if (seatInfo?.isMute() == true) com.lanlatix.alrivio.R.string.common_un_mute else com.lanlatix.alrivio.R.string.common_mute
        })
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun onOperateItemClick(operateItem: OperateItem) {
        when (operateItem) {
            is OperateItem.MicOn -> {
                // Only the take-seat action passes the current user's uid; lock and mute below
                // pass 0L.
                seatViewModel.seatOperate(MicOperate.MIC_ON, opMicIndex, ProfileManager.getMyUid())
                dismiss()
            }
            is OperateItem.Invite -> {
                val extra = Bundle().apply {
                    // Passes the raw micIndex, which may be null, not the MIC_OFF fallback used
                    // elsewhere.
                    putSerializable("extra_mic_seat_index", micIndex)
                }
                // Opened as a child dialog, and unlike the other actions this sheet is not
                // dismissed.
                SeatInviteFragment::class.java.newInstance().apply {
                    arguments = extra
                }.show(childFragmentManager)
            }
            is OperateItem.Lock -> {
                // Seat state is read again at click time, so the chosen operation follows the
                // current lock state even if it changed after the list was built.
                val seatInfo = seatViewModel.getSeatInfo(opMicIndex)
                if (seatInfo?.isLock() == true) {
                    seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, opMicIndex, 0L)
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_LOCK, opMicIndex, 0L)
                }
                dismiss()
            }
            is OperateItem.Mute -> {
                // Same re-read as for Lock; a null seat state is treated as unmuted and sends
                // MIC_MUTE.
                val seatInfo = seatViewModel.getSeatInfo(opMicIndex)
                if (seatInfo?.isMute() == true) {
                    seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, opMicIndex, 0L)
                } else {
                    seatViewModel.seatOperate(MicOperate.MIC_MUTE, opMicIndex, 0L)
                }
                dismiss()
            }
        }
    }
}
