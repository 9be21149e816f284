/*
 * A bottom sheet that lists videos from YoutubeVideoListViewModel, lets the user search them, and
 * passes a tapped video to a YoutubeViewModel shared with the parent fragment. initViews reads the
 * preselected id and wires search, cancel, paging and the manual-add button. loadData then
 * requests the plain list, and observeViewModel turns each result pair into one screen state:
 * manual-add guide, empty-search message, or the list. Refresh and load-more both branch on
 * isSearching(), so the view model's search mode decides which query a gesture repeats.
 */
package com.lanlatix.alrivio.youtube

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.youtube.databinding.FragmentVideoListBinding
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeVideoListViewModel
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import decoration.SpaceItemDecoration2
import inject.InputMethodUtils
import toast.ToastUtil
import videolist.VideoListItem
import videolist.VideoItemClickListener
import videolist.VideoListItemViewBinder
import viewutil.ViewVisibilityUtils

class YoutubeVideoListFragment : BottomDialogFragment(R.layout.fragment_video_list), VideoItemClickListener {
    private val binding by viewBinding(FragmentVideoListBinding::bind)
    private val adapter = MultiTypeAdapter()
    private val videoListViewModel by viewModels<YoutubeVideoListViewModel>()
    /**
     * Scoped to the parent fragment, so the parent sees the video chosen in onVideoClick;
     * requireParentFragment throws if this sheet has no parent fragment.
     */
    private val youtubeViewModel by viewModels<YoutubeViewModel>({ requireParentFragment() })

    private fun initArgument() {
        arguments?.let {
            // Runs only when an arguments bundle exists; a missing key passes null on to the view
            // model.
            val videoId = it.getString("extra_selected_video_id")
            videoListViewModel.updateSelectedVideoId(videoId)
        }
    }

    private fun search() {
        // Trimming makes whitespace-only input count as empty, which only shows a toast and sends
        // no request.
        val text = binding.etSearch.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
        } else {
            // The cancel button appears only once a non-empty search has been sent.
            binding.btnCancelSearch.visibility = View.VISIBLE
            videoListViewModel.loadSearchVideoList(text)
        }
    }

    private fun cancelSearch() {
        binding.etSearch.text = null
        binding.etSearch.clearFocus()
        videoListViewModel.cancelSearch()
    }

    override fun initViews() {
        super.initViews()
        initArgument()

        // Only Enter's key-up searches, so one press sends one request; returning true consumes
        // it, while every other key falls through to normal text input.
        binding.etSearch.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                InputMethodUtils.hideSoftInput(v)
                search()

                return@setOnKeyListener true
            }
            false
        }
        binding.btnCancelSearch.setOnClickListener {
            cancelSearch()
        }
        adapter.register(VideoListItem::class.java, VideoListItemViewBinder(this))
        binding.rvVideoList.adapter = adapter
        binding.rvVideoList.layoutManager = LinearLayoutManager(context)
        binding.rvVideoList.addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp2px(12f), ScreenUtil.dp2px(90f)))
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more stays off until a refresh starts or a result arrives and canLoadMore() allows
        // it.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (videoListViewModel.isSearching()) {
                    videoListViewModel.loadMoreSearchResult()
                } else {
                    videoListViewModel.loadMore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Re-enabled on every refresh; the observer then sets it again from canLoadMore()
                // once the result lands.
                binding.refreshLayout.setEnableLoadMore(true)
                if (videoListViewModel.isSearching()) {
                    // Called without text, unlike in search(), so the query is left to the view
                    // model.
                    videoListViewModel.loadSearchVideoList()
                } else {
                    videoListViewModel.loadVideoList()
                }
            }
        })

        // 从透明到白色的渐变背景
        val drawable = DrawableBuilder()
            .rectangle()
            .gradient(true)
            .linearGradient()
            .startColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.transparent))
            .endColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            .angle(270)
            .build()
        binding.vManualAddBg.background = drawable
        // 手动添加视频
        binding.btnManualAdd.setOnClickListener {
            // Shown on the parent's manager because this sheet is dismissed right after; if Router
            // returns null nothing opens but the sheet still closes.
            Router.getFragment<KeyboardBottomDialogFragment>("/manual_add_youtube")?.show(parentFragmentManager)
            dismissAllowingStateLoss()
        }
    }

    override fun getHeight(): Int {
        // The sheet takes 70% of the screen, e.g. 2000 px gives 1400 px.
        return (ScreenUtil.getScreenHeight() * 0.7f).toInt()
    }

    private fun hideManualAddGuidePage() {
        ViewVisibilityUtils.gone(binding.manualAddGuide.root)
    }

    private fun showManualAddGuidePage() {
        ViewVisibilityUtils.visible(binding.manualAddGuide.root)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        videoListViewModel.resultLiveData.observe(this) {
            // Both indicators are finished on every result, since the observer cannot tell whether
            // a refresh or a load-more produced it.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(videoListViewModel.canLoadMore())
            // Codes 1 and 3 both show the manual-add guide, 2 shows the empty-search view, and any
            // other code shows the list, e.g. a pair of 0 and five items fills the adapter with
            // five rows.
            when (it.first) {
                1 -> {
                    ViewVisibilityUtils.gone(binding.refreshLayout)
                    ViewVisibilityUtils.gone(binding.vVideoListError)
                    showManualAddGuidePage()
                }
                2 -> {
                    hideManualAddGuidePage()
                    ViewVisibilityUtils.gone(binding.refreshLayout)
                    binding.vVideoListError.showEmpty(
                        com.lanlatix.alrivio.R.drawable.commonui_search_empty_ic,
                        com.lanlatix.alrivio.R.string.commonui_search_list_empty
                    )
                }
                3 -> {
                    ViewVisibilityUtils.gone(binding.refreshLayout)
                    ViewVisibilityUtils.gone(binding.vVideoListError)
                    showManualAddGuidePage()
                }
                else -> {
                    hideManualAddGuidePage()
                    ViewVisibilityUtils.visible(binding.refreshLayout)
                    ViewVisibilityUtils.gone(binding.vVideoListError)
                    // The items are copied into a new list and the whole adapter is redrawn,
                    // replacing any earlier page.
                    val list = ArrayList<VideoListItem>()
                    list.addAll(it.second)
                    adapter.setItems(list)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The first load is always the plain list, even if a search was active before.
        videoListViewModel.loadVideoList()
    }

    override fun onVideoClick(videoData: YoutubeVideoData) {
        // The shared view model gets the video before the list view model marks it selected.
        youtubeViewModel.setVideoData(videoData)
        videoListViewModel.selectVideo(videoData)
    }
}
