/*
 * Shows a bottom sheet for buying or renewing one good ID. It lists the ID's price options in a
 * two-column grid with one option selected, and the buy button leads through one or two
 * confirmation dialogs before asking the shared StoreViewModel to buy. goodIdInfo, hasCustomizedId
 * and isRenew are plain properties that initViews reads once for the ID text, button label and
 * list, so they must be set before it runs. Selection is held both in each GoodIdPrice's
 * isSelected flag and in currentSelectedDiscountId, and onItemClick keeps the two in step.
 */
package com.lanlatix.alrivio.store.id

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.GoodIdPrice
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import app.settings.Result2 as Resource
import common.LazyFactory
import databinding.FragmentIdBuyBinding
import app.decor.GridSpacingItemDecoration
import listitem.GoodIdPriceDiffCallback
import listitem.GoodIdPriceViewBinder
import toast.ToastUtil

class IdBuyFragment : BottomDialogFragment(R.layout.fragment_id_buy), GoodIdPriceViewBinder.OnItemClickListener {

    private val binding: FragmentIdBuyBinding by ViewBindingDelegates.viewBinding(this, FragmentIdBuyBinding::bind)

    private val adapter by LazyFactory.create { MultiTypeListAdapter<GoodIdPrice>(GoodIdPriceDiffCallback()) }

    /**
     * Scoped to the parent fragment, so the refresh requested after a successful purchase goes to
     * the same view model instance the parent uses.
     */
    private val storeViewModel: StoreViewModel by viewModels({ requireParentFragment() })

    var goodIdInfo: GoodIdInfo? = null

    /**
     * These nullable flags are only ever tested with == true, so null behaves like false.
     */
    var hasCustomizedId: Boolean? = false

    var isRenew: Boolean? = false

    /**
     * Discount id of the selected price, which onBuyClick sends; it stays null when there are no
     * prices, and then the buy button does nothing.
     */
    private var currentSelectedDiscountId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        adapter.register(GoodIdPrice::class.java, GoodIdPriceViewBinder(this))
        binding.priceList.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.priceList.adapter = adapter
        binding.priceList.addItemDecoration(
            GridSpacingItemDecoration(
                SPAN_COUNT,
                ScreenUtil.dp2px(12f),
                ScreenUtil.dp2px(12f),
                true
            )
        )
        binding.buyButton.setOnClickListener {
            onBuyClick()
        }
        binding.buyButton.text = if (isRenew == true) {
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_renew)
        } else {
            ResourceUtils.getString(R.string.store_buy)
        }

        goodIdInfo?.let { goodIdInfo ->
            binding.idText.text = goodIdInfo.goodId.toString()
            // The first price starts selected, and its discountId is recorded so the buy button
            // works without a tap on the list.
            goodIdInfo.prices.getOrNull(0)?.let {
                it.isSelected = true
            }
            currentSelectedDiscountId = goodIdInfo.prices.getOrNull(0)?.discountId
            adapter.submitList(goodIdInfo.prices)
        }
    }

    override fun onItemClick(goodIdPrice: GoodIdPrice) {
        goodIdInfo?.let { goodIdInfo ->
            val prices = goodIdInfo.prices ?: return
            currentSelectedDiscountId = goodIdPrice.discountId
            // Only prices sharing the tapped discountId end up selected, and the same list
            // instance is then resubmitted with its items changed in place.
            for (price in prices) {
                if (price.discountId == goodIdPrice.discountId) {
                    price.isSelected = true
                } else {
                    price.isSelected = false
                }
            }
            adapter.submitList(prices, true)
        }
    }

    private fun onBuyClick() {
        goodIdInfo?.let { goodIdInfo ->
            val goodIdId = goodIdInfo.goodId
            val discountId = currentSelectedDiscountId ?: return
            // Only a new purchase by someone who already has a customized ID gets the extra
            // replacement warning. For example, hasCustomizedId true with isRenew false shows that
            // warning and then the buy confirmation, while a renewal goes straight to the
            // confirmation.
            if (hasCustomizedId == true && isRenew != true) {
                // 已经拥有靓号 拦截弹窗
                val dialog = CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.store_id_replace_tip))
                    .setOnPositive {
                        startBuy(goodIdId, discountId)
                    }
                    .setShowDefaultCancel(true)
                    .build()
                dialog.show(childFragmentManager)
                return
            }
            startBuy(goodIdId, discountId)
        }
    }

    private fun startBuy(goodIdId: Long, discountId: Long) {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(if (isRenew == true) {
                ResourceUtils.getString(R.string.store_id_renew_tip)
            } else {
                ResourceUtils.getString(R.string.store_id_confirm_buy_tip)
            })
            .setOnPositive {
                // Every emitted result is toasted, but only a Success refreshes the user's good ID
                // info and closes the sheet, so a failure leaves it open for another try.
                storeViewModel.buyGoodId(goodIdId, discountId).observe(viewLifecycleOwner) {
                    ToastUtil.toastResult(it)
                    if (it is Resource.Success) {
                        storeViewModel.getMyGoodIdInfo()
                        dismiss()
                    }
                }
            }
            .setShowDefaultCancel(true)
            .build()
        dialog.show(childFragmentManager)
    }

    companion object {
        private const val SPAN_COUNT = 2
    }
}
