/*
 * Shows the user's upload records as a paged list with pull-to-refresh and load-more. A refresh or
 * load-more gesture first moves pageHandler, then asks UploadViewModel for that page. The rows
 * arrive later through the userAddRecords LiveData. The observer either replaces the list or
 * appends to it, depending on whether pageHandler is on its first page, and then stops the refresh
 * indicators. The adapter picks a binder by each item's class, so a record row and the empty-state
 * placeholder use different layouts.
 */
package com.lanlatix.alrivio.eldevia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.UploadRecordListErrorEmptyType
import com.lanlatix.alrivio.eldevia.databinding.FragmentContributionsUploadRecordBinding
import com.lanlatix.alrivio.eldevia.databinding.ItemUploadRecordBinding
import com.lanlatix.alrivio.eldevia.databinding.LayoutEmptyStateBinding
import com.lanlatix.alrivio.eldevia.viewmodel.UploadViewModel
import paging.ErrorEmptyItem as EmptyStateItem
import paging.PageHandler
import protocol.UserAddRecord as SongRecordItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import common.fastLazy

class UploadRecordFragment : BaseFragment(R.layout.fragment_contributions_upload_record) {

    /**
     * Binds to the layout that is passed to BaseFragment in the class header.
     */
    private val binding by viewBinding(FragmentContributionsUploadRecordBinding::bind)

    /**
     * Created on first use. The record and empty-state binders are registered in initViews before
     * the adapter is attached.
     */
    private val listAdapter: MultiTypeAdapter by fastLazy {
        MultiTypeAdapter()
    }

    private val uploadViewModel by viewModels<UploadViewModel>()

    /**
     * Its page and pageSize go out with every request. The observer reads it again when results
     * arrive, so its state must still match the request whose rows are being delivered.
     */
    private val pageHandler = PageHandler(pageSize = 20)

    companion object {
        // Arguments are set to an empty Bundle, so nothing is read from them.
        fun newInstance(): UploadRecordFragment {
            return UploadRecordFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * The result is not returned here. It comes back asynchronously through userAddRecords and is
     * handled in observeViewModel.
     */
    private fun getUserAddRecord() {
        uploadViewModel.getUserAddRecord(pageHandler.page, pageHandler.pageSize)
    }

    override fun initViews() {
        super.initViews()

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        // Each gesture updates pageHandler before requesting, so the request carries the new page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageHandler.resetPage()
                getUserAddRecord()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageHandler.nextPage()
                getUserAddRecord()
            }
        })

        // Items are matched to binders by runtime class, so each kind of object put into the list
        // needs a registration here.
        listAdapter.register(SongRecordItem::class.java, RecordItemBinder())
        listAdapter.register(EmptyStateItem::class.java, EmptyStateBinder())
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }

    }

    override fun loadData() {
        super.loadData()
        getUserAddRecord()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The fragment is the lifecycle owner, so updates are delivered only while it is active.
        uploadViewModel.userAddRecords.observe(this) {
            if (pageHandler.isFirstPage()) {
                // 第一页
                if (it.isEmpty()) {
                    // An empty first page shows a single placeholder row instead of a blank list.
                    listAdapter.setItems(listOf(EmptyStateItem(UploadRecordListErrorEmptyType.ListEmpty)))
                } else {
                    listAdapter.setItems(it)
                }
            } else {
                // Later pages are appended to a copy of the current items. For example, 20 rows
                // shown plus a page of 20 gives 40.
                val list = listAdapter.items.toMutableList()
                list.addAll(it)
                listAdapter.setItems(list)
            }
            // Redraws the whole list, because setItems alone is not followed by any finer change
            // notification.
            listAdapter.notifyDataSetChanged()

            // Both are called whichever gesture started the request, so the active indicator stops
            // either way.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

        }
    }


    /**
     * Every placeholder shows the same empty icon and no-upload-record text, and the item's own
     * type value is not read.
     */
    inner class EmptyStateBinder : BaseItemBinder<EmptyStateItem, BaseViewHolder<LayoutEmptyStateBinding>>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<LayoutEmptyStateBinding> {
            val binding = LayoutEmptyStateBinding.inflate(inflater, parent, false)
            return BaseViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BaseViewHolder<LayoutEmptyStateBinding>, item: EmptyStateItem) {
            holder.binding.emptyErrorView.setupContent(
                com.lanlatix.alrivio.R.drawable.commonui_list_empty_ic,
                subTitle = R.string.eldevia_no_upload_record
            )

        }
    }

    inner class RecordItemBinder : BaseItemBinder<SongRecordItem, BaseViewHolder<ItemUploadRecordBinding>>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemUploadRecordBinding> {
            val binding = ItemUploadRecordBinding.inflate(inflater, parent, false)
            return BaseViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BaseViewHolder<ItemUploadRecordBinding>, item: SongRecordItem) {
            val songRecord = item
            holder.binding.tvSongName.text = songRecord.songName
            // 0 shows waiting in grey, 1 shows passed in the main app colour, and 2 shows failed
            // in red. The text, colour and icon change together.
            when (songRecord.status) {
                0 -> {
                    holder.binding.tvStatus.text = getString(R.string.eldevia_waiting)
                    holder.binding.tvStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_777777))
                    holder.binding.ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.eldevia_record_wait_ic))
                }
                1 -> {
                    holder.binding.tvStatus.text = getString(R.string.eldevia_pass)
                    holder.binding.tvStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_app_main))
                    holder.binding.ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.eldevia_record_pass_ic))
                }
                2 -> {
                    holder.binding.tvStatus.text = getString(R.string.eldevia_lose)
                    holder.binding.tvStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FA5353))
                    holder.binding.ivStatus.setImageDrawable(ResourceUtils.getDrawable(R.drawable.eldevia_record_no_pass_ic))
                }
            }
        }

    }

}
