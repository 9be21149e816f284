/*
 * Shows new-user reward configs as a horizontal list in a centered dialog that the close button,
 * back press or an outside tap dismisses. Items come from buyNewUserRewardList when it was set,
 * which BuyNewUserRewardDialog_IBinder does from the "key_reward_list" argument, else from the
 * view model's getRewardConfigs LiveData. Both paths feed the same MultiTypeListAdapter, with one
 * binder registered for BuyNewUserRewardConfig.
 */
package com.lanlatix.alrivio.operation.buynewuserreward

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.buynewuserreward.data.BuyNewUserRewardConfig
import app.settings.Result2 as Resource
import common.fastLazy
import decoration.SpaceItemDecoration
import operationbinding.DialogBuyNewUserRewardBinding
import rewardbinder.BuyNewUserRewardItemBinder
import rewardlist.BuyNewUserRewardItemFactory
import rewardmodel.BuyNewUserRewardGroup

class BuyNewUserRewardDialog : BaseDialogFragment(R.layout.dialog_buy_new_user_reward) {

    private val binding by viewBinding(DialogBuyNewUserRewardBinding::bind)

    private val listAdapter by fastLazy {
        MultiTypeListAdapter<BuyNewUserRewardConfig>(BuyNewUserRewardItemFactory())
    }

    /**
     * Read only in initViews, so it must be set before then; later changes do not update the list.
     */
    var buyNewUserRewardList: ArrayList<BuyNewUserRewardGroup>? = null

    override fun initViews() {
        super.initViews()

        if (buyNewUserRewardList != null) {
            val configList = if (buyNewUserRewardList != null) {
                ArrayList<BuyNewUserRewardConfig>().apply {
                    // Flattens groups in order, treating null configs as empty; groups of 2 and 3
                    // configs give 5 items.
                    buyNewUserRewardList?.forEach { addAll(it.configs ?: emptyList()) }
                }
            } else null
            if (configList != null) {
                listAdapter.setList(configList)
            }
        } else {
            // Used only when no list was supplied; the observer lives with the view, and only
            // Success results with a non-null value replace the items.
            buyNewUserRewardViewModel?.getRewardConfigs()?.observe(viewLifecycleOwner) { result ->
                if (result is Resource.Success) {
                    val rewardList = result.value ?: return@observe
                    listAdapter.setList(rewardList)
                }
            }
        }
        // 设置适配器
        listAdapter.register(BuyNewUserRewardConfig::class.java, BuyNewUserRewardItemBinder())
        binding.rvReward.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(5f, 0f, 0f))
        }

        // 关闭按钮
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed 365 dp width converted to pixels; height wraps the content.
        val w = ScreenUtil.dpToPx(365f)
        window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
            // Assigning the edited attributes back applies the centered gravity and 0.7 dim.
            window.attributes = this
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * requireActivity throws if the fragment is not attached at first use; initViews touches it
     * only when no list was supplied.
     */
    private val buyNewUserRewardViewModel by fastLazy {
        OperationModule.getBuyNewUserRewardViewModel(requireActivity())
    }
}
