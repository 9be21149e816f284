/*
 * Shows one party activity's detail as a vertical list, lets its creator edit or close it, and
 * lets any viewer share it or change their subscription. The router fills activityId in
 * initParams. Each onResume and each pull-to-refresh requests the detail. The detail observer then
 * rebuilds the list, stores the status and updates the top bar and action buttons from it.
 * Subscription results patch the stored activity item in place rather than refetching, and share
 * callbacks dismiss the share dialog and report the outcome with toasts.
 */
package com.lanlatix.alrivio.party.detail

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.router.Router
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.share.ShareCallback as ShareListener
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyActivityStatus
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.data.PartyEditType
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import com.lanlatix.alrivio.party.data.PartyTitleType
import com.lanlatix.alrivio.party.view.PartySquareView
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.share.ShareChannelHelper
import com.lanlatix.alrivio.share.data.ShareLinkSource
import app.settings.Result2 as Resource
import common.createLazy as lazyValue
import inject.StatusBarHelper
import ui.toast.showFailure as showError
import ui.toast.showToast
import share.ShareDialog2
import share.ShareDialogBuilder
import partybinding.PartyDetailBinding
import partylist.PartyEmptyItemBinder
import partylist.PartyActivityItemBinder
import partylist.PartyConfigItemBinder
import partylist.PartySubscriberItemBinder
import partylist.PartyEndItemBinder
import partylist.PartySquareItemFactory
import partylist.PartyTitleItemBinder
import listitem.ListItem
import partyitem.PartyActivityItem
import partyitem.PartyConfigItem
import partyitem.PartyEmptyItem
import partyitem.PartyEndItem
import partyitem.PartySubscriberItem
import partyitem.PartyTitleItem
import kotlin.LazyThreadSafetyMode

class PartyDetailActivity : BaseActivity(), PartySquareView {

    /**
     * While null, fetchDetail sends no request and the share button does nothing.
     */
    var activityId: Long? = null
    /**
     * Set only by a successful detail load. Until then it is null, so close does nothing, sharing
     * is skipped and the edit icon stays hidden.
     */
    private var statusInfo: PartyActivityStatusInfo? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { PartyDetailBinding.inflate(layoutInflater) }
    private val viewModel: PartyViewModel by viewModels { PartyViewModelFactory() }
    private val listAdapter by lazyValue { MultiTypeListAdapter<ListItem>(PartySquareItemFactory()) }
    /**
     * Kept alongside the adapter so onSubscribedClick can find the activity item's position. It is
     * replaced as a whole on each successful load.
     */
    private var items = mutableListOf<ListItem>()

    private fun fetchDetail() {
        activityId?.let {
            viewModel.getPartyActivityDetail(it)
        }
    }

    /**
     * Uses the loaded status's id rather than activityId. The result toast shows for every state,
     * but the screen finishes only on success.
     */
    private fun closeParty() {
        val status = statusInfo ?: return
        viewModel.closePartyActivity(status.activityId).observe(this) {
            it.showToast()
            if (it is Resource.Success) {
                finish()
            }
        }
    }

    /**
     * The edit icon and creator actions appear only when the loaded creator uid equals the current
     * user's uid. The close row is decided separately, from the status alone.
     */
    private fun updateActionViews() {
        val status = statusInfo
        if (status != null && status.creatorUid == ProfileManager.getMyUid()) {
            binding.topBar.setRightDrawable(R.drawable.party_edit_ic)
            binding.topBar.getRightView().setOnClickListener {
                // Reads statusInfo again at click time so a reload after this call is honoured.
                // Editing opens only while activityCanUpdate is true; otherwise a toast explains
                // why.
                val detailStatus = statusInfo
                if (detailStatus != null && detailStatus.activityCanUpdate) {
                    Router.injector.build(this@PartyDetailActivity, "/party/edit_party")
                        .withInt("extra_edit_type", PartyEditType.Edit.type)
                        .withParcelable("extra_activity_status_info", statusInfo)
                        .start()
                } else {
                    showToast(ResourceUtils.getString(R.string.party_activity_edit_only_once))
                }
            }
            binding.creatorActionLayout.visibility = View.VISIBLE
        } else {
            binding.topBar.hideRight()
            binding.creatorActionLayout.visibility = View.GONE
        }
        val activityStatus = status?.activityStatus
        // For example, a Running activity shows the close row. Any other status, or a null status,
        // hides it.
        val canClose = activityStatus == PartyActivityStatus.Published.status ||
                activityStatus == PartyActivityStatus.Running.status ||
                activityStatus == PartyActivityStatus.StartButRoomOffline.status
        binding.closeLayout.visibility = if (canClose) View.VISIBLE else View.GONE
    }

