/*
 * A bottom sheet that lists the room's microphone layouts, marks the one in use and asks the seat
 * view model to switch layouts when a row is tapped. initViews shows the three default layouts at
 * once. loadData then requests the wedding allowance and the region config, which may add the
 * 20-seat layout. Each later result rebuilds micLayoutList and submits it again, putting the
 * wedding row first when it is allowed. A successful change shows a toast and closes the sheet.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binder.MicLayoutItemBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel2
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import common.createLazy
import databinding.FragmentMicLayoutSelectBinding
import listener.RoomMicLayoutItemListener
import roomitem.RoomMicLayoutItem
import toast.ToastUtil

class RoomMicLayoutSelectFragment : BottomDialogFragment(R.layout.fragment_mic_layout_select), RoomMicLayoutItemListener {

    private val binding by viewBinding(FragmentMicLayoutSelectBinding::bind)

    override val fgTag: String = "RoomMicLayoutSelectFragment"

    private val listAdapter by createLazy {
        MultiTypeListAdapter<RoomMicLayoutItem>()
    }

    /**
     * Rows now shown; every rebuild assigns a new list instead of editing this one.
     */
    private var micLayoutList = emptyList<RoomMicLayoutItem>()

    private val roomSeatViewModel by viewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    /**
     * Nullable; when null the region config is never requested, so the 20-seat row never appears.
     */
    private val userRegionConfigViewModel: UserRegionConfigViewModel2? by createLazy {
        ProfileManager.getUserRegionConfigViewModel(this)
    }

    override fun initViews() {
        super.initViews()
        // The binder gets this fragment as its listener, so row taps reach
        // onRoomMicLayoutItemClick.
        listAdapter.register(RoomMicLayoutItem::class.java, MicLayoutItemBinder(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = listAdapter
        // The second value of the mode pair is the layout; if the pair is null, no row is
        // selected.
        val mode = RoomManager.getMicModes()?.second
        // Example: with the 12-seat layout active, only the 12 row is selected among 8, 12 and 15.
        micLayoutList = defaultMicModeLayoutList.map { RoomMicLayoutItem(it, mode == it) }
        listAdapter.submitList(micLayoutList)
    }

    override fun loadData() {
        super.loadData()
        listAdapter.submitList(micLayoutList)
        // The answer arrives through weddingMicModeAllowConfigResult in observeViewModel.
        roomSeatViewModel.getWeddingMicModeAllowConfig()
        userRegionConfigViewModel?.getUserRegionConfig()?.observe(viewLifecycleOwner) {
            val mode = RoomManager.getMicModes()?.second
            val list = ArrayList<RoomMicMode>().apply { addAll(defaultMicModeLayoutList) }
            // Example: with the flag set, the rows become 8, 12, 15 and 20.
            if (it?.isMic20LayoutEnabled == true) {
                list.add(RoomMicMode.ROOM_MIC_20_LAYOUT)
            }
            // Kept so later micModeLayout updates rebuild from the same set of layouts.
            micModeLayoutList = list
            micLayoutList = list.map { item -> RoomMicLayoutItem(item, mode == item) }
            addWeddingLayout()
            listAdapter.submitList(micLayoutList, true)
        }
        // Until the region config answers, the wedding row is put in front of the defaults.
        addWeddingLayout()
        listAdapter.submitList(micLayoutList, true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        roomSeatViewModel.weddingMicModeAllowConfigResult.observeEvent(viewLifecycleOwner) {
            // Prepends the wedding row to the current list without first checking whether it is
            // already there.
            addWeddingLayout()
            listAdapter.submitList(micLayoutList, true)
        }
        roomSeatViewModel.micLayoutResult.observeEvent(viewLifecycleOwner) { result ->
            if (result.second) {
                ToastUtil.showText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_success))
                dismiss()
            } else {
                ToastUtil.showText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_failed))
            }
        }
        roomSeatViewModel.micModeLayout.observe(viewLifecycleOwner) { result ->
            if (result.first == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                dismiss()
            } else {
                micLayoutList = micModeLayoutList.map { RoomMicLayoutItem(it, result.second == it) }
            }

            val mode = result.first
            // The wedding row is selected by the room mode in result.first, not by the layout.
            if (roomSeatViewModel.isWeddingMicModeAllowed()) micLayoutList = micLayoutList.toMutableList().apply {
                add(0, RoomMicLayoutItem(RoomMicMode.ROOM_MIC_WEDDING_ROOM, mode == RoomMicMode.ROOM_MIC_WEDDING_ROOM))
            }

            listAdapter.submitList(micLayoutList, true)
        }
    }

    override fun onRoomMicLayoutItemClick(item: RoomMicLayoutItem) {
        // Tapping the row already in use does nothing.
        if(item.selected) {
            return;
        }
        // While a PK runs the change is refused with a toast; a null provider counts as not
        // running.
        if (GameGiftRepository.getGameConfigProvider(requireActivity())?.isPkRunning() == true) {
            ToastUtil.showRes(R.string.room_switch_mic_mode_when_pk)
            return
        }
        // An invisible member is asked first whether to stay invisible; the layout is not changed.
        if (LevelManager.showBreakInvisibleDialog()) {
            return
        }
        // The outcome comes back through micLayoutResult and micModeLayout.
        roomSeatViewModel.changeRoomMicLayout(item.mode)
    }

    private val defaultMicModeLayoutList = listOf(
        RoomMicMode.ROOM_MIC_8_LAYOUT,
        RoomMicMode.ROOM_MIC_12_LAYOUT,
        RoomMicMode.ROOM_MIC_15_LAYOUT,
    )

    /**
     * Stays empty until the region config arrives.
     */
    private var micModeLayoutList: ArrayList<RoomMicMode> = ArrayList()

    private fun addWeddingLayout() {
        // The wedding row is matched against the first value of the pair, unlike the other rows,
        // which use the second.
        val mode = RoomManager.getMicModes()?.first
        val allowWeddingLayout = roomSeatViewModel.isWeddingMicModeAllowed()
        if (allowWeddingLayout) micLayoutList = micLayoutList.toMutableList().apply {
            add(0, RoomMicLayoutItem(RoomMicMode.ROOM_MIC_WEDDING_ROOM, mode == RoomMicMode.ROOM_MIC_WEDDING_ROOM))
        }
    }

    companion object {
        private const val TAG = "RoomMicLayoutSelectFragment"
    }
}
