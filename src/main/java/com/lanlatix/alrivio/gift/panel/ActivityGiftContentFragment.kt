/*
 * Shows one tab of activity gifts in a four-column grid and keeps gift selection and combo sends
 * in step with the panel. loadData asks ActivityGiftContentViewModel for the tab's items, and the
 * observer submits them, reselects any item already flagged selected and scrolls back to the top.
 * Selection goes to the parent ActivityGiftPageFragment and to the activity-scoped GiftViewModel.
 * Send results from that shared view model drive combo state. A combo-capable success starts or
 * continues the ComboCreator and stamps the matching cell, while balance or daily-limit failures
 * clear all combo marks. List items are changed in place and then redrawn one by one by index.
 */
package com.lanlatix.alrivio.gift.panel

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.adapter.GiftItemDiffCallback
import com.lanlatix.alrivio.gift.adapter.GiftTitleViewBinder
import com.lanlatix.alrivio.gift.adapter.NormalGiftItemViewBinder
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.gift.viewmodel.ActivityGiftContentViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.gift.viewmodel.TabItemData
import com.lanlatix.alrivio.module.gift.view.OnSendGiftComboListener as SendGiftComboListener
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import combo.ComboCreator
import listener.ComboEventListener
import app.settings.Result2 as Resource2
import common.createLazy as lazyFactory
import giftbinding.ActivityGiftPageBinding
import app.gift.SendGiftParam as ComboGift
import giftitem.GiftListItem
import giftitem.GiftNormalItem
import giftitem.GiftTitleItem
import toast.handleFailure

