/*
 * Shows a pull-to-refresh, pageable list of remote music and reuses the same list for search
 * results while a search is active. Refresh and load-more gestures call the activity-scoped
 * MusicViewModel. The rows themselves come from its remote-music LiveData, while each call's own
 * LiveData only stops the indicators and reports errors. A shared searchMode flag makes remote
 * updates ignored during a search, and finishSearch restores the cached remote list. Cache updates
 * redraw the matching rows, and play and download taps are passed to the view model.
 */
package com.lanlatix.wepary.music.popular

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.MusicItemBinder
import listener.MusicItemListener
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.wepary.music.MusicSearchable
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.databinding.FragmentPopularMusicBinding
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import app.settings.Result2 as Resource2
import common.createLazy
import music.MusicItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import toast.ToastUtil

class PopularMusicFragment : BaseFragment(R.layout.fragment_popular_music), MusicSearchable, MusicItemListener {

    private val binding by viewBinding(FragmentPopularMusicBinding::bind)

    /**
     * Owned by the activity, so this instance and its LiveData are shared with anything else in
     * the same activity that asks for MusicViewModel this way.
     */
    private val musicViewModel by viewModels<MusicViewModel>({ requireActivity() })

    private val adapter by createLazy { MultiTypeAdapter() }

    /**
     * While true, remote list updates and refresh or load-more outcomes leave the list and error
     * view alone. Only search sets it, and finishSearch clears it.
     */
    var searchMode: Boolean = false

    override fun initViews() {
        super.initViews()

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshMusic()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreMusic()
            }

        })
        // With no animator, the per-row notifyItemChanged calls from cache updates redraw in place
        // without a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The fragment is the listener, so row taps come back to onPlayClick and onDownloadClick
        // below.
        adapter.register(MusicItem::class.java, MusicItemBinder(false, this))
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        refreshMusic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        musicViewModel.getRemoteMusicLiveData().observe(viewLifecycleOwner) {
            updateRemoteMusic(it)
        }

        musicViewModel.getCacheMusicLiveData().observe(viewLifecycleOwner) { newList ->
            // one entry per matching id, so an index may be notified more than once
            val changedIndexes = mutableListOf<Int>()
            // Every adapter entry is compared with every cached item, so the cost grows with both
            // list sizes. Entries that are not MusicItem are skipped.
            adapter.items.forEachIndexed { index, any ->
                (any as? MusicItem)?.let { item ->
                    newList.forEach {
                        if (item.id == it.id) {
                            changedIndexes.add(index)
                        }
                    }
                }
            }
            changedIndexes.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    private fun refreshMusic() {
        // Offline, no request is made and the spinner stops at once. The error view appears only
        // if the list is still empty.
        if (!isNetworkAvailable()) {
            binding.refreshLayout.finishRefresh()
            showNetError()
            return
        }

        // The rows arrive through getRemoteMusicLiveData. This observer stops the spinner on every
        // emission, even in search mode, and only reports a failure.
        musicViewModel.refreshRemoteMusic().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            if (searchMode) {
                return@observe
            }
            if (it is Resource2.Failure) {
                showNetError()
            }
        }
    }

    private fun loadMoreMusic() {
        musicViewModel.loadMoreRemoteMusic().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishLoadMore()
            if (searchMode) {
                return@observe
            }
            // An empty successful page marks the end of paging, so further load-more gestures are
            // disabled. A failed page only stops the indicator.
            if (it is Resource2.Success && it.data.isEmpty()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun showNetError() {
        if (adapter.items.isNotEmpty()) {
            // 已经有数据了，就不展示网络错误啦
            return
        }
        binding.errorView.isVisible = true
        binding.recyclerView.isVisible = false
        binding.errorView.setupContent(
            com.wenext.voice.R.drawable.commonui_net_error_ic,
            com.wenext.voice.R.string.common_net_error
        )
    }

    private fun showContent() {
        binding.errorView.isVisible = false
        binding.recyclerView.isVisible = true
    }

    private fun showEmpty() {
        binding.errorView.isVisible = true
        binding.recyclerView.isVisible = false
        binding.errorView.setupContent(
            R.drawable.music_empty_ic,
            R.string.music_empty
        )
    }

    private fun updateRemoteMusic(newList: List<MusicItem>) {
        if (searchMode) {
            return
        }
        updateList(newList)
    }

    /**
     * The visibility is chosen from the new list. The items are then replaced as a whole and fully
     * rebound, so an empty list shows the empty view.
     */
    private fun updateList(newList: List<MusicItem>) {
        if (newList.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
        adapter.items = newList
        adapter.notifyDataSetChanged()
    }

    override fun search(keyword: String) {
        // Without a view, binding and viewLifecycleOwner are unusable, so the search is dropped
        // and search mode is not entered.
        if (!isViewCreated) {
            return
        }
        // Only the first keyword clears the remote list. Later keywords keep the previous results
        // on screen until new ones arrive.
        if (!searchMode) {
            clearAdapter()
        }
        searchMode = true
        musicViewModel.searchRemoteMusic(keyword).observe(viewLifecycleOwner) {
            // Search results still in flight after finishSearch are discarded here.
            if (!searchMode) {
                return@observe
            }
            if (it is Resource2.Success) {
                updateList(it.data)
            } else if (it is Resource2.Failure) {
                showNetError()
            }
        }
    }

    override fun finishSearch() {
        if (!searchMode) {
            return
        }
        searchMode = false
        // The flag is cleared even without a view, so a view created later starts in normal mode.
        if (!isViewCreated) {
            return
        }
        clearAdapter()
        // updateRemoteMusic now passes its searchMode check, so the cached remote list refills the
        // adapter.
        musicViewModel.getCacheRemoteMusic().observe(viewLifecycleOwner) {
            updateRemoteMusic(it)
        }
    }

    private fun clearAdapter() {
        updateList(mutableListOf())
    }

    companion object {
        fun newInstance(): PopularMusicFragment {
            return PopularMusicFragment()
        }
    }

    override fun onPlayClick(item: MusicItem) {
        super.onPlayClick(item)
        if (!RoomManager.isBroadcaster()) { // 无麦不得播放歌曲
            ToastUtil.show(com.lanlatix.wepary.music.R.string.music_play_need_mic_on)
            return
        }
        musicViewModel.playMusic(item)
    }

    override fun onDownloadClick(item: MusicItem) {
        super.onDownloadClick(item)
        musicViewModel.downloadMusic(item)
    }
}
