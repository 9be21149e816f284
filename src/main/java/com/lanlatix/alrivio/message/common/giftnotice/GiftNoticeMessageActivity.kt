/*
 * Shows the gift-notice message list, loading it page by page from MessageViewModel and marking
 * each loaded page as read. initView wires the top bar's right view to a rule dialog, registers a
 * binder for each item type, and hooks the refresh layout so its c callback loads more and its e
 * callback reloads. Every result lands in the shared items list, which is then passed to
 * listAdapter. refresh replaces that list, loadMore appends to it, and the empty and error paths
 * swap in a one-item list. After each successful load, the page's msgId values go to readMessages.
 */
package com.lanlatix.alrivio.message.common.giftnotice

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binder.ErrorEmptyItemBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.data.CommonMessageType
import com.lanlatix.alrivio.message.data.SessionListErrorEmptyType
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import app.settings.Result2 as Resource2
import core.createLazy
import databinding.ActivityGiftNoticeBinding
import diff.ItemDiffCallback
import et.f_2
import gt.h_2
import inject.StatusBarHelper
import item.ErrorEmptyItem
import item.GiftNoticeItem
import item.MessageListItem

class GiftNoticeMessageActivity : BaseActivity() {

    /**
     * Built lazily from layoutInflater without locking. initView passes binding.root to
     * setContentView before any view is touched.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityGiftNoticeBinding.inflate(layoutInflater) }

    private val messageViewModel by viewModels<MessageViewModel> { MessageViewModelFactory() }

    private val listAdapter by createLazy { MultiTypeListAdapter<MessageListItem>(ItemDiffCallback()) }

    /**
     * Backing list shared by refresh, loadMore, showEmpty and showNetError, so whichever ran last
     * decides what the next submit shows.
     */
    private var items: MutableList<MessageListItem> = mutableListOf()

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.topBar.getRightView().setOnClickListener {
            showRuleDialog(it)
        }
        // Each item class needs its own binder, or the adapter has no view for GiftNoticeItem or
        // ErrorEmptyItem entries.
        listAdapter.register(GiftNoticeItem::class.java, GiftNoticeItemBinder())
        listAdapter.register(ErrorEmptyItem::class.java, ErrorEmptyItemBinder())
        binding.recyclerView.layoutManager = LinearLayoutManager(this@GiftNoticeMessageActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter
        binding.refreshLayout.N(object : h_2 {
                override fun c(refreshLayout: f_2) {
                    loadMore()
                }

                override fun e(refreshLayout: f_2) {
                    refresh()
                }
            })
    }

    /**
     * Each time the screen becomes visible it reloads from the first page, which replaces any
     * pages loaded earlier.
     */
    override fun onVisible() {
        super.onVisible()
        refresh()
    }

    private fun showRuleDialog(view: View) {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.message_gift_notice_rule_detail))
            .setShowDefaultCancel(false)
            .show(supportFragmentManager)
    }

    private fun loadMore() {
        messageViewModel.loadMoreCommonMessages(CommonMessageType.GiftNotice).observe(this) { res ->
            binding.refreshLayout.p()
            // On Failure nothing happens beyond the call above, so the list stays as it was.
            when (res) {
                is Resource2.Success -> {
                    val data = res.data.map { GiftNoticeItem(it) }
                    items.addAll(data)
                    listAdapter.submitList(items)
                    // Fewer than a full page of 20 means there is nothing more to load
                    if (data.size < 20) {
                        // A 20-item page skips this call, while a 7-item page makes it.
                        binding.refreshLayout.K(true)
                    }
                    // Only the ids of this new page are sent, not those of the whole list.
                    readMessages(res.data.map { it.msgId })

                }

                is Resource2.Failure -> {

                }

                else -> {}
            }
        }
    }

    /**
     * Marks every given id with status 1 in one batch, and on success asks again for the total
     * unread count. An empty list returns before any call is made.
     */
    private fun readMessages(targetMsgId: List<Long>) {
        if (targetMsgId.isEmpty()) return
        messageViewModel.batchUpdateCommonMessageStatus(targetMsgId, CommonMessageType.GiftNotice, 1).observe(this) { res ->
            when (res) {
                is Resource2.Success -> {
                    messageViewModel.getAllUnReadCommonMsgCount()
                }

                else -> {}
            }
        }
    }

    private fun refresh() {
        // On success the first page replaces all items. On failure the network error row is shown
        // instead.
        messageViewModel.refreshCommonMessages(CommonMessageType.GiftNotice).observe(this) { res ->
            binding.refreshLayout.u()
            when (res) {
                is Resource2.Success -> {
                    val data = res.data.map { GiftNoticeItem(it) }
                    items.clear()
                    items.addAll(data)
                    listAdapter.submitList(items)
                    // An empty page shows the ListEmpty row. Its id list is also empty, so
                    // readMessages returns at once.
                    if (data.isEmpty()){
                        showEmpty()
                    }else if (data.size < 20) {
                        binding.refreshLayout.K(true)
                    }

                    readMessages(res.data.map { it.msgId })

                }

                is Resource2.Failure -> {
                    showNetError()
                }

                else -> {}
            }
        }
    }

    /**
     * Points items at a new one-row list rather than clearing the old one in place.
     */
    private fun showEmpty(){
        val data = mutableListOf<MessageListItem>()
        data.add(ErrorEmptyItem(SessionListErrorEmptyType.ListEmpty))
        items = data
        listAdapter.submitList(items)
    }

    /**
     * Same pattern as showEmpty, but with the NetError type. It is used when refresh fails.
     */
    private fun showNetError() {
        val data = mutableListOf<MessageListItem>()
        data.add(ErrorEmptyItem(SessionListErrorEmptyType.NetError))
        items = data
        listAdapter.submitList(items)
    }
}
