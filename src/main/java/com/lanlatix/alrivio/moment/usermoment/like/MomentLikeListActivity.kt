/*
 * Shows a paged, pull-to-refresh list of users who liked the topic given by topicId. Pulling to
 * refresh resets to page 1 and loading more moves to the next page; both then call loadList, which
 * asks the view model for that page. Each result stops both loading indicators. A success then
 * replaces or extends the shared items list and resubmits it, and a failed load-more steps the
 * page back. loadList sends nothing until Router.inject in initParams has set topicId.
 */
package com.lanlatix.alrivio.moment.usermoment.like

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.adapter.MomentLikeItemBinder
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModelFactory
import app.settings.Result2 as Resource
import common.createLazy
import databinding.ActivityMomentLikeListBinding
import momentdata.MomentUserItem
import inject.StatusBarHelper
import viewutil.hide

/**
 * 点赞列表
 */
class MomentLikeListActivity : BaseActivity() {
    val momentViewModel by viewModels<MomentListViewModel> { MomentListViewModelFactory() }

    private val items: ArrayList<MomentUserItem> = ArrayList()
    private val likeListAdapter by createLazy { MultiTypeListAdapter<MomentUserItem>() }

    var topicId: Long? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMomentLikeListBinding.inflate(layoutInflater)
    }

    /**
     * True means the next successful result replaces the items instead of appending to them. Each
     * listener sets it before calling loadList.
     */
    private var refresh = true

    /**
     * Page number sent to getLikeList, starting at 1. For example, two load-mores after a refresh
     * send page 2 and then page 3.
     */
    private var page: Int = 1

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
        setContentView(binding.root)

        binding.titleBar.getRightView().hide()
        binding.titleBar.setTitle(ResourceUtils.getString(R.string.moment_like_list_title))
        likeListAdapter.register(MomentUserItem::class.java, MomentLikeItemBinder())
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = likeListAdapter
        binding.refreshLayout.setOnRefreshListener {
            refresh = true
            page = 1
            loadList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            refresh = false
            page++
            loadList()
        }
        // This fires the refresh listener, so the first page loads by the same path as a manual
        // pull.
        binding.refreshLayout.autoRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        momentViewModel.likeList.observe(this) { res ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            when (res) {
                is Resource.Success -> {
                    if (refresh) {
                        // Only a refresh clears the items, so each load-more page is added after
                        // the earlier ones.
                        items.clear()
                    }
                    val list: List<MomentUserItem> = res.data
                    items.addAll(list)
                    likeListAdapter.submitList(items)
                }
                is Resource.Failure -> {
                    // Roll back the page that failed to load more
                    if (!refresh && page > 0) {
                        // For example, if loading page 3 fails, page goes back to 2, so the next
                        // load-more asks for page 3 again.
                        page -= 1
                    }
                }
                else -> {}
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }



    private fun loadList() {
        // No request is made while topicId is null.
        topicId?.let {
            momentViewModel.getLikeList(page, it)
        }
    }
}
