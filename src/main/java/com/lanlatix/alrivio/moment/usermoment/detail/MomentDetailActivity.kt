/*
 * Shows one moment with its likes and replies in a paged list, and applies the user's like, reply,
 * delete, report and follow actions to it. initView registers a view binder for each row type and
 * auto-refreshes, which asks MomentListViewModel for page 1; load-more asks for later pages. The
 * observers in observeViewModel turn the view model's results into edits of the shared items list.
 * In that list, slots 0 to 3 hold the detail, like count, liker list and comment count, with
 * replies and an optional empty-state row after them. Changes are pushed with submitItems, and
 * finishWithResult stores the updated counts and like state as the activity result.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.Result2 as Resource
import ad.TopicUtils
import common.createLazy as lazyViewModel
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.moment.adapter.MomentCommentCountItemViewBinder
import com.lanlatix.alrivio.moment.adapter.MomentDetailItemViewBinder
import com.lanlatix.alrivio.moment.adapter.MomentDetailLikeUserItemViewBinder
import com.lanlatix.alrivio.moment.adapter.MomentEmptyItemViewBinder
import com.lanlatix.alrivio.moment.adapter.MomentLikeCountItemViewBinder
import com.lanlatix.alrivio.moment.adapter.MomentReplyItemViewBinder
import com.lanlatix.alrivio.moment.data.MomentAdminDelete
import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.alrivio.moment.data.TopicUserInfo
import com.lanlatix.alrivio.moment.dialog.MomentInputDialog
import com.lanlatix.alrivio.moment.dialog.MomentOperationDialog
import com.lanlatix.alrivio.moment.dialog.MomentReplyOperationWindow as MomentReplyMenu
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import databinding.MomentDetailBinding
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode
import listener.MomentDetailCallback
import momentcallback.IMomentCallBack as MomentItemCallback
import momentcallback.MomentOperationListener as FamilyListener
import momentcallback.MomentReplyListener as AnchorRepository
import momentdata.MomentCommentCountItem
import momentdata.MomentContent
import momentdata.MomentDetailContent
import momentdata.MomentDetailItem
import momentdata.MomentDetailLikeUserItem
import momentdata.MomentEmptyItem
import momentdata.MomentLikeCountItem
import momentdata.MomentListItem
import momentdata.MomentReply
import momentdata.MomentUserItem
import momentdata.ReportedContent
import ui.toast.showFailure as showErrorToast
import ui.toast.showToast as toast
import viewutil.gone as setGone
import userinfo.IUserInfoListener as FamilySeasonStarsListener
import wf.FamilySeasonStarsListener as MomentListener

/**
 * The activity passes itself as the listener to the row binders, input dialogs and reply menu it
 * creates, so their events come back through these interfaces.
 */
