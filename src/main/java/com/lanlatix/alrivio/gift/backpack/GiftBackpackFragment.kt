/*
 * Shows the user's backpack items in a four-column grid and keeps exactly one item selected when
 * the list is not empty. Data comes from the activity's backpack view model. Each successful load
 * rebuilds the rows, re-selects the previous item when it is still present, and scrolls to it. A
 * selection, whether from the row binder, which gets this fragment as its listener, or from a
 * reload, is stored, posted to the activity-scoped gift view model, and redraws only the rows
 * whose flag changed.
 */
package com.lanlatix.alrivio.gift.backpack

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.backpack.BackpackManager
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.databinding.FragmentGiftBackpackBinding
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import app.settings.Result2 as Resource
import common.createLazy as lazyFactory
import giftitem.BackpackItem
import giftitem.GiftBackpackItemViewModel
import callback.BackpackItemSelectListener

class GiftBackpackFragment : BaseFragment(R.layout.fragment_gift_backpack),
    BackpackItemSelectListener {
    private val binding by viewBinding(FragmentGiftBackpackBinding::bind)
    private val backpackViewModel by lazyFactory { BackpackManager.getBackpackViewModel(requireActivity()) }
    private val adapter by lazyFactory {
        MultiTypeListAdapter<GiftBackpackItemViewModel>(
            BackpackItemDiffCallback()
        )
    }
    private val pageType = GiftPageType.BACKPACK

    /**
     * Scoped to the activity, so the posted package and page type are shared with other users of
     * that activity's GiftViewModel.
     */
    private val giftViewModel: GiftViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() }
    )

    var selectBackpackInfo: UserPackageInfo? = null

    private fun onGetBackpackInfo(dataList: List<UserPackageInfo>) {
        val backpackItemList = mutableListOf<BackpackItem>()

        // Keep the previous selection if it is still in the list, otherwise select the first item.
        var selectPosition = 0
        // Matches on linkId, value and img rather than id. If nothing matches, the first row stays
        // selected. For example, a previous selection now at index 1 gives selectPosition 1. An
        // empty list selects nothing and scrolls to 0.
        selectBackpackInfo?.let { info ->
            val selectIndex = dataList.indexOfFirst {
                it.linkId == info.linkId && it.value == info.value && it.img == info.img
            }
            if (selectIndex != -1) {
                selectPosition = selectIndex
            }
        }
        dataList.forEachIndexed { index, item ->
            if (index == selectPosition) {
                // Runs before submitList, so it flips flags on the adapter's old items. The new
                // rows take their flag from the BackpackItem constructor instead.
                onBackpackItemSelected(item)
            }

            backpackItemList.add(BackpackItem(item, index == selectPosition))
        }
        adapter.submitList(backpackItemList)
        binding.recyclerView.scrollToPosition(selectPosition)
    }

    override fun initViews() {
        super.initViews()
        adapter.apply {
            register(BackpackItem::class.java, GiftBackpackItemViewBinder(this@GiftBackpackFragment))
        }
        binding.apply {
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            recyclerView.adapter = adapter
            // With no animator, notifyItemChanged redraws rows without change animations.
            recyclerView.itemAnimator = null
        }
    }

    override fun loadData() {
        super.loadData()
        // If no backpack view model is returned, nothing is requested.
        backpackViewModel?.getMyBackpack()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        backpackViewModel?.apply {
            backpackLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> onGetBackpackInfo(it.data)
                    is Resource.Failure -> {}
                }
            }
            // Each refresh event triggers a new load, and its result arrives through
            // backpackLiveData.
            refreshLiveData.observe(viewLifecycleOwner) {
                loadData()
            }
        }
    }

    override fun onBackpackItemSelected(userPackageInfo: UserPackageInfo) {
        selectBackpackInfo = userPackageInfo
        giftViewModel.postUserPackage(userPackageInfo)
        adapter.apply {
            // Collects the index of the row whose id matches and of any row that was selected
            // before. Moving from row 0 to row 3 notifies rows 0 and 3. Flags are changed in place
            // on the current items.
            val changePosition = items.mapIndexedNotNull { index, item ->
                if (item is BackpackItem) {
                    if (item.info.id == userPackageInfo.id) {
                        item.isSelected = true
                        index
                    } else {
                        if (item.isSelected) {
                            item.isSelected = false
                            index
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
            }
            changePosition.forEach {
                notifyItemChanged(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared view model learns again that the backpack page is
        // showing.
        giftViewModel.setPageType(pageType)
    }
}
