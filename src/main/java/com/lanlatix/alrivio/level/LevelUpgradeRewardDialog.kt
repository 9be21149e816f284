/*
 * Shows a full-height, top-anchored dialog that lists a level's reward gifts in a two-column grid
 * and lets the user claim them. The level and gift list are fields filled before the views are set
 * up. initViews loads the list into the adapter, and only when a level is present does it set the
 * titles and both buttons through updateUi. Claiming goes through the activity-scoped
 * LevelViewModel, and on success this dialog closes and a non-cancelable confirmation message
 * replaces it.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.module.level.data.LevelRewardListItem
import com.lanlatix.alrivio.level.databinding.DialogLevelUpgradeRewardBinding
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import app.decor.GridSpacingItemDecoration
import ui.toast.showFailure
import app.settings.Result2 as Resource
import binder.GiftItemViewBinder
import density.dp

class LevelUpgradeRewardDialog : BaseDialogFragment(R.layout.dialog_level_upgrade_reward) {
    private val binding by viewBinding(DialogLevelUpgradeRewardBinding::bind)

    // 由 LevelUpgradeRewardDialog_IBinder 从 arguments 注入
    var type: Int? = null

    /**
     * Gift list for the grid; it stays null when absent, and initViews turns that into an empty
     * list.
     */
    var levelRewardList: ArrayList<LevelRewardListItem>? = null

    /**
     * Scoped to the host activity, so this dialog gets the same LevelViewModel instance as any
     * other fragment of that activity that asks for it the same way.
     */
    private val levelViewModel by viewModels<LevelViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { LevelViewModelFactory() }
    )

    private var listAdapter = MultiTypeAdapter()

    override fun initViews() {
        super.initViews()
        binding.rvList.run {
            listAdapter.register(GiftItemData::class.java, GiftItemViewBinder())
            adapter = listAdapter
            layoutManager = GridLayoutManager(context, GIFT_SPAN)
            addItemDecoration(GridSpacingItemDecoration(GIFT_SPAN, 12.dp(), 12.dp(), false))
        }
        // Copies the list, so later changes to levelRewardList don't reach the adapter; a null
        // list gives an empty grid.
        listAdapter.setItems(levelRewardList?.toList() ?: emptyList())
        listAdapter.notifyDataSetChanged()
        // Without a level, updateUi never runs: the titles stay as laid out and neither button
        // gets a click listener.
        type?.let { updateUi(it) }
        binding.rvList.scheduleLayoutAnimation()
    }

    private fun updateUi(level: Int) {
        binding.tvLevelNum.text = ResourceUtils.getString(R.string.level_level_num_2, level)
        binding.tvBagTitle.text = ResourceUtils.getString(R.string.level_level_upgrade_bag_item_title, level)

        binding.btnClose.setOnClickListener {
            this@LevelUpgradeRewardDialog.dismiss()
        }

        // A tap starts a request and adds an observer bound to the view lifecycle; the button stays
        // disabled until that request fails.
        binding.btnConfirm.setOnClickListener {
            binding.btnConfirm.isEnabled = false
            levelViewModel.getLevelReward(level)
                .observe(viewLifecycleOwner) { resource ->
                    when (resource) {
                        is Resource.Success<Boolean> -> {
                            // Calls the overloaded dismiss below, which also shows the
                            // sent-message dialog; its return value is unused here.
                            this@LevelUpgradeRewardDialog.dismiss(true)
                        }
                        is Resource.Failure -> {
                            binding.btnConfirm.isEnabled = true
                            showFailure(resource)
                        }
                        else -> {}
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        // Fills type and levelRewardList from the arguments, and initViews depends on both.
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here, where the dialog's window exists, and again on each
        // restart.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明
            window.attributes = window.attributes.apply {
                gravity = Gravity.TOP
                dimAmount = 0.8f
            }
            dialog?.setCanceledOnTouchOutside(false) // 点击外部不可取消
        }
    }

    /**
     * Closes this dialog, then shows a message dialog that cannot be cancelled on the parent
     * fragment manager, and returns result unchanged.
     */
    fun dismiss(result: Boolean): Boolean {
        super.dismiss()
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.level_upgrade_reward_sended_msg))
            .setOnPositive { dismiss() }
            .setCancelable(false)
            .show(parentFragmentManager)
        return result
    }

    companion object {
        private const val GIFT_SPAN = 2
    }
}