    /**
     * The item binders are registered before the adapter is attached, so every item type built in
     * observeViewModel has a binder.
     */
    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.refreshLayout.setOnRefreshListener { fetchDetail() }
        binding.refreshLayout.setEnableLoadMore(false)
        listAdapter.register(PartyTitleItem::class.java, PartyTitleItemBinder())
        listAdapter.register(PartyActivityItem::class.java, PartyActivityItemBinder(this))
        listAdapter.register(PartyConfigItem::class.java, PartyConfigItemBinder())
        listAdapter.register(PartySubscriberItem::class.java, PartySubscriberItemBinder())
        listAdapter.register(PartyEmptyItem::class.java, PartyEmptyItemBinder())
        listAdapter.register(PartyEndItem::class.java, PartyEndItemBinder())
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, notifyItemChanged after a subscription change redraws the row
            // without a change animation.
            itemAnimator = null
        }
        binding.btnShare.setOnClickListener {
            // Sharing needs both the id and a loaded status. The link carries the id under
            // extra_activity_id, the same key the argument binder reads.
            val id = activityId ?: return@setOnClickListener
            val status = statusInfo ?: return@setOnClickListener
            val cover = status.configInfo.activityCover
            ShareDialogBuilder()
                .setImageUrl(cover)
                .setText(ResourceUtils.getString(R.string.party_share_desc))
                .setShareCallback(shareCallback)
                .setLink("partyapp://app.example/party/party_detail?extra_activity_id=$id")
                .setSource(ShareLinkSource.ActivityShare.source)
                .show()?.showDialog(supportFragmentManager)
        }
        binding.btnClose.setOnClickListener {
            // closeParty runs only when the user confirms in this dialog.
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.party_confirm_close_party_msg))
                .setOnPositive {
                    closeParty()
                }
                .setShowDefaultCancel(true)
                .show(supportFragmentManager)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The refresh indicator stops for every result, including failures.
        viewModel.getDetailLiveData().observe(this) {
            binding.refreshLayout.finishRefresh()
            if (it is Resource.Success) {
                val data = it.data
                statusInfo = data.statusInfo
                // The order is activity, config and title, then either each subscriber followed by
                // an end marker or a single empty item. For example, two subscribers give six
                // items, with the activity item at index 0.
                val newItems = mutableListOf<ListItem>().apply {
                    add(PartyActivityItem(data.statusInfo))
                    add(PartyConfigItem(data.statusInfo.configInfo))
                    add(PartyTitleItem(PartyTitleType.HasSub))
                    if (data.subscribers.isNotEmpty()) {
                        addAll(data.subscribers.map { PartySubscriberItem(it) })
                        add(PartyEndItem)
                    } else {
                        add(PartyEmptyItem(PartyListErrorEmptyType.SubscriberEmpty))
                    }
                }
                items = newItems
                listAdapter.submitList(newItems)
                // Runs after statusInfo is assigned, so the buttons reflect the data just loaded.
                updateActionViews()
            } else if (it is Resource.Failure) {
                it.showError()
            }
        }
    }

    override fun initParams() {
        super.initParams()
        // Fills activityId from the intent; fetchDetail depends on it.
        Router.injector.inject(this)
    }

    override fun onResume() {
        super.onResume()
        fetchDetail()
    }

    /**
     * On success, sets subscribed on the statusInfo already held by the matching activity item and
     * redraws only that row. Nothing is refetched.
     */
    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        viewModel.subscribePartyActivity(statusInfo.activityId, subscribe).observe(this) {
            if (it is Resource.Success) {
                // The item is found by activity id, so the call has no effect if the list was
                // rebuilt without that activity.
                val index = items.indexOfFirst {
                    it is PartyActivityItem && it.statusInfo.activityId == statusInfo.activityId
                }
                if (index >= 0) {
                    (items.getOrNull(index) as? PartyActivityItem)?.statusInfo?.subscribed = subscribe
                    listAdapter.notifyItemChanged(index)
                }
            } else if (it is Resource.Failure) {
                it.showError()
            }
        }
    }

    private fun dismissShareDialog() {
        // Dismisses every ShareDialog2 in the support fragment manager. Allowing state loss lets
        // this work even after the activity's state has been saved.
        supportFragmentManager.fragments.filterIsInstance<ShareDialog2>().forEach { (it as? DialogFragment)?.dismissAllowingStateLoss() }
    }

    /**
     * All three outcomes close the share dialog first.
     */
    private var shareCallback: ShareListener = object : ShareListener {

        override fun onShareCanceled() {
            dismissShareDialog()
        }

        override fun onShareSuccess(channel: ShareChannel) {
            dismissShareDialog()
            showToast(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_thanks_share))
        }

        // Only reason 1 shows a toast, and it names the channel's app. Any other reason just
        // closes the dialog.
        override fun onShareFailed(channel: ShareChannel, reason: Int) {
            dismissShareDialog()
            // 1: the target app is not installed
            if (reason == 1) {
                showToast(
                    ResourceUtils.getString(
                        com.lanlatix.alrivio.R.string.common_no_install,
                        ShareChannelHelper.channelAppName(channel)
                    )
                )
            }
        }
    }
}
