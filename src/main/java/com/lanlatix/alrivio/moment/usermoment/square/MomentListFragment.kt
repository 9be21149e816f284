/*
 * Shows a pull-to-refresh, paged list of moments in one of three modes taken from the fragment
 * arguments: square, follow, or one user's personal list. Refresh and load-more both go through
 * getMomentList, which picks the view-model call and the paging cursor. The momentPage observer
 * then clears or appends to momentListData and resubmits it to the adapter. Item callbacks from
 * the binders, dialogs and reply window call the moment or follow view models, and their LiveData
 * results patch single entries of momentListData in place and notify that position. Results from
 * the detail screen are merged back the same way, and the fragment stays registered with the
 * moment manager while its view exists.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import ad.TopicUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.frame.ext.FragmentExt
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.moment.R as MomentR
import com.lanlatix.alrivio.moment.adapter.MomentEmptyItemViewBinder
import com.lanlatix.alrivio.moment.adapter.MomentItemViewBinder
import com.lanlatix.alrivio.moment.data.MomentAdminDelete
import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.alrivio.moment.dialog.MomentInputDialog
import com.lanlatix.alrivio.moment.dialog.MomentOperationDialog
import com.lanlatix.alrivio.moment.dialog.MomentReplyOperationWindow
import com.lanlatix.alrivio.moment.manager.getMomentManager
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.widget.MomentItemDecoration
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import app.settings.Result2 as Resource2
import app.settings.Result2.Failure
import app.settings.Result2.Success
import common.createLazy
import density.DensityUtils.dpToPx
import density.DensityUtils.dpToPxFloat
import kotlinx.coroutines.launch
import momentcallback.IMomentCallBack
import momentcallback.IMomentDetailListener
import momentcallback.MomentListener
import momentcallback.MomentOperationListener
import momentcallback.MomentReplyListener
import momentdata.MomentContent
import momentdata.MomentDetailContent
import momentdata.MomentDetailItem
import momentdata.MomentEmptyItem
import momentdata.MomentLikeUpdate
import momentdata.MomentListItem
import momentdata.MomentReply
import momentdata.OptionalLong
import momentdata.ReportedContent
import toast.ToastUtil
import userinfo.IUserInfoListener

/**
 * Implements the callback interfaces so that the item binder, input dialog, operation dialog and
 * reply window can all take this fragment as their listener.
 */