class MomentDetailActivity :BaseActivity(), MomentDetailCallback, MomentItemCallback,
    MomentInputDialog.ReplyCallback, FamilyListener, AnchorRepository, MomentListener, FamilySeasonStarsListener {

    /**
     * Created on first access with no locking, which holds only while the binding is touched from
     * the main thread, as the lifecycle methods here do.
     */
    private val binding: MomentDetailBinding by lazy(
        LazyThreadSafetyMode.NONE,
        MomentDetailActivitySpecialInlinedViewBindingClosure(this)
    )

    internal val momentListViewModel: MomentListViewModel by ViewModelLazy(
        MomentListViewModel::class,
        MomentDetailActivitySpecialInlinedViewModelsDefaultClosure2(this),
        MomentDetailActivityMomentListViewModelClosure2
            ?: MomentDetailActivitySpecialInlinedViewModelsDefaultClosure(this),
        MomentDetailActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    /**
     * Typed nullable, so every use below goes through a safe call and falls back to no action or a
     * default answer.
     */
    private val followViewModel: FollowViewModel2? by lazyViewModel {
        FollowModule.getFollowViewModel(this)
    }

    private val userDecorViewModel: UserDecorViewModel2? by lazyViewModel {
        ProfileManager.getUserDecorViewModel(this)
    }

    /**
     * Backing list for the adapter, mutated in place and resubmitted after changes; code that
     * writes by index relies on bindDetail's slot order: 0 detail, 1 like count, 2 liker list, 3
     * comment count.
     */
    private val items = mutableListOf<MomentListItem>()

    private val replyListAdapter: MultiTypeListAdapter<MomentListItem> by lazyViewModel(
        MomentDetailActivityReplyListAdapterClosure2
    )

    /**
     * Set by pull-to-refresh and cleared on every reply-list result; bindDetail clears items only
     * while it is true, so a refresh rebuilds the list and a load-more keeps it.
     */
    private var refreshing: Boolean = false

    internal var detailInfo: MomentDetailItem? = null

    /**
     * One-based page sent with each reply-list request; refresh resets it to 1 and each load-more
     * adds one, so two load-mores after a refresh request page 3.
     */
    private var page = 1

    /**
     * While null, loadDetail requests nothing and the long-press menu does not open; it is also
     * sent back as topic_id in the result.
     */
    var topicId: Long? = null

    /**
     * Its value when initView runs is captured by MomentReplyItemViewBinder; the long-press menu
     * receives 0 when it is null.
     */
    var currentUid: Long? = null

    /**
     * Set only when a commentResult succeeds and reported as detail_update_delete in the result
     * intent.
     */
    private var detailUpdated: Boolean = false

    /**
     * Opens the input dialog aimed at an existing reply, passing that reply's author name, reply
     * id, topic id and author uid as arguments.
     */
    override fun onReplyClick(detailReplyInfo: MomentReply) {
        val dialog = MomentInputDialog(this)
        val bundle = Bundle()
        bundle.putString("extra_reply_user_name", detailReplyInfo.userInfo?.name)
        bundle.putLong("extra_reply_id", detailReplyInfo.replyId)
        bundle.putLong("extra_topic_id", detailReplyInfo.topicId)
        bundle.putLong("extra_reply_uid", detailReplyInfo.uid)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager)
    }

    /**
     * The passed function runs only through the positive-button closure, so cancelling leaves the
     * moment untouched.
     */
    private fun showDeleteWarn(function: () -> Unit) {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.moment.R.string.moment_topic_delete_warn_tips))
            .setOnPositive(MomentDetailActivityShowDeleteWarnClosure(function))
            .setShowDefaultCancel(true)
            .build()
        dialog.show(supportFragmentManager, "MOMENT_SQUARE")
    }

    override fun getAvatarFrame(
        uid: Long,
        source: String?,
        callback: (Resource<DecorItem>) -> Unit
    ) {
        // Without a source no decoration request is made.
        source ?: return

        // With no decor view model nothing is observed and callback is never invoked; otherwise
        // each emission of the avatar-frame request reaches callback through the closure.
        userDecorViewModel?.getDecorWithConfigValue(uid, DecorType.AVATAR_FRAME, source, true)
            ?.observe(this, MomentDetailActivityGetAvatarFrameClosure1x1(callback))
    }

    /**
     * Answers false at once when there is no follow view model or checkFollow yields null;
     * otherwise the answer arrives when the LiveData emits.
     */
    override fun getFollowState(targetUid: Long, callback: (isFollow: Boolean) -> Unit) {
        followViewModel?.checkFollow(targetUid)
            ?.observe(this, MomentDetailActivityGetFollowStateClosure(callback))
            ?: callback(false)
    }

    /**
     * Binders must be registered before the adapter is attached and fed items; autoRefresh at the
     * end fires the refresh listener, which makes the first request.
     */
    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)

        setContentView(binding.root)

        replyListAdapter.register(
            MomentDetailItem::class.java,
            MomentDetailItemViewBinder(this, this)
        )
        replyListAdapter.register(
            MomentReply::class.java,
            MomentReplyItemViewBinder(currentUid,this)
        )
        replyListAdapter.register(
            MomentDetailLikeUserItem::class.java,
            MomentDetailLikeUserItemViewBinder(this)
        )
        replyListAdapter.register(
            MomentLikeCountItem::class.java,
            MomentLikeCountItemViewBinder()
        )
        replyListAdapter.register(
            MomentCommentCountItem::class.java,
            MomentCommentCountItemViewBinder()
        )
        replyListAdapter.register(
            MomentEmptyItem::class.java,
            MomentEmptyItemViewBinder()
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = replyListAdapter


        binding.commentLayout.setOnClickListener { onCommentClick(it) }
        binding.likeLayout.setOnClickListener { onLikeClick(it) }
        binding.moreButton.setOnClickListener { onMoreClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore() }
        binding.refreshLayout.autoRefresh()
    }


    /**
     * Comments on the moment itself: unlike onReplyClick no reply id is put, the reply uid is 0
     * and the topic id falls back to 0; when the detail has no content the dialog gets an empty
     * bundle.
     */
    private fun onCommentClick(view: View) {
        if (detailInfo == null) return
        val dialog = MomentInputDialog(this)
        val bundle = Bundle()
        detailInfo?.content?.let { content ->
            bundle.putString("extra_reply_user_name", content.user?.name)
            bundle.putLong("extra_topic_id", topicId ?: 0)
            bundle.putLong("extra_reply_uid", 0)
        }
        dialog.arguments = bundle
        dialog.show(supportFragmentManager)
    }

    /**
     * Requests the opposite of the current like state; local state changes only when momentDetail
     * reports success.
     */
    private fun onLikeClick(view: View) {
        val detailInfo = detailInfo ?: return
        momentListViewModel.updateLike(0,detailInfo.content.topicId, !detailInfo.isLike)
    }

    /**
     * The operation dialog opens only once a detail with content has been loaded.
     */
    private fun onMoreClick(view: View) {
        val detailInfo = detailInfo ?: return
        detailInfo.content?.let {
            MomentOperationDialog(this, it).show(supportFragmentManager)
        }
    }

    /**
     * Restarting at page 1 with refreshing set makes the next detail result clear the list before
     * the header is rebuilt.
     */
    private fun onRefresh() {
        refreshing = true
        page = 1
        loadDetail()
    }

    /**
     * Keeps the current rows and asks for the next page; refreshing is false, so bindDetail will
     * not clear the list.
     */
    private fun onLoadMore() {
        refreshing = false
        page++
        loadDetail()
    }

    private fun loadDetail() {
        // Nothing loads until topicId has been injected in initParams.
        topicId?.let {
            momentListViewModel.getDetailReplyList(it, page, refreshing)
        }
    }

    /**
     * Replaces the empty-state row instead of stacking it. The row already in items is remembered
     * first, new rows are appended, and then the remembered one is removed. A NoReply row is added
     * when the detail has zero comments and zero likes, and a NoMoment row when showNoMoment is
     * set. For example, a list ending in an old NoReply row gains a new one and loses the old;
     * once a like arrives, the old row is removed and none is added.
     */
    private fun refreshList(showNoMoment: Boolean = false, force: Boolean = false) {
       val emptyItems = items.filterIsInstance<MomentEmptyItem>()
        val emptyItem = emptyItems.firstOrNull()
        detailInfo?.takeIf {
            (it.commentCount == 0L && it.likeCount == 0L)
        }?.let { info ->
            items.add(MomentEmptyItem(
                MomentDataListErrorEmptyType.NoReply,
                ScreenUtil.getScreenHeight() / 4,
                info.likeCount,
                info.commentCount
            ))
        }
        if (showNoMoment) {
            // The NoMoment row takes a quarter of the screen height, 600 px on a 2400 px screen,
            // and the bottom comment and like bar is hidden with it.
            items.add(MomentEmptyItem(
                MomentDataListErrorEmptyType.NoMoment,
                ScreenUtil.getScreenHeight() / 4,
                0L,
                0L,
                showNoMoment
            ))
            binding.clBottom.setGone()
        }

        emptyItem?.let {
            items.remove(it)
        }
        replyListAdapter.submitItems(items)
    }

    private fun updateLikeIcon(isLike: Boolean) {
        if (isLike) binding.likeIcon.setImageResource(com.lanlatix.alrivio.moment.R.drawable.moment_item_like_pre_ic)
        else binding.likeIcon.setImageResource(com.lanlatix.alrivio.moment.R.drawable.moment_item_like_nor_ic)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A success with data rebuilds the header rows. A success carrying null data clears every
        // row and the detail and shows the NoMoment row. A failure only reruns the empty-row logic
        // on the current list, and other states are ignored.
        momentListViewModel.topicInfo.observe(this) {
          when (it) {
              is Resource.Success -> {
                  it.data?.also { detailInfo ->
                      bindDetail(detailInfo)
                  } ?: kotlin.run {
                      items.clear()
                      detailInfo = null
                      refreshList(true)
                  }
              }
              is Resource.Failure -> {
                  refreshList(false, true)
              }
              else -> {}
          }
        }

        // Both the refresh and the load-more spinners stop, and refreshing clears on every result,
        // success or not. A page of replies is appended only once a detail has been bound; before
        // that it is dropped.
        momentListViewModel.replyList.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            refreshing = false
            when (it) {
                is Resource.Success -> {
                    val detailInfo  = detailInfo ?: return@observe
                    items.addAll(it.data)
                    replyListAdapter.submitItems(items)
                }
                else -> {}
            }
        }

        // Applies a confirmed like toggle. likeCount and a copy of the liker list start from the
        // current detail, or 0 and empty when there is none. With 5 likes, a like makes 6 and an
        // unlike makes 4. The result intent is then refreshed so the caller sees the new count and
        // state.
        momentListViewModel.momentDetail.observe(this) {
            var likeCount = detailInfo?.likeCount ?: 0L
            val users = mutableListOf<MomentUserItem>()
            detailInfo?.likeUsers?.let { it1 -> users.addAll(it1) }
            when (it)  {
                is Resource.Success -> {
                    if (it.data.isLike) {
                        likeCount++
                        detailInfo?.likeCount = likeCount
                        // The current user is placed first in the liker list; an unlike removes
                        // the current user wherever they stand.
                        users.add(0, MomentUserItem(ProfileManager.getMyUserInfo()?.let { me ->
                            TopicUserInfo(me.uid, me.shortId, me.name, me.avatarUrl, me.birthday, me.gender,
                                me.role, me.level, me.vipLevel, me.sVipLevel, null)
                        }))
                    } else {
                        likeCount--
                        detailInfo?.likeCount = likeCount
                        users.removeAll { user -> user.userInfo?.uid == ProfileManager.getMyUid() }
                    }
                    detailInfo?.isLike = it.data.isLike
                    updateLikeIcon(it.data.isLike)
                    detailInfo?.likeUsers = users
                    if (items.size > 2) {
                       items[1] = MomentDetailLikeUserItem(detailInfo?.likeUsers)
                    }
                    // bindDetail rewrites all four header slots from the updated detail, including
                    // the liker list.
                    detailInfo?.let { info -> bindDetail(info) }
                    finishWithResult()
                }
                else -> {}
            }
        }

        // After a successful operation, the reply with the result's replyId is looked up before
        // anything changes. The comment count drops by one, so 3 becomes 2 in slot 3. The empty
        // row is re-evaluated and the reply is then removed; when no reply matches, nothing is
        // removed. Failures show a toast.
        momentListViewModel.operationResult.observe(this) {
            when (it) {
                is Resource.Success -> {
                    val replyId = it.data.replyId
                    val item = items.firstOrNull{ item -> item is MomentReply && replyId == item.replyId }
                    val commentCount = (detailInfo?.commentCount ?: 0) - 1
                    detailInfo?.commentCount = commentCount
                    finishWithResult()
                    if (items.size > 3) {
                        items[3] = MomentCommentCountItem(commentCount)
                    }
                    refreshList()
                   items.remove(item)
                    replyListAdapter.submitItems(items)
                }
                is Resource.Failure -> it.toast()
                else -> {}
            }
        }

        // Marks the detail as changed for the caller. When no reply in the list matches the
        // result's replyId, the activity stores its result and closes. Otherwise the matching
        // reply is removed and slot 3 shows the lowered count, for example 4 becoming 3.
        momentListViewModel.commentResult.observe(this) {
            when (it) {
                is Resource.Success -> {
                    detailUpdated = true
                    val item = items.firstOrNull{ item -> item is MomentReply && item.replyId == it.data.replyId }
                    if(item == null) {
                        finishWithResult()
                        finish()
                        return@observe
                    }
                    detailInfo?.also { info ->
                        info.commentCount = info.commentCount - 1
                    }
                    if (items.size > 3) {
                        items[3] = MomentCommentCountItem(detailInfo?.commentCount ?: 0)
                    }
                    items.remove(item)
                    replyListAdapter.submitItems(items)
                }
                is Resource.Failure -> it.toast()
                else -> {}
            }
        }

    }


    /**
     * update detail item recyclerview
     */
    private fun bindDetail(detailInfo: MomentDetailItem) {
        this.detailInfo = detailInfo
        // During a refresh the old rows, replies included, are dropped before the header is
        // rebuilt.
        if (refreshing) {
            items.clear()
        }
        // Each header slot is overwritten when present and inserted otherwise. The first bind on
        // an empty list therefore adds four rows, and later binds replace them without moving
        // replies at index 4 onward.
        if (items.size > 0) {
            items[0] = detailInfo
        } else {
            items.add(0, detailInfo)
            replyListAdapter.notifyItemChanged(0)
        }
        if (items.size > 1) {
           items[1] = MomentLikeCountItem(detailInfo.likeCount)
        } else {
            items.add(1, MomentLikeCountItem(detailInfo.likeCount))
        }
        if (items.size > 2) {
            items[2] = MomentDetailLikeUserItem(detailInfo.likeUsers)
        } else {
            items.add(2, MomentDetailLikeUserItem(detailInfo.likeUsers))
        }
        if (items.size > 3) {
            items[3] = MomentCommentCountItem(detailInfo.commentCount)
        } else {
            items.add(3, MomentCommentCountItem(detailInfo.commentCount))
        }
        // The empty row is then added or replaced according to the new like and comment counts.
        refreshList()

        replyListAdapter.submitItems(items)
        updateLikeIcon(detailInfo.isLike)
    }

    override fun initParams() {
        super.initParams()
        Router.injector.inject(this)
    }

    override fun onMomentAddComment(dummy: Int, topicId: Long, replyId: Long, name: String?, uid: Long?) {
    }

    /**
     * Forwards a like from a row binder with the requested state; the outcome returns through
     * momentDetail.
     */
    override fun onMomentAddLike(dummy: Int, topicId: Long, it:Boolean) {
        momentListViewModel.updateLike(0, topicId, it)
    }

    /**
     * Deleting the moment runs only after the user confirms the warning dialog.
     */
    override fun onMomentDelete(topicId: Long, uid: Long) {
        showDeleteWarn(MomentDetailActivityOnMomentDeleteClosure(uid, this, topicId))
    }

    override fun onMomentSticky(it: Long) {
        
    }

    /**
     * Opens the report dialog resolved by route path for the moment. It sends the author uid and
     * the moment's id and text as JSON, and nothing opens if the router returns null.
     */
    override fun onMomentReport(topicContent: MomentDetailContent) {
        val dialog = Router.injector.getFragment("/common_report") as BaseDialogFragment?
        dialog?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", topicContent.uid)
                putSerializable("extra_report_type", ReportType.MOMENT_TOPIC)
                putSerializable("extra_report_from", ReportFrom.MOMENT_TOPIC)
                putString("extra_params", ReportedContent(topicContent.topicId, topicContent.content?.text).toJson())
            }
            show(supportFragmentManager)
        }
    }

    /**
     * Adds the reply just sent without reloading. The current user is the author, and uid is the
     * replied-to user, whose info is borrowed from any listed reply they wrote, else left null.
     * The count rises by one, for example 2 to 3. Inserting at index 4 puts the reply first below
     * the header, which needs the four header rows; on a shorter list add throws
     * IndexOutOfBoundsException.
     */
    override fun onReplyCallback(dummy: Int, topicId: Long, uid: Long, replyId: Long, replyContent: String) {
        val replyItem = items.firstOrNull{ it is MomentReply && it.uid == uid }
        val momentReplyItem = replyItem as? MomentReply
        val uiInfo = ProfileManager.CurrentUserHolder
        val item = MomentReply(topicId, replyId,
            uiInfo.uid,
            uiInfo.userInfo, 0, uid, momentReplyItem?.userInfo, MomentContent(null, replyContent),
        System.currentTimeMillis())
      
        val commentCount = (detailInfo?.commentCount ?: 0) + 1
        detailInfo?.commentCount = commentCount
        if (items.size > 3) {
            items[3] = MomentCommentCountItem(commentCount)
        }
        items.add(4, item)
        refreshList()
        replyListAdapter.submitItems(items)
        // bindDetail then reapplies the header from the detail with its raised count.
        detailInfo?.let {
            bindDetail(it)
        }
    }
    
    /**
     * When TopicUtils.isSelf holds for the reply's author, the delete goes through
     * adminOperateMoment with the reply-delete codes, the detail and the matching reply row.
     * Otherwise deleteMomentReply is called with the reply and topic ids.
     */
    override fun onReplyDelete(replyId: Long, topicId: Long, replyUid: Long) {
        if (TopicUtils.isSelf(replyUid)) {
            detailInfo?.let {
                val item = items.filterIsInstance<MomentReply>().firstOrNull{ reply -> reply.replyId == replyId }
                momentListViewModel.adminOperateMoment(MomentAdminDelete.MOMENT_TOPIC_REPLY_DELETE.value,
                    topicId, replyId, MomentAdminDelete.MOMENT_TOPIC_REPLY_TYPE_DELETE.value, replyUid,
                    it, item as MomentReply)
            }
        } else {
            momentListViewModel.deleteMomentReply(replyId, topicId)
        }
    }

    /**
     * Opens the same routed report dialog for a reply, sending the reply author's uid and the
     * given report content as JSON.
     */
    override fun onReplyReport(uid: Long, momentReportExtraParam: ReportedContent) {
        val dialog = Router.injector.getFragment("/common_report") as BaseDialogFragment?
        dialog?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_report_type", ReportType.MOMENT_REPLY)
                putSerializable("extra_report_from", ReportFrom.MOMENT_REPLY)
                putString("extra_params", momentReportExtraParam.toJson())
            }
            show(supportFragmentManager)
        }
    }

    /**
     * Follows or unfollows through the follow view model; when that model or its LiveData is null,
     * callback is never called.
     */
    override fun onUserFollow(uid: Long, it: Boolean, callback: (result: Boolean) -> Unit) {
        if (it) {
            followViewModel?.follow(uid, FollowOpFrom.MOMENT_RESULT)?.observe(this) { r ->
                handleFollowResult(r, true, callback)
            }
        } else {
            followViewModel?.unfollow(uid, FollowOpFrom.MOMENT_RESULT)?.observe(this) { r ->
                handleFollowResult(r, false, callback)
            }
        }
    }

    /**
     * Success confirms the requested state. Any other result, loading included, reports the
     * opposite state and shows an error toast, so a failed follow answers false.
     */
    private fun handleFollowResult(r: Resource<*>, result: Boolean, callback: (result: Boolean) -> Unit) {
        if (r is Resource.Success) {
            callback(result)
        } else {
            callback(!result)
            r.showErrorToast()
        }
    }

    override fun onLongCallback(longClickView: View, replyInfo: MomentReply, topicContentInfo: MomentDetailContent) {

    }

    override fun onMomentOperation(position: Int, item: MomentDetailItem) {

    }

    /**
     * The row at position must be a MomentReply, or the cast throws ClassCastException. The menu
     * gets the viewer's uid (0 when unknown), the reply's author, and the topic id from the loaded
     * detail or the injected one. It also gets report content that joins the moment text with the
     * reply text.
     */
    override fun onLongClickInRecyclerView(view: View, position: Int) {
        val topicId = topicId ?: return
        val reply = items[position] as MomentReply
        val content = detailInfo?.content?.content?.text
        MomentReplyMenu(this, currentUid ?: 0 ,reply.uid, detailInfo?.content?.topicId ?: topicId, reply.replyId, ReportedContent(topicId, content, reply.replyId, reply.content.text), this
        ).showAt(view)
    }

    /**
     * Opens the liker list screen for this topic by route path.
     */
    override fun onMoreLikeUser() {
        Router.injector.build(this, "/moment/like_user")
            .extra("extra_topic_id", topicId).start()
    }

    /**
     * Records the topic id, counts and like state as an OK result without closing the activity.
     * Apart from detail_update_delete, these values are null when no detail is loaded, and each
     * later call replaces the previous result.
     */
    private fun finishWithResult() {
        val result = Intent()
        result.putExtra("topic_id", topicId)
        result.putExtra("detail_update_delete", detailUpdated)
        result.putExtra("like_count", detailInfo?.likeCount)
        result.putExtra("comment_count", detailInfo?.commentCount)
        result.putExtra("topic_is_like", detailInfo?.isLike)
        setResult(Activity.RESULT_OK, result)
    }

    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {

    }

}
