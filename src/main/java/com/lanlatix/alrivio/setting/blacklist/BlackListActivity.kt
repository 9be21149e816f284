/*
 * Shows the user's block list in a pull-to-refresh list and lets each row be removed. initViews
 * registers a binder for user rows and one for status rows, and loadData asks the follow view
 * model to fetch the list. observeViewModel turns each fetch result into user rows, an empty row
 * or an error row, and each remove result into a single row removal. The field items holds the
 * user rows in display order, so click positions and removed uids are looked up in it, while the
 * status states hand the adapter their own one-item list.
 */
package com.lanlatix.alrivio.setting.blacklist

import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.data.BlackListEmptyErrorType
import com.lanlatix.alrivio.setting.stat.BlackListStatEvent
import databinding.BlackListBinding
import inject.StatusBarHelper
import item.BlackListStatusItem
import item.BlackListUserItem
import app.settings.Result2 as Resource
import toast.ToastUtil

class BlackListActivity : BaseActivity(), BlackListItemBinder.DeleteClickListener {

    private val binding: BlackListBinding by lazy(LazyThreadSafetyMode.NONE) {
        BlackListBinding.inflate(layoutInflater)
    }

    private var adapter = MultiTypeAdapter()
    /**
     * User rows in the order shown; onDeleteClick positions and remove results are both resolved
     * against this list.
     */
    private var items = mutableListOf<BlackListUserItem>()
    /**
     * Uid of the last delete request.
     */
    private var pendingUid: Long = 0L

    /**
     * A safe cast, so if FollowModule returns something else, fetching, observing and removing all
     * quietly do nothing.
     */
    private val followViewModel: FollowViewModel? by lazy {
        FollowModule.getFollowViewModel(this) as? FollowViewModel
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        adapter.register(BlackListUserItem::class.java, BlackListItemBinder(this))
        adapter.register(BlackListStatusItem::class.java, BlackListStatusBinder())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // A pull reruns loadData; the blackListData observer ends the refresh animation when the
        // result arrives.
        binding.refreshLayout.setOnRefreshListener { loadData() }
        // The whole list comes in one fetch, so there is no paging.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        super.loadData()
        followViewModel?.fetchBlackList()
    }

    override fun observeViewModel() {
        followViewModel?.blackListData()?.observe(this) { res ->
            binding.refreshLayout.finishRefresh()
            // Any result other than Success shows the network error row.
            if (res is Resource.Success) {
                if (res.data.isEmpty()) {
                    showEmptyState()
                } else {
                    // The field is replaced so that later positions match the new rows.
                    items = res.data.map {
                        BlackListUserItem(it)
                    }.toMutableList()
                    adapter.setItems(items)
                    adapter.notifyDataSetChanged()
                }
            } else {
                showErrorState()
            }
        }
        followViewModel?.removeResult()?.observe(this) {
            // Acts only on a success whose second value is false.
            if (it is Resource.Success && !it.data.second) {
                ToastUtil.show(R.string.setting_toast_remove_success, 0)
                // Matches on the uid carried by the result rather than on pendingUid; if that uid
                // is not shown, the index is -1 and nothing changes.
                val index = items.indexOfFirst { item -> item.user().uid == it.data.first }
                if (index != -1) {
                    items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    // Removing the last row switches the screen to the empty-list row.
                    if (items.isEmpty()) {
                        showEmptyState()
                    }
                }
            }
        }
    }

    override fun onDeleteClick(position: Int) {
        // The click is reported before the position is checked.
        BlackListStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            params().setBtn(BlackListStatEvent.Btn.DELETE)
            report()
        }
        // getOrNull ignores a position outside the list, so with 3 rows a click at 5 removes
        // nothing.
        items.getOrNull(position)?.let {
            pendingUid = it.user().uid
            followViewModel?.removeBlackUser(pendingUid)
        }
    }

    private fun showEmptyState() {
        val items = mutableListOf<Any>(
            BlackListStatusItem(BlackListEmptyErrorType.BlackListEmpty)
        )
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    private fun showErrorState() {
        val items = mutableListOf<Any>(
            BlackListStatusItem(BlackListEmptyErrorType.NetError)
        )
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }
}
