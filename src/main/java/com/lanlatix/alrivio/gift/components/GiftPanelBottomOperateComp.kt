/*
 * Drives the gift panel's bottom bar: a send-count picker, the wallet balance and a VIP entry.
 * onCreate wires the views, subscribes to the balance, then asks for a sync. Both requestData and
 * refreshData only start a wallet sync, and the result reaches the screen through the one balance
 * observer. The chosen count is kept in selectedCount for callers to read through
 * getSelectedCount.
 */
package com.lanlatix.alrivio.gift.components

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.qmuiteam.qmui.skin.QMUISkinManager
import common.LazyFactory
import app.settings.Result2 as Resource
import h5.H5UrlConfig
import databinding.GiftPanelBottomBinding
import density.DensityUtils as DensityUtil
import xs.Popup as BubblePopup
import xs.Popups as PopupFactory

internal class GiftPanelBottomOperateComp(lifecycleOwner: LifecycleOwner, private val binding: GiftPanelBottomBinding) :
    ViewComponent(lifecycleOwner) {
    /**
     * Every use goes through a safe call, so a null view model leaves the balance text and sync
     * untouched.
     */
    private val walletViewModel by LazyFactory.create {
        WalletModule.getWalletViewModel(viewModelStoreOwner)
    }
    /**
     * The popup lists these options in this order, so position 0 is 777.
     */
    private val countOptions = listOf(777, 77, 17, 7, 1)
    private var selectedCount = 1

    fun getSelectedCount() = selectedCount

    override fun onCreate() {
        super.onCreate()
        bindViews()
        observeData()
        requestData()
    }

    private fun bindViews() {
        // Writes the default count into the label before the user opens the picker.
        updateSelectedCount(selectedCount)
        binding.count.setOnClickListener {
            showCountPopup()
        }

        binding.countArrow.setOnClickListener {
            showCountPopup()
        }

        // If no user info is available, vipEntry keeps its layout visibility; a vipLevel above 0
        // hides it.
        val userInfo = ProfileManager.getMyUserInfo()
        userInfo?.let {
            if (it.vipLevel > 0){
                binding.vipEntry.visibility = View.GONE
            }else{
                binding.vipEntry.visibility = View.VISIBLE
            }
        }
        // VIP 入口
        binding.vipEntry.setOnClickListener {
            // Taps do nothing once the component has no activity.
            val activity = activity ?: return@setOnClickListener
            Router.build(activity, "/web/full_screen")
                .withString("extra_url", H5UrlConfig.getVipUrl())
                .start()
        }
    }

    private fun observeData() {
        // Only Success updates the text; other results leave the last balance on screen.
        walletViewModel?.getBalance()?.observe(lifecycleOwner) { balance ->
            if (balance is Resource.Success) {
                binding.balance.text = balance.data.toString()
            }
        }
    }

    fun refreshData() {
        walletViewModel?.syncBalance()
    }

    private fun requestData() {
        walletViewModel?.syncBalance()
    }

    private fun showCountPopup() {
        GiftBoardOperaStatEvent.trackBtnClick(GiftBoardOperaStatEvent.Btn.SELECT_COUNT)
        val context = context ?: return
        // The arrow stays selected while the popup is open, and the onDismiss callback clears it.
        binding.countArrow.isSelected = true
        // Declared before the builder so the item-click lambda can dismiss the popup it belongs
        // to; it is assigned before any item can be tapped.
        var popup: BubblePopup? = null
        val adapter = ArrayAdapter(context, R.layout.item_popup_list, countOptions)
        popup = PopupFactory.listPopup(
            context,
            DensityUtil.dp2px(context, 78),
            DensityUtil.dp2px(context, 180),
            adapter,
        ) { _, _, position, _ ->
            updateSelectedCount(countOptions[position])
            popup?.dismiss()
        }
            .animStyle(3)
            .preferredDirection(1)
            .shadow(true)
            .offsetY(binding.bottomLayout.height)
            .skinManager(QMUISkinManager.defaultInstance(context))
            .onDismiss {
                binding.countArrow.isSelected = false
            }
            .show(binding.count)
    }

    private fun updateSelectedCount(count: Int) {
        // Field and label are always updated together so the shown count matches what
        // getSelectedCount returns.
        selectedCount = count
        binding.count.text = count.toString()
    }
}
