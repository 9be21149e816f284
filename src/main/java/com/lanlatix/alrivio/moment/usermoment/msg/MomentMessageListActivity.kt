/*
 * Shows a paged list of moment messages with pull-to-refresh and load-more. The refresh layout's
 * listeners set the refreshing flag and page number, then loadMessages asks the view model for
 * data. The msgList observer either replaces or extends the shared messages list and submits it to
 * the adapter again. The refreshing flag, page and lastMomentId are shared between the listeners
 * and the observer. An empty result or a failure shows a single placeholder item instead.
 */
package com.lanlatix.alrivio.moment.usermoment.msg

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.adapter.MomentEmptyItemViewBinder
import com.lanlatix.alrivio.moment.adapter.MomentMessageBinder
import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModelFactory
import com.lanlatix.alrivio.moment.widget.MomentItemDecoration
import app.settings.Result2 as Resource2
import common.fastLazy
import databinding.ActivityMomentMessageListBinding
import density.DensityUtils.dpToPx
import density.DensityUtils.dpToPxFloat
import momentdata.MomentDetailItem
import momentdata.MomentEmptyItem
import momentdata.MomentListItem
import inject.StatusBarHelper
import viewutil.hide

class MomentMessageListActivity : BaseActivity() {
  private val binding: ActivityMomentMessageListBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityMomentMessageListBinding.inflate(layoutInflater)
  }
  private val viewModel: MomentListViewModel by viewModels { MomentListViewModelFactory() }
  private val messages = mutableListOf<MomentListItem>()

  private val adapter: MultiTypeListAdapter<MomentListItem> by fastLazy {
    MultiTypeListAdapter()
  }

  /**
   * Only updated with a positive lastId, so a response carrying 0 keeps the earlier cursor.
   */
  private var lastMomentId = 0L
  private var page: Int = 1
  private var refreshing = true

  override fun initView() {
    super.initView()
    StatusBarHelper.setup(this)
    setContentView(binding.root)
    binding.titleBar.getRightView().hide()
    binding.titleBar.setTitle(ResourceUtils.getString(R.string.moment_msg_list_title))

    adapter.register(MomentDetailItem::class.java, MomentMessageBinder())
    adapter.register(MomentEmptyItem::class.java, MomentEmptyItemViewBinder())

    val lineColor = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFE1E3E6)
    // Half a dp, truncated at the next use: at density 3 this is 1.5, which becomes a 1 px line.
    val lineHeight = dpToPxFloat(1) / 2
    val itemMargin = dpToPx(15)
    binding.recyclerView.let {
      val dividerDecoration = MomentItemDecoration()
      dividerDecoration.setDivider(lineHeight.toInt(), lineColor, itemMargin)
      it.addItemDecoration(dividerDecoration)
      it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
      it.adapter = adapter
    }
    // The adapter starts from the same list the observer later clears and extends.
    adapter.submitList(messages)

    binding.refreshLayout.apply {
      setOnRefreshListener {
        refreshing = true
        page = 1
        loadMessages()
      }
      setOnLoadMoreListener {
        refreshing = false
        page++
        loadMessages()
      }
      autoRefresh()
    }
  }

  override fun observeViewModel() {
    super.observeViewModel()
    viewModel.msgList.observe(this) {
      // Both indicators are stopped on every result, whichever of them started the request.
      binding.refreshLayout.finishRefresh()
      binding.refreshLayout.finishLoadMore()
      if (it is Resource2.Success) {
        if (it.data.lastId > 0) {
          lastMomentId = it.data.lastId
        }
        // Read as the listener left it, so a refresh replaces the list and a load-more appends to
        // it.
        if (refreshing) {
          messages.clear()
        }
        messages.addAll(it.data.list.orEmpty())
        adapter.submitList(messages)
        // The placeholder goes into a separate list, so messages stays empty and the next success
        // starts clean.
        if (messages.isEmpty()) {
          showEmptyState()
        }
      } else if (it is Resource2.Failure) {
        // The placeholder replaces whatever was shown, but messages keeps its items and the next
        // success resubmits them.
        showEmptyState()
      }
    }
  }

  // A refresh starts from the beginning; loading more continues after the last received id.
  private fun loadMessages() {
    // The first argument is true only for load-more, so the third page after lastId 812 sends
    // (true, 3, 812).
    viewModel.getMsgList(!refreshing, page, if (refreshing) 0 else lastMomentId)
  }

  private fun showEmptyState() {
    val list = mutableListOf<MomentListItem>()
    list.add(MomentEmptyItem(MomentDataListErrorEmptyType.NoMessage, ScreenUtil.getScreenHeight() / 2))
    adapter.submitList(list)
  }
}
