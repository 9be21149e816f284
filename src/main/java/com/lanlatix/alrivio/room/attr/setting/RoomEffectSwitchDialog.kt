/*
 * Shows a bottom dialog listing room effect switches, one row per type from
 * GlobalConfigSwitches.getRoomEffectTypes(), each seeded with its current state from
 * RoomAttrViewModel. initViews registers the row binder and attaches the adapter, and loadData
 * then fills it. When a row's switch is flipped, the binder calls onSwitchChanged, which sends the
 * new value through the view model and updates the matching rows once the returned result emits.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cg.GlobalConfigSwitches
import cg.RoomEffectSwitchItem
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.view.FragmentViewBindings
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import dg.DialogRoomEffectSwitchBinding
import util.LazyUtils
import vf.RoomEffectSwitchItemBinder

class RoomEffectSwitchDialog : BottomDialogFragment(R.layout.dialog_room_effect_switch), RoomEffectSwitchItemBinder.SwitchChangeListener {

    private val binding by FragmentViewBindings.viewBinding(this, DialogRoomEffectSwitchBinding::bind)
    /**
     * Scoped to this fragment, so the view model lives only as long as the dialog.
     */
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    private val listAdapter by LazyUtils.fastLazy {
        MultiTypeListAdapter<RoomEffectSwitchItem>()
    }

    override fun initViews() {
        super.initViews()
        // Passing this as the listener routes every row's switch change to onSwitchChanged.
        listAdapter.register(RoomEffectSwitchItem::class.java, RoomEffectSwitchItemBinder(this))
        binding.rvSwitch.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        val list = mutableListOf<RoomEffectSwitchItem>()
        // Rows keep the order of the returned types, and an empty result leaves the list empty.
        GlobalConfigSwitches.getRoomEffectTypes().forEach { type ->
            list.add(RoomEffectSwitchItem(type, attrViewModel.isConfigOpen(type)))
        }
        listAdapter.setData(list)
    }

    override fun onSwitchChanged(configType: GlobalConfigType, open: Boolean) {
        // The items change only when the observed result emits, so a row's stored state stays old
        // until then, and each emission repeats the update.
        attrViewModel.updateConfig(configType.value, open.toInt().toString()).observe(viewLifecycleOwner) {
            // Apply the new state to the matching items and refresh them
            listAdapter.items.forEachIndexed { index, bean ->
                if (bean is RoomEffectSwitchItem && bean.type == configType) {
                    // The item is changed in place, so notifyItemChanged is needed to rebind that
                    // row.
                    bean.isOpen = open
                    listAdapter.notifyItemChanged(index)
                }
            }
        }
    }
}
