/*
 * Shows room settings as a vertical list in a bottom dialog and turns each switch toggle into a
 * view-model request. The list adapter gets an item binder that calls back into this dialog,
 * loadData asks the view model for the items, and observeViewModel hands every emitted list to the
 * adapter. A toggle shows the host activity's loading indicator until the request's result
 * arrives, then hides it and toasts the result.
 */
package com.lanlatix.alrivio.setting.roomsetting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.data.RoomSettingType
import com.lanlatix.alrivio.setting.databinding.DialogSettingRoomSettingBinding
import com.lanlatix.alrivio.setting.roomsetting.viewholder.RoomSettingItemViewBinder
import com.lanlatix.alrivio.setting.roomsetting.viewmodel.RoomSettingViewModel
import model.RoomSettingItem
import toast.ToastUtil

class RoomSettingDialog : BottomDialogFragment(R.layout.dialog_setting_room_setting),
    RoomSettingItemViewBinder.OnSwitchListener {

    private val binding: DialogSettingRoomSettingBinding by viewBinding(DialogSettingRoomSettingBinding::bind)
    
    private val viewModel: RoomSettingViewModel by viewModels()

    private val listAdapter = MultiTypeListAdapter<RoomSettingItem>()

    override fun initViews() {
        super.initViews()
        // The binder receives this dialog as its switch listener, so toggles in any row reach
        // onSwitch.
        listAdapter.register(RoomSettingItem::class.java, RoomSettingItemViewBinder(this))
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun loadData() {
        super.loadData()
        viewModel.getRoomSettingItems()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.items.observe(this) {
            listAdapter.submitList(it)
        }
    }

    override fun onSwitch(type: RoomSettingType, isChecked: Boolean) {
        doSwitchInner(type, isChecked)
    }

    private fun doSwitchInner(type: RoomSettingType, isChecked: Boolean) {
        (activity as? BaseActivity)?.showLoading()
        // Each toggle gets its own result LiveData; loading is hidden only when that LiveData
        // emits.
        viewModel.switch(type, isChecked).observe(this) {
            (activity as? BaseActivity)?.hideLoading()
            ToastUtil.showResult(it)
        }
    }
}