class ActivityGiftContentFragment : BaseGiftPageFragment(R.layout.layout_activity_gift_page), ComboEventListener,
    SendGiftComboListener {

    companion object {
        private const val SPAN_COUNT = 4
        private const val SPAN_GIFT = 1
        private const val SPAN_ACTIVITY_BANNER = 3

        /**
         * The tab data is set on the new instance's field rather than passed through fragment
         * arguments.
         */
        fun create(tabItemData: TabItemData?) = ActivityGiftContentFragment().apply {
            this.tabItemData = tabItemData
        }
    }

    private var tabItemData: TabItemData? = null
    private val giftPageType = GiftPageType.ACTIVITY
    private val binding: ActivityGiftPageBinding by ViewBindingDelegates.viewBinding(this, ActivityGiftPageBinding::bind)
    /**
     * Scoped to the activity, so this fragment shares the page type, selected gift and send
     * results with whatever else uses that activity's GiftViewModel.
     */
    private val giftViewModel: GiftViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() }
    )
    private val giftContentViewModel by viewModels<ActivityGiftContentViewModel>()
    private val adapter by lazyFactory { MultiTypeListAdapter<GiftListItem>(GiftItemDiffCallback()) }
    private val comboCreator by lazyFactory { ComboCreator() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        adapter.register(GiftTitleItem::class.java, GiftTitleViewBinder())
        adapter.register(GiftNormalItem::class.java, NormalGiftItemViewBinder(this, this))
        binding.rvGiftList.layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Title rows take 3 of the 4 spans, so one gift cell can still fit beside a
                    // title, and every gift cell takes 1. A position outside the current list
                    // gives null from getOrNull, which counts as a gift span.
                    return if (adapter.getCurrentList().getOrNull(position) is GiftTitleItem) SPAN_ACTIVITY_BANNER else SPAN_GIFT
                }
            }
        }
        binding.rvGiftList.adapter = adapter
        // With no item animator, the frequent notifyItemChanged calls for selection and combo
        // updates redraw cells without the default change animation.
        binding.rvGiftList.itemAnimator = null
    }

    override fun loadData() {
        giftContentViewModel.getContentFromTabItem(tabItemData)
    }

    override fun observeViewModel() {
        giftContentViewModel.contentLiveData.observe(this@ActivityGiftContentFragment) {
            adapter.submitList(it)

            // 选中列表中已标记为选中的礼物
            val selectIndex = it.indexOfFirst { data -> if (data is GiftNormalItem) data.selected else false }
            if (selectIndex != -1) {
                val normalItem = (it[selectIndex] as GiftNormalItem)
                onGiftSelected(normalItem.giftInfo, selectIndex)
            }

            // 默认回到顶部
            binding.rvGiftList.post {
                // The post runs later, so the view may already be destroyed by then, and touching
                // the binding would fail.
                if (!isViewCreated) return@post
                binding.rvGiftList.smoothScrollToPosition(0)
            }
        }
        giftViewModel.getSendGiftResultLive().observeEvent(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    // A success with no gift, or a gift that cannot combo, changes no combo state.
                    it.data.gift?.let { gift ->
                        if (gift.canCombo()) {
                            showCombo(it.data)
                        }
                    }
                }

                is Resource2.Failure -> {
                    it.handleFailure()
                    // Only these two error types clear the combo marks; any other failure goes
                    // through handleFailure alone.
                    if (it.error is CurrencyNotSufficientError || it.error is GiftTodayCoinConsumeLimitedError) {
                        hideCombo()
                    }
                }
            }
        }
    }

    override fun onGiftSelected(giftInfo: GiftInfo, pos: Int) {
        selectGift = giftInfo
        (parentFragment as? ActivityGiftPageFragment)?.selectGift = this.selectGift
        // The shared view model is only told about the selection while this page is its current
        // page type, which onResume sets.
        if (this.giftPageType == giftViewModel.getPageType()) {
            selectGiftPosition = pos
            giftViewModel.postSelectedGift(giftInfo, selectGiftPosition)
        }
        var updated = false
        val selectIndexList = mutableListOf<Int>()
        // Collects both the newly selected cell and any cell losing its selection. For example, if
        // index 3 was selected and the user taps index 5, both 3 and 5 are redrawn. updated is
        // reset for each item so that only changed rows are added.
        adapter.getCurrentList().forEachIndexed { index, item ->
            updated = false
            if (item is GiftNormalItem) {
                if (item.giftInfo.id == giftInfo.id) {
                    item.selected = true
                    updated = true
                } else if (item.selected) {
                    item.selected = false
                    updated = true
                }
            }
            if (updated) {
                selectIndexList.add(index)
            }
        }
        for (index in selectIndexList) {
            adapter.notifyItemChanged(index)
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks this page as the active one, so that later selections here reach the shared view
        // model.
        giftViewModel.setPageType(giftPageType)
        // 同步送礼面板选中的礼物
        selectGift?.let { giftViewModel.postSelectedGift(it, selectGiftPosition) }

        // 处理连击逻辑
        adapter.getCurrentList().forEachIndexed { index, item ->
            if (item is GiftNormalItem && item.comboNum > 0) {
                // Cells still holding a combo count are rebound so their combo display is
                // refreshed after the page returns.
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onCombo() {
        comboCreator.increase()
        // If the creator has no current gift, nothing is sent.
        val giftMsg = comboCreator.currentGift() ?: return
        giftViewModel.sendGift(giftMsg)
    }

    override fun onComboHide() {
        // The creator is stopped before the marks are cleared, so later onCombo calls find no
        // current gift.
        comboCreator.stop()
        hideCombo()
    }

    private fun showCombo(giftMsg: ComboGift) {
        // A combo value of 1 starts a new run in the creator; later results only update the cells.
        if (giftMsg.combo == 1) {
            comboCreator.start(giftMsg)
        }
        giftViewModel.postSendGift(giftMsg)

        var updated = false
        val selectIndexList = mutableListOf<Int>()
        adapter.getCurrentList().forEachIndexed { index, item ->
            updated = false
            if (item is GiftNormalItem) {
                if (giftMsg.gift?.let { item.giftInfo.id == it.id } == true) {
                    // The shown count is combo times count, so a third combo of a two-piece send
                    // gives 6.
                    item.comboNum = giftMsg.combo * giftMsg.count
                    item.comboHash = giftMsg.comboFlag
                    item.comboTime = System.currentTimeMillis()
                    updated = true
                } else if (item.comboNum > 0) {
                    item.comboNum = 0
                    item.comboHash = null
                    item.comboTime = 0
                    updated = true
                }
            }

            if (updated) {
                selectIndexList.add(index)
            }
        }

        for (index in selectIndexList) {
            adapter.notifyItemChanged(index)
        }
    }

    private fun hideCombo() {
        var updated = false
        val selectIndexList = mutableListOf<Int>()
        // Clears the combo fields on every gift cell that has a count and redraws only those rows.
        adapter.getCurrentList().forEachIndexed { index, item ->
            updated = false
            if (item is GiftNormalItem) {
                if (item.comboNum > 0) {
                    item.comboNum = 0
                    item.comboHash = null
                    item.comboTime = 0
                    updated = true
                }
            }
            if (updated) {
                selectIndexList.add(index)
            }
        }
        for (index in selectIndexList) {
            adapter.notifyItemChanged(index)
        }
    }
}
