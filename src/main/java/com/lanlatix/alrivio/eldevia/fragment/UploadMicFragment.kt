/*
 * Shows a paged list of song records with pull-to-refresh and load-more. A PageHandler holds the
 * current page: refresh and onResume reset it, load-more advances it, and each then calls
 * getSongData to ask UploadViewModel for that page. The songRecords observer replaces the list on
 * the first page, showing one empty placeholder when nothing came back, and appends on later
 * pages. Two item binders draw records and the placeholder, and a record's button asks for
 * microphone permission before routing to the audition page.
 */
package com.lanlatix.alrivio.eldevia.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binding.FragmentContributionsUploadMicBinding
import binding.ItemUploadMicEmptyBinding
import binding.ItemUploadMicRecordBinding
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.Record
import com.lanlatix.alrivio.eldevia.data.UploadRecordListErrorEmptyType
import com.lanlatix.alrivio.eldevia.viewmodel.UploadViewModel
import common.createLazy
import paging.ErrorEmptyItem as EmptyItem
import paging.PageHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的贡献 上传麦位
 */
class UploadMicFragment : BaseFragment(R.layout.fragment_contributions_upload_mic) {

    companion object {
        fun newInstance(): UploadMicFragment {
            return UploadMicFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private val binding: FragmentContributionsUploadMicBinding by fragmentViewBinding(FragmentContributionsUploadMicBinding::bind)
    private val listAdapter by createLazy { MultiTypeAdapter() }
    private val uploadViewModel: UploadViewModel by viewModels()

    /**
     * Shared paging state, written by the listeners and onResume and read by getSongData and the
     * observer. The observer judges each result against the page current when it arrives, not when
     * it was requested.
     */
    private val pageHandler = PageHandler()

    /**
     * Reads page and pageSize at call time, so every caller moves the page first; calling it
     * without resetPage or nextPage re-requests the current page.
     */
    fun getSongData() {
        uploadViewModel.getSongPage(
            pageHandler.page,
            pageHandler.pageSize
        )
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Reset before fetching so the observer sees the first page and replaces the
                    // list rather than appending.
                    pageHandler.resetPage()
                    getSongData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Advance before fetching; the observer then treats the result as a later page
                    // and appends it.
                    pageHandler.nextPage()
                    getSongData()
                }
            })
        }
        listAdapter.apply {
            // Rows are matched to binders by item class, so records and the empty placeholder can
            // share one list.
            register(Record::class.java, CustomItemViewBinder())
            register(EmptyItem::class.java, EmptyViewBinder())
        }
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        uploadViewModel.songRecords.observe(this) { recordList ->
            if (pageHandler.isFirstPage()) {
                // An empty first page becomes a single placeholder row, so the user sees the empty
                // view rather than a blank list.
                if (recordList.isEmpty()) {
                    listAdapter.setItems(
                        listOf(
                            EmptyItem(
                                UploadRecordListErrorEmptyType.ListEmpty,
                            )
                        )
                    )
                } else {
                    listAdapter.setItems(recordList)
                }
            } else {
                // Later pages are appended onto a copy of the current items; for example 20 rows
                // shown plus a page of 20 gives a new list of 40.
                val oldData = listAdapter.items
                val finalItems = ArrayList(oldData)
                finalItems.addAll(recordList)
                listAdapter.setItems(finalItems)
            }
            listAdapter.notifyDataSetChanged()
            // Both indicators are ended because the same observer serves refresh and load-more and
            // cannot tell which one started the fetch.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Inner so the click handler can use the fragment's requireActivity and getString.
     */
    inner class CustomItemViewBinder : BaseItemBinder<Record, BaseViewHolder<ItemUploadMicRecordBinding>>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): BaseViewHolder<ItemUploadMicRecordBinding> {
            val itemBinding = ItemUploadMicRecordBinding.inflate(inflater, parent, false)
            return BaseViewHolder(itemBinding)
        }

        override fun onBindViewHolder(
            holder: BaseViewHolder<ItemUploadMicRecordBinding>,
            item: Record,
        ) {
            // Only the first four lyric lines are shown; extra entries are ignored. Views for
            // missing lines are cleared.
            holder.binding.tvLyric1.text = ""
            holder.binding.tvLyric2.text = ""
            holder.binding.tvLyric3.text = ""
            holder.binding.tvLyric4.text = ""
            // For example six lyric entries fill all four views while indices 4 and 5 match no
            // branch; two entries leave views 3 and 4 blank.
            item.lyric.forEachIndexed { index, value ->
                when (index) {
                    0 -> holder.binding.tvLyric1.text = value
                    1 -> holder.binding.tvLyric2.text = value
                    2 -> holder.binding.tvLyric3.text = value
                    3 -> holder.binding.tvLyric4.text = value
                }
            }
            holder.binding.tvAuthor.text = item.author
            holder.binding.tvSongName.text = item.songName
            // A new listener is set on each bind, so a recycled row opens the Record it currently
            // shows.
            holder.binding.tvRecord.setOnClickListener { view ->
                // Opens the audition page once microphone permission is granted
                PermissionUtils.requestPermissionWithRetry(
                    activity = requireActivity(),
                    permission = Manifest.permission.RECORD_AUDIO,
                    tip = getString(R.string.eldevia_please_enable_microphone_permission_first),
                    tipCount = 0,
                    callback = { permission, denied ->
                        if (permission) {
                            // The tapped Record is passed to the audition page under the
                            // "/eldevia/record" key.
                            Router.build(view.context, "/eldevia/audition")
                                .withParcelable("/eldevia/record", item)
                                .start()
                        }
                    })
            }
        }
    }

    /**
     * The EmptyItem's fields are not read; every placeholder shows the same shared empty icon and
     * subtitle.
     */
    inner class EmptyViewBinder : BaseItemBinder<EmptyItem, BaseViewHolder<ItemUploadMicEmptyBinding>>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): BaseViewHolder<ItemUploadMicEmptyBinding> {
            val itemBinding = ItemUploadMicEmptyBinding.inflate(inflater, parent, false)
            return BaseViewHolder(itemBinding)
        }

        override fun onBindViewHolder(
            holder: BaseViewHolder<ItemUploadMicEmptyBinding>,
            item: EmptyItem,
        ) {
            holder.binding.emptyErrorView.setupContent(
                com.lanlatix.alrivio.R.drawable.commonui_list_empty_ic,
                subTitle = com.lanlatix.alrivio.R.string.commonui_list_empty
            )
        }
    }

    /**
     * Reloads on every resume from the first page, so returning to the screen replaces the list
     * instead of appending a page already shown.
     */
    override fun onResume() {
        super.onResume()
        // onResume also runs when the fragment is first shown, and neither initViews nor
        // observeViewModel fetches, so this is the first load too.
        pageHandler.resetPage()
        getSongData()
    }
}
