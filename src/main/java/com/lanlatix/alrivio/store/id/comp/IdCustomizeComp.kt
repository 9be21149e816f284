/*
 * Lets the user type an ID of up to 8 characters, checks it on search, and asks StoreViewModel for
 * its sale info. The result picks one of three views: customizable with price and buy button,
 * already sold, or not sellable. Buying opens a routed bottom dialog with the ID info and a flag
 * for whether the user already owns a good ID. Listeners are bound once in onCreate.
 */
package com.lanlatix.alrivio.store.id.comp

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as DisplayUtil
import inject.InputMethodUtils as KeyboardUtil
import com.lanlatix.frame.util.DateTimeUtil as TimeUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.module.store.data.GoodAlreadySold
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.module.store.data.GoodInvalid
import com.lanlatix.alrivio.store.databinding.LayoutIdCustomizeBinding
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import app.settings.Result2 as Resource
import toast.ToastUtil
import widget.EditTextHelper

class IdCustomizeComp(lifecycleOwner: LifecycleOwner, private val binding: LayoutIdCustomizeBinding) : ViewComponent(lifecycleOwner) {

    /**
     * Created lazily through StoreViewModelFactory on first access.
     */
    private val storeViewModel by viewModels<StoreViewModel> { StoreViewModelFactory() }

    override fun onCreate() {
        super.onCreate()
        bindListeners()
    }

    private fun bindListeners() {
        binding.idEdit.addTextChangedListener(IdCustomizeLengthWatcher())

        binding.btnSearch.setOnClickListener { onSearchClick() }

        // 16 dp converted to pixels before it is passed to EditTextHelper.
        val radius16 = DisplayUtil.dp2px(16f)
        EditTextHelper.setup(binding.idEdit, radius16)
    }

    // Only afterTextChanged does work; the other callbacks go to a no-op proxy.
    private inner class IdCustomizeLengthWatcher : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {
        // Pasting 10 digits, for example, shows the limit toast and keeps the first 8. The setText
        // call fires this watcher again, but the new length is 8, so it stops there.
        override fun afterTextChanged(s: Editable) {
            val maxLength = 8
            if (s.length > maxLength) {
                ToastUtil.showToast(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_id_limit, maxLength))
                binding.idEdit.setText(s.subSequence(0, maxLength))
                // Moves the cursor to the end, because setText would otherwise reset it.
                Selection.setSelection(binding.idEdit.text, maxLength)
            }
        }
    }

    private fun onSearchClick() {
        val searchId = binding.idEdit.text.toString()
        // Empty input is ignored with no toast, and the keyboard stays open.
        if (searchId.isEmpty()) {
            return
        }
        KeyboardUtil.hideSoftInput(binding.idEdit)
        searchCustomizeId(searchId)
    }

    private fun searchCustomizeId(searchId: String) {
        // Must run before parsing, since toLongOrNull would read "0123" as 123 and lose the
        // leading zero.
        if (searchId.startsWith("0")) {
            ToastUtil.showToast(com.lanlatix.alrivio.R.string.store_id_start_with_0_tip)
            return
        }
        // Non-numeric text such as "12a" gives null.
        val searchIdLong = searchId.toLongOrNull()
        if (searchIdLong == null) {
            ToastUtil.showToast(R.string.store_id_invalid)
            return
        }
        // Each search calls the view model again and adds a new observer tied to
        // viewLifecycleOwner.
        storeViewModel.getGoodIdInfo(searchIdLong).observe(viewLifecycleOwner) {
            // Any state other than Success or Failure leaves the views unchanged.
            when(it) {
                is Resource.Success -> showCustomizable(it.data)
                is Resource.Failure -> {
                    // Failure errors of other types are ignored.
                    when(it.error) {
                        // 已售
                        is GoodAlreadySold -> showCustomized()
                        // 不可出售
                        is GoodInvalid -> showUnsellable()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the status text and hides the customizable card. It differs from showUnsellable only
     * in the string.
     */
    private fun showCustomized() {
        binding.apply {
            statusLayout.isVisible = true
            statusText.text = ResourceUtils.getString(R.string.store_id_has_been_customize)
            customizableLayout.root.isGone = true
        }
    }

    private fun showUnsellable() {
        binding.apply {
            statusLayout.isVisible = true
            statusText.text = ResourceUtils.getString(R.string.store_id_can_not_sell)
            customizableLayout.root.isGone = true
        }
    }

    private fun showCustomizable(goodIdInfo: GoodIdInfo) {
        binding.apply {
            statusLayout.isGone = true
            statusText.text = ResourceUtils.getString(R.string.store_id_can_customize)
            customizableLayout.root.isVisible = true
            customizableLayout.goodIdText.text = goodIdInfo.goodId.toString()
            // Only a price entry whose discount is 100 fills the price and duration. If there is
            // none, both texts keep their earlier values.
            goodIdInfo.prices.firstOrNull { it.discount == 100 }?.apply {
                customizableLayout.priceText.text = price.toString()
                customizableLayout.durationText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_month_num, TimeUtil.toMonths(duration))
            }
            customizableLayout.buyButton.text = ResourceUtils.getString(R.string.store_buy)
            // The listener is replaced on every result, so it captures the latest info.
            customizableLayout.buyButton.setOnClickListener { onBuyClick(goodIdInfo) }
        }
    }

    private fun onBuyClick(goodIdInfo: GoodIdInfo) {
        // If the router returns null, nothing is shown.
        val buyDialogFragment = Router.getFragment("/buy_id") as BottomDialogFragment?
        buyDialogFragment?.apply {
            arguments = Bundle().apply {
                putParcelable("extra_good_id_info", goodIdInfo)

                val newId = ProfileManager.getMyUserInfo()?.goodIdInfo
                // False when there is no current user info or the user has no good ID.
                putBoolean("extra_has_customized_id_info", newId != null)
            }
            show(this@IdCustomizeComp.fragmentManager)
        }
    }
}
