/*
 * Bottom-sheet dialog that lists IM settings as switch rows and sends each toggle to the view
 * model. Rows come from getIMSettingItems, and every list that itemsLiveData emits is handed to
 * the adapter. A toggled row calls onSwitch. That shows the host activity's loading indicator,
 * observes the LiveData returned by switch, then hides loading and toasts the result.
 */
package com.lanlatix.alrivio.setting.im

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.data.IMSettingType
import databinding.DialogSettingImBinding
import com.lanlatix.alrivio.setting.im.viewholder.IMSettingItemViewBinder
import com.lanlatix.alrivio.setting.im.viewmodel.IMSettingViewModel
import model.IMSettingItem
import toast.ToastUtil

class IMSettingDialog: BottomDialogFragment(R.layout.dialog_setting_im), IMSettingItemViewBinder.OnSwitchListener {

    private val binding by viewBinding(DialogSettingImBinding::bind)
    private val viewModel by viewModels<IMSettingViewModel>()

    private val listAdapter = MultiTypeListAdapter<IMSettingItem>()

    override fun initViews() {
        super.initViews()
        // The dialog passes itself as the binder's OnSwitchListener, so row toggles reach
        // onSwitch.
        listAdapter.register(IMSettingItem::class.java, IMSettingItemViewBinder(this))
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun loadData() {
        super.loadData()
    viewModel.getIMSettingItems()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.itemsLiveData.observe(this) {
            listAdapter.submitList(it)
        }
    }

    // Shows loading while the switch request runs, then reports its result.
    private fun doSwitchInner(type: IMSettingType, isOn: Boolean) {
        (activity as? BaseActivity)?.showLoading()

        // A new LiveData is observed on each toggle. Its observer hides loading and shows a toast
        // on every value it receives.
        viewModel.switch(type, isOn).observe(this) {
            (activity as? BaseActivity)?.hideLoading()
            ToastUtil.showResultToast(it)
        }
    }

    override fun onSwitch(type: IMSettingType, isOn: Boolean) {
        doSwitchInner(type, isOn)
    }
}
