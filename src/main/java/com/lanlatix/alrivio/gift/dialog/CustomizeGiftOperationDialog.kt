/*
 * Shows a centered dialog that either confirms a paid change to a custom gift or lets the user
 * pick a renewal option for it, depending on the integer type set by the caller. initViews shows
 * one of two panels from customGiftConfig and, for renewal, fills a list whose first item starts
 * selected. Taps on a row come back through onMoneyInfoSelect, which moves the selected flag. The
 * confirm button calls the activity-scoped GiftViewModel, and on success refreshes the wallet and
 * dismisses. type, customGiftConfig and customGiftInfo must be set before the views are
 * initialized.
 */
package com.lanlatix.alrivio.gift.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.Result2 as Resource2
import common.createLazy as lazyFactory
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.adapter.MoneyInfoItemBinder
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.CustomizeGiftOpType
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.wallet.WalletModule
import toast.handleResult
import databinding.DialogCustomizeGiftOpBinding
import decoration.SpaceItemDecoration2
import model.MoneyInfo
import model.MoneyInfoItem

class CustomizeGiftOperationDialog : BaseDialogFragment(R.layout.dialog_customize_gift_op), MoneyInfoItemBinder.OnMoneyInfoSelectListener {

    private val binding by viewBinding(DialogCustomizeGiftOpBinding::bind)

    override val fgTag: String = "CustomizeGiftOperationDialog"

    /**
     * Set by the caller; a null type is read as 0 when opType maps it.
     */
    var type: Int? = null
    var customGiftConfig: CustomGiftConfig? = null
    var customGiftInfo: GiftInfo? = null

    /**
     * Scoped to the host activity, so this dialog shares one GiftViewModel instance with other
     * fragments that use the same owner and factory.
     */
    private val giftViewModel: GiftViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = { GiftViewModelFactory() })

    /**
     * Confirm reads the selected flag from these items, so selection changes must land on these
     * same objects.
     */
    private var listData: List<MoneyInfoItem> = listOf()
    private val listAdapter by lazyFactory { MultiTypeListAdapter<MoneyInfoItem>() }

    // Null when the type value does not match any known operation.
    private val opType: CustomizeGiftOpType?
        get() = CustomizeGiftOpType.fromType(type ?: 0)

    override fun initViews() {
        super.initViews()

        // Without a config this returns before any click listener is set, so confirm and cancel do
        // nothing.
        val config = customGiftConfig ?: return
        when (opType) {
            CustomizeGiftOpType.Modify -> {
                binding.clModify.visibility = View.VISIBLE
                binding.clPostpone.visibility = View.GONE
                val modifyPrice = config.modifyPrice
                binding.tvPrice.text = "$modifyPrice"
            }
            CustomizeGiftOpType.Postpone -> {
                binding.clModify.visibility = View.GONE
                binding.clPostpone.visibility = View.VISIBLE
                listAdapter.register(MoneyInfoItem::class.java, MoneyInfoItemBinder(this))
                binding.rvRenewal.layoutManager = LinearLayoutManager(context)
                binding.rvRenewal.adapter = listAdapter
                binding.rvRenewal.addItemDecoration(
                    SpaceItemDecoration2(
                        ScreenUtil.dp2px(6f), 0
                    )
                )
                // Each config entry becomes a MoneyInfo, and the list is sorted by id in ascending
                // order. Only the item with the lowest id starts selected, so confirm has a choice
                // even if the user taps nothing.
                val entries = config.renewalConfig.entries.map { MoneyInfo(it.key, it.value) }
                val sortedBy = entries.sortedBy { it.id }
                listData = sortedBy.map { MoneyInfoItem(it, it == sortedBy.first()) }
                listAdapter.submitList(listData)
            }
            else -> {
                // Dismissal does not stop this method, so the listeners below are still attached.
                dismiss()
            }
        }

        binding.btnConfirm.setOnClickListener {
            when (opType) {
                CustomizeGiftOpType.Modify -> {
                    val info = customGiftInfo ?: return@setOnClickListener
                    // Every emission goes through handleResult, but only a Success refreshes the
                    // wallet and leaves the dialog.
                    giftViewModel.buyUpdateCustomGift(info.id).observe(viewLifecycleOwner) {
                        it.handleResult()
                        if (it is Resource2.Success) {
                            WalletModule.refreshWallet()
                            // If the fragment has no activity, the observer returns here, so it
                            // neither navigates nor dismisses.
                            Router.build(activity ?: return@observe, "/gift/custom_gift")
                                .withParcelable("extra_custom_gift_info", customGiftInfo)
                                .start()
                            dismiss()
                        }
                    }
                }
                CustomizeGiftOpType.Postpone -> {
                    // With no selected item, or no gift id, the click is ignored.
                    val selectItem = listData.firstOrNull { it.selected } ?: return@setOnClickListener
                    val giftId = customGiftInfo?.id ?: return@setOnClickListener
                    giftViewModel.renewalCustomGift(selectItem.moneyInfo.id, giftId).observe(viewLifecycleOwner) {
                        it.handleResult()
                        if (it is Resource2.Success) {
                            WalletModule.refreshWallet()
                            // release is only called on the renewal path. The modify path
                            // navigates instead.
                            giftViewModel.release()
                            dismiss()
                        }
                    }
                }
                else -> {}
            }
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onMoneyInfoSelect(moneyInfo: MoneyInfo) {
        // This selects the tapped id and clears only the rows that were selected, so only changed
        // rows rebind. For example, if A is selected and B is tapped, A is turned off and B on,
        // and two rows are notified.
        listAdapter.getCurrentList().forEachIndexed { index, item ->
            if (item !is MoneyInfoItem) return@forEachIndexed
            if (item.moneyInfo.id == moneyInfo.id) {
                item.selected = true
                listAdapter.notifyItemChanged(index)
            } else if(item.selected) {
                item.selected = false
                listAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window is 303dp wide and wraps its height. The transparent background lets the
        // layout's own shape show, and a dim of 0.7 darkens the screen behind.
        window.setLayout(
            ScreenUtil.dp2px(303f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }
}