class MomentListFragment :
    BaseFragment(MomentR.layout.fragment_moment_square),
    IMomentCallBack,
    IMomentDetailListener,
    MomentOperationListener,
    MomentInputDialog.ReplyCallback,
    MomentReplyListener,
    IUserInfoListener,
    MomentListener {
    /**
     * Positions passed by item callbacks and used in notifyItemChanged index into this list, so it
     * must stay in the same order as the adapter's detail rows. The empty placeholder is submitted
     * as a separate list by showEmpty and never enters this list.
     */
    @JvmField
    internal var momentListData: MutableList<MomentDetailItem> = mutableListOf()

    /**
     * Set from the arguments in initViews; getMomentList treats 1 as square, 2 as follow and any
     * other value as personal.
     */
    @JvmField
    internal var momentSquareType = 1
    /**
     * Written by the refresh and load-more listeners before each request, and read again when the
     * page arrives to choose between clearing and appending. It starts true, so the first loadData
     * acts as a refresh.
     */
    private var isRefresh = true
    /**
     * Paging cursor from the last page. It is only overwritten when the response value is above
     * zero, so a page that returns 0 keeps the previous cursor.
     */
    private var minScore: Long = 0
    /**
     * Stored from every successful page, but only the square request sends it.
     */
    private var offset = 0L

    /**
     * User whose moments the personal mode loads; 0 when the argument is absent.
     */
    private var targetUid = 0L

    companion object {
        const val MOMENT_TYPE_KEY = "MOMENT_TYPE_KEY"
        const val MOMENT_PERSONAL_UID_KEY = "MOMENT_PERSONAL_UID_KEY"
        const val MOMENT_FRAGMENT_SQUARE_TYPE = 1
        const val MOMENT_FRAGMENT_FOLLOW_TYPE = 2
        const val MOMENT_FRAGMENT_PERSONAL_TYPE = 3

        /**
         * Always writes both keys; targetUid only matters when type selects the personal branch.
         */
        fun newInstance(type: Int, targetUid: Long = 0): MomentListFragment {
            val args = Bundle()
            val fragment = MomentListFragment()
            args.putInt(MOMENT_TYPE_KEY, type)
            args.putLong(MOMENT_PERSONAL_UID_KEY, targetUid)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by ViewBindingDelegates.viewBinding(this, MomentListFragmentBindingClosure2)

    /**
     * Built through a custom factory; its LiveData fields are observed in observeViewModel.
     */
    internal val momentListViewModel by viewModels<MomentListViewModel>(
        factoryProducer = MomentListFragmentMomentListViewModelClosure2
    )
    /**
     * Used only through safe calls, so a null model means avatar frames are never requested.
     */
    private val userDecorViewModel by createLazy { ProfileManager.getUserDecorViewModel(this) }
    /**
     * Used through safe calls. A null model skips follow work, and getFollowState then answers
     * false.
     */
    private val followViewModel by createLazy { FollowModule.getFollowViewModel(this) }
    internal val momentAdapter: MultiTypeListAdapter<MomentListItem> by createLazy(MomentListFragmentMomentAdapterClosure2)

    override fun initViews() {
        super.initViews()
        // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when there are
        // no arguments at all. Arguments without the key give 0, which getMomentList routes to the
        // personal branch.
        momentSquareType = arguments?.getInt(MOMENT_TYPE_KEY) ?: 1
        targetUid = arguments?.getLong(MOMENT_PERSONAL_UID_KEY) ?: 0
        // The fragment is passed as each of the three listener parameters of the binder.
        momentAdapter.register(
            MomentDetailItem::class.java,
            MomentItemViewBinder(
                momentSquareType,
                this,
                this,
                this
            )
        )
        momentAdapter.register(MomentEmptyItem::class.java, MomentEmptyItemViewBinder())
        val bgColor = ResourceUtils.getColor(R.color.color_FFE1E3E6)
        // Half of 1dp in pixels, truncated. At density 3 this is 1.5, giving 1px; at density 1 it
        // is 0.5, giving 0px.
        val height = (dpToPxFloat(1) / 2).toInt()
        val spaceDecoration = MomentItemDecoration()
        spaceDecoration.setDivider(height, bgColor, dpToPx(15))
        binding.recyclerView.run {
            addItemDecoration(spaceDecoration)
            // With no item animator, the frequent notifyItemChanged calls redraw rows without the
            // default change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = momentAdapter
        }

        // Submits the list while it is still empty, so the adapter is bound before the first page
        // arrives.
        momentAdapter.submitItems(momentListData)
        binding.refreshLayout.run {
            setOnRefreshListener {
                // The flag must be set before getMomentList, because both the request and the
                // momentPage observer read it.
                this@MomentListFragment.isRefresh = true
                getMomentList()
            }
            setOnLoadMoreListener {
                this@MomentListFragment.isRefresh = false
                getMomentList()
            }
            setEnableOverScrollDrag(false)
        }
    }

    /**
     * Chooses the cursor for the request. A refresh sends 0 and 0; a load-more sends the stored
     * minScore and offset from the last successful page.
     */
    private fun getMomentList() {
        val minScore = if (isRefresh) {
            0L
        } else {
            minScore
        }
        val offset = if (isRefresh) {
            0L
        } else {
            offset
        }
        when (momentSquareType) {
            MOMENT_FRAGMENT_SQUARE_TYPE -> {
                momentListViewModel.getMomentList(
                    isRefresh,
                    minScore,
                    offset,
                )
            }
            // The follow list is paged by minScore only; the stored offset is not sent.
            MOMENT_FRAGMENT_FOLLOW_TYPE -> {
                momentListViewModel.getMomentFollowList(
                    isRefresh,
                    minScore,
                )
            }
            else -> {
                // The personal list uses the current item count as its offset. For example, with
                // 20 items loaded, load-more sends 20.
                momentListViewModel.getPersonalMoment(
                    isRefresh,
                    minScore,
                    if (isRefresh) 0 else momentListData.size,
                    targetUid,
                )
            }
        }
    }

    override fun loadData() {
        getMomentList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Stops both refresh indicators on every result, successful or not, before handling the
        // page.
        momentListViewModel.momentPage.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (result is Success) {
                // Load-more stays enabled on a short page only while the server reports more data.
                binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(result.data.hasMore)
                if (result.data.minScore > 0) {
                    minScore = result.data.minScore
                }
                offset = result.data.offset
                // A refresh clears the list first. An empty refresh result shows the placeholder
                // and returns, leaving momentListData empty.
                if (isRefresh) {
                    momentListData.clear()
                    if (result.data.momentList.isEmpty()) {
                        showEmpty()
                        return@observe
                    }
                }
                // The ids may repeat; batchGetFollows turns them into a set.
                val uids = mutableListOf<Long>()
                result.data.momentList.forEach { moment ->
                    uids.add(moment.content.uid)
                    momentListData.distinctBy { moment.content.topicId == it.content.topicId }
                }
                // The range is taken before addAll, so it covers exactly the new rows. For
                // example, with 10 existing rows and 5 new ones it is 10 to 15.
                batchGetFollows(uids, momentListData.size, momentListData.size + uids.size)
                momentListData.addAll(result.data.momentList)
                momentAdapter.submitItems(momentListData)
            } else if (result is Failure) {
                // A failed refresh replaces the adapter content with the placeholder but leaves
                // momentListData as it was. A failed load-more keeps the shown list.
                if (isRefresh) {
                    showEmpty()
                }
                ToastUtil.showToast(result.error.msg)
            }
        }

        // isRefresh stays true until the next load-more. Any list change after a refresh, such as
        // a removal, therefore also scrolls back to the top.
        momentAdapter.setCurrentListChangedListener { _, _ ->
            if (isRefresh && FragmentExt.isAlive(this)) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
        // The result carries its own list position. It is applied only when that position is still
        // inside momentListData, and OptionalLong.merge combines it with the existing entry.
        momentListViewModel.momentDetail.observe(viewLifecycleOwner) { result ->
            if (result is Success) {
                val data = result.data
                if (data.position < momentListData.size && data.position >= 0) {
                    val oldData = momentListData[data.position]
                    momentListData[data.position] = OptionalLong.merge(data, oldData)
                    momentAdapter.notifyItemChanged(data.position)
                }
            } else if (result is Failure) {
                ToastUtil.showToast(result.error.msg)
            }
        }
        // Finds the first moment with the result's topicId, drops the reply with the matching
        // replyId and lowers commentCount by one. For example, 3 becomes 2. When no moment
        // matches, nothing changes.
        momentListViewModel.operationResult.observe(viewLifecycleOwner) { result ->
            if (result is Success) {
                var topicIndex = -1
                val momentItem = momentListData.filterIndexed { index, moment ->
                    val isTarget = moment.content.topicId == result.data.topicId
                    if (isTarget) {
                        topicIndex = index
                    }
                    isTarget
                }.firstOrNull()
                val newReplyList = momentItem?.replyList?.filterNot {
                    it.replyId == result.data.replyId
                }
                momentItem?.replyList = newReplyList
                momentItem?.let {
                    it.commentCount = it.commentCount - 1
                }
                if (momentItem != null && topicIndex != -1) {
                    momentListData[topicIndex] = momentItem
                    momentAdapter.notifyItemChanged(topicIndex)
                }
            } else if (result is Failure) {
                ToastUtil.showToast(result.error.msg)
            }
        }
        // A replyId of 0 removes the whole moment and resubmits the list. Any other replyId
        // removes just that reply and lowers the comment count, as in operationResult.
        momentListViewModel.commentResult.observe(viewLifecycleOwner) { result ->
            if (result is Success) {
                var adapterIndex = 0
                val momentItem = momentListData.filterIndexed { index, moment ->
                    val isTarget = moment.content.topicId == result.data.topicId
                    if (isTarget) {
                        adapterIndex = index
                    }
                    isTarget
                }.firstOrNull()
                if (result.data.replyId == 0L) {
                    momentListData.remove(momentItem)
                    momentAdapter.submitItems(momentListData)
                } else {
                    val newReplyList = momentItem?.replyList?.filterNot {
                        result.data.replyId == it.replyId
                    }
                    momentItem?.replyList = newReplyList
                    momentItem?.commentCount = (momentItem?.commentCount ?: 0) - 1
                    if (momentItem != null) {
                        momentListData[adapterIndex] = momentItem
                    }
                    momentAdapter.notifyItemChanged(adapterIndex)
                }
            } else if (result is Failure) {
                ToastUtil.showToast(result.error.msg)
            }
        }

        // The first value of the pair is a uid; the rows of that user are rebound.
        followViewModel?.getFollowStatus()?.observe(viewLifecycleOwner) { result ->
            if (result is Success) {
                updateMomentListFollow(result.data.first)
            }
        }
        // Registered here and removed in onDestroyView, so manager callbacks follow the view's
        // lifetime.
        getMomentManager().addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMomentManager().removeListener(this)
    }

    /**
     * A user with several moments in the list gets one notification per row.
     */
    private fun updateMomentListFollow(uid: Long) {
        momentListData.forEachIndexed { index, moment ->
            if (moment.content.uid == uid) {
                momentAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * The placeholder list is submitted on its own, with half the screen height, and
     * momentListData is left untouched.
     */
    private fun showEmpty() {
        val list = mutableListOf<MomentListItem>()
        list.add(MomentEmptyItem(MomentDataListErrorEmptyType.NoMoment, ScreenUtil.getScreenHeight() / 2))
        momentAdapter.submitItems(list)
    }

    /**
     * The callback runs only from the dialog's positive action; cancelling does nothing.
     */
    private fun showDeleteWarn(callback: () -> Unit) {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(MomentR.string.moment_topic_delete_warn_tips))
            .setOnPositive(MomentListFragmentShowDeleteWarnClosure(callback))
            .setShowDefaultCancel(true)
            .build()
            .show(childFragmentManager, "MOMENT_SQUARE")
    }

    // 获取关注状态
    override fun getFollowState(uid: Long, callback: (isFollow: Boolean) -> Unit) {
        // Observes with the fragment itself as lifecycle owner. It falls back to false when there
        // is no follow model or checkFollow returns null.
        followViewModel?.checkFollow(uid)?.observe(this, MomentListFragmentGetFollowStateClosure(callback))
            ?: callback.invoke(false)
    }

    // 获取装扮
    override fun getAvatarFrame(uid: Long, avatarFrameId: String?, callback: (Resource2<DecorItem>) -> Unit) {
        // With no frame id, the callback is never invoked.
        if (avatarFrameId == null) return
        userDecorViewModel?.getDecorWithConfigValue(uid, DecorType.AVATAR_FRAME, avatarFrameId, true)
            ?.observe(viewLifecycleOwner, MomentListFragmentGetAvatarFrameClosure1x1(callback))
    }

    // 关注状态改变
    override fun onUserFollow(uid: Long, isFollow: Boolean, callback: (Boolean) -> Unit) {
        // The follow or unfollow request is chosen by the new state; both are tagged with the
        // moment source and end in handleFollowResult.
        if (isFollow) {
            followViewModel?.follow(uid, FollowOpFrom.MOMENT_RESULT)?.observe(this) { data ->
                handleFollowResult(data, true, callback)
            }
        } else {
            followViewModel?.unfollow(uid, FollowOpFrom.MOMENT_RESULT)?.observe(this) { data ->
                handleFollowResult(data, false, callback)
            }
        }
    }

    /**
     * On success the callback receives the requested state. Any other result sends the opposite
     * state, so the caller can revert. For example, a failed follow calls back with false and
     * shows an error toast.
     */
    private fun handleFollowResult(data: Resource2<*>, state: Boolean, callback: (Boolean) -> Unit) {
        when (data) {
            is Success -> {
                callback.invoke(state)
                // The unfollow text is shown on success only when the user unfollowed.
                if (!state) {
                    ToastUtil.showResToast(R.string.common_unfollow)
                }
            }

            else -> {
                callback.invoke(!state)
                ToastUtil.showErrorToast(data)
            }
        }
    }

    // 点击举报动态
    override fun onMomentReport(topicContent: MomentDetailContent) {
        (Router.getFragment("/common_report") as BaseDialogFragment?)
            ?.let { dialog ->
                val bundle = Bundle().apply {
                    // These keys and the JSON in extra_params are the arguments handed to the
                    // routed report dialog. If the route yields no dialog, nothing is shown.
                    putLong("extra_uid", topicContent.uid)
                    putSerializable("extra_report_type", ReportType.MOMENT_TOPIC)
                    putSerializable("extra_report_from", ReportFrom.MOMENT_TOPIC)
                    putString(
                        "extra_params",
                        ReportedContent(topicId = topicContent.topicId, topicText = topicContent.content?.text).toJsonString()
                    )
                }
                dialog.arguments = bundle
                dialog.show(childFragmentManager)
            }
    }

    // moment点赞
    override fun onMomentAddLike(position: Int, topicId: Long, like: Boolean) {
        // Forwards the list position along with the topic, so the view model receives where the
        // item sits.
        momentListViewModel.updateLike(position, topicId, like)
    }

    // moment评论
    override fun onMomentAddComment(
        comment: Int,
        topicId: Long,
        uid: Long,
        name: String?,
        replyId: Long?,
    ) {
        // The comment argument is stored under the topic-index key, and a null replyId is stored
        // as 0.
        MomentInputDialog(this).apply {
            val bundle = Bundle().apply {
                putString("extra_reply_user_name", name)
                putLong("extra_topic_id", topicId)
                putLong("extra_reply_uid", uid)
                putLong("extra_reply_id", replyId ?: 0)
                putInt("extra_reply_topic_index", comment)
            }
            arguments = bundle
        }.show(childFragmentManager)
    }

    // moment发布
    override fun onMomentPublished() {
        // Only the square list refreshes on a new post. Launching in lifecycleScope means the
        // refresh is dropped once the fragment's lifecycle is destroyed.
        if (momentSquareType == MOMENT_FRAGMENT_SQUARE_TYPE) {
            lifecycleScope.launch(Dispatcher.mainDispatcher()) {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    // moment删除
    override fun onMomentDelete(topicUid: Long, topicId: Long) {
        // Deletion waits for the confirmation dialog; the closure receives the uid, the fragment
        // and the topic id.
        showDeleteWarn(MomentListFragmentOnMomentDeleteClosure(topicUid, this, topicId))
    }

    // moment操作
    override fun onMomentOperation(comment: Int, topicDetail: MomentDetailItem) {
        MomentOperationDialog(this, topicDetail.content).show(childFragmentManager)
    }

    // moment组件回调/跳转详情
    override fun onGoToDetail(topicDetailInfo: MomentDetailItem) {
        context?.let {
            // The detail screen is started by class name, and its result returns through
            // intentActivityResultLauncher.
            val intent = Intent().setClassName(it, "com.lanlatix.alrivio.moment.usermoment.detail.MomentDetailActivity")
            intent.putExtra("extra_topic_id", topicDetailInfo.content.topicId)
            intent.putExtra("extra_topic_uid", topicDetailInfo.content.uid)
            intentActivityResultLauncher.launch(intent)
        }
    }

    // moment置顶
    override fun onMomentSticky(topicId: Long) {
        // Nothing happens when the fragment is not attached to an activity.
        activity?.let {
            Router.build(it, "/moment/top_topic")
                .withLong("extra_topic_id", topicId)
                .start()
        }
    }

    // 回复回调
    override fun onReplyCallback(
        position: Int,
        topicId: Long,
        replyUid: Long,
        replyId: Long,
        replyContent: String,
    ) {
        // Positions outside the list are ignored.
        if (position >= momentListData.size || position < 0) return
        val momentDetailContent = momentListData[position]
        val replyList = mutableListOf<MomentReply>()
        // Looks for an existing reply whose author uid equals replyUid. If one is found, its
        // userInfo becomes the replied-to user of the new reply; otherwise that field is null.
        val momentReply = momentDetailContent.replyList?.firstOrNull { it.userInfo?.uid == replyUid }
        momentDetailContent.replyList?.let {
            replyList.addAll(it)
        }
        if (momentReply == null) {
            replyList.add(
                MomentReply(
                    topicId,
                    replyId,
                    ProfileManager.getMyUid(),
                    ProfileManager.getMyUserInfo(),
                    replyId,
                    replyUid,
                    null,
                    MomentContent(null, replyContent),
                    System.currentTimeMillis()
                )
            )
        } else {
            replyList.add(
                MomentReply(
                    topicId,
                    replyId,
                    ProfileManager.getMyUid(),
                    ProfileManager.getMyUserInfo(),
                    replyId,
                    replyUid,
                    momentReply.userInfo,
                    MomentContent(null, replyContent),
                    System.currentTimeMillis()
                )
            )
        }
        // The new reply is appended after the existing ones, and the count rises by one. The entry
        // is written back at the same position and that row is notified.
        momentDetailContent.replyList = replyList.toList()
        momentDetailContent.commentCount = momentDetailContent.commentCount + 1
        momentListData[position] = momentDetailContent
        momentAdapter.notifyItemChanged(position)
    }

    override fun onReplyDelete(replyId: Long, topicId: Long, replyUid: Long) {
        // An admin check on replyUid chooses the admin delete, which also needs the topic entry.
        // Otherwise a normal reply delete is requested.
        if (TopicUtils.isAdmin(replyUid)) {
            val topic = momentListData.first { it.content.topicId == topicId }
            momentListViewModel.adminOperateMoment(
                status = MomentAdminDelete.MOMENT_TOPIC_REPLY_DELETE.value,
                momentId = topicId,
                commentLongId = replyId,
                commentId = MomentAdminDelete.MOMENT_TOPIC_REPLY_TYPE_DELETE.value,
                touId = replyUid,
                topicInfo = topic
            )
        } else {
            momentListViewModel.deleteMomentReply(topicId, replyId)
        }
    }

    // 评论举报回调
    override fun onReplyReport(topicUid: Long, momentReportExtraParam: ReportedContent) {
        (Router.getFragment("/common_report") as BaseDialogFragment?)
            ?.let { baseDialogFragment ->
                val bundle = Bundle().apply {
                    putLong("extra_uid", topicUid)
                    putSerializable("extra_report_type", ReportType.MOMENT_REPLY)
                    putSerializable("extra_report_from", ReportFrom.MOMENT_REPLY)
                    putString("extra_params", momentReportExtraParam.toJsonString())
                }
                baseDialogFragment.arguments = bundle
                baseDialogFragment.show(childFragmentManager)
            }
    }

    // 弹窗消失
    fun onReplyOperationDismiss(callback: () -> Unit) {
        // Simply runs the given callback.
        callback.invoke()
    }

    // 选择评论操作
    override fun onLongCallback(view: View, replyInfo: MomentReply, topicContent: MomentDetailContent) {
        // Describes both the moment and the reply for a possible report from the window. A reply
        // without userInfo passes uid 0.
        val reportExtraParam = ReportedContent(
            topicId = topicContent.topicId,
            topicText = topicContent.content?.text,
            commentId = replyInfo.replyId,
            commentText = replyInfo.content.text
        )
        MomentReplyOperationWindow(
            requireContext(),
            topicContent.uid,
            replyInfo.userInfo?.uid ?: 0,
            topicContent.topicId,
            replyInfo.replyId,
            reportExtraParam,
            this
        ).showAt(view)
    }

    // 批量获取关注
    private fun batchGetFollows(uidList: List<Long>, startPosition: Int, endPosition: Int) {
        // An empty id list makes no request. The set removes duplicate uids, and the start and end
        // positions go to the observer closure.
        if (uidList.isEmpty()) return
        followViewModel?.let { model ->
            model.batchGetFollowState(uidList.toSet())
                ?.observe(this, MomentListFragmentBatchGetFollowsClosure(startPosition, endPosition, this))
        }
    }

    // 详情页返回结果
    private val intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // Each extra falls back to -1 when missing. The counts become 0 and the delete flag
            // false only when there is no result intent at all.
            val topicId = intent?.getLongExtra("topic_id", -1)
            val likeCount = intent?.getLongExtra("like_count", -1) ?: 0
            val commentCount = intent?.getLongExtra("comment_count", -1) ?: 0
            val topicDelete = intent?.getBooleanExtra("detail_update_delete", false) ?: false
            val topicIsLike = intent?.getBooleanExtra("topic_is_like", false)
            var index = 0
            val item = momentListData.filterIndexed { position, moment ->
                val isTarget = moment.content.topicId == topicId
                if (isTarget) {
                    index = position
                }
                isTarget
            }.firstOrNull()
            val updateItem = MomentLikeUpdate(likeCount)
            updateItem.position = index
            updateItem.isLike = topicIsLike as Boolean
            // The comment count is written onto the matched entry before the delete check, so it
            // is set even when that entry is then removed.
            item?.commentCount = commentCount
            item?.let {

                // A deleted topic is removed and the list resubmitted. Otherwise the like count
                // and like state are merged into the entry at its found index, and that row is
                // notified.
                if (topicDelete) {
                    momentListData.remove(it)
                    momentAdapter.submitItems(momentListData)
                } else if (index < momentListData.size) {
                    val newItem = OptionalLong.merge(updateItem, it)
                    momentListData[index] = newItem
                    momentAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    // 滚动到顶部
    fun scrollToTop() {
        // Smooth-scrolls the recycler to its first row.
        binding.recyclerView.smoothScrollToPosition(0)
    }
}
