/*
 * Runs one chat conversation with a target user: it shows the message list, sends text and media,
 * and drives the follow, customer-service, chat AI and report controls. initViews builds the
 * layout and the adapter's type-to-binder linker. loadData starts the first local-and-new load and
 * the customer-service and chat AI checks. observeViewModel subscribes to the view model's
 * message, send-result, new-message and level streams. Paging comes from the scroll listener,
 * which calls loadHistoryMessages near the top and loadNewMessages near the bottom; the
 * loadingMessages, loadingHistory, hasMoreHistory and hasMoreNew flags guard both. Message binders
 * call back into the activity through the listener interfaces it implements, to get user info,
 * open popups, resend messages and open invitation cards.
 */
package com.lanlatix.alrivio.message.sessiondetail

import agency.AgencyStatus
import anchorinfo.AnchorInfoListener
import com.lanlatix.alrivio.module.anchor.AnchorModule
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import avatarframe.AvatarFrameProvider
import app.settings.Result2 as Resource2
import common.fastLazy
import chat.ChatAIHelper
import chat.HintItem
import chat.MessageItem
import chat.ProfileMessage
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.account.ban.getBanManager
import com.lanlatix.alrivio.anchor.data.FromScene
import app.anchor.service.AnchorService as AnchorViewModel2
import com.lanlatix.alrivio.couple.data.CPInfo
import com.lanlatix.alrivio.error.CommonFunctionBlockError
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.constant.MessageSizeLimitedError
import com.lanlatix.alrivio.module.message.data.CPMessageSubType
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.alrivio.message.datasource.MessageTextExtractor
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.alrivio.message.stat.MessageDetailStatEvent
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.chatai.viewmodel.ChatAIViewModelApi
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.view.OnlineStatus
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel2
import com.lanlatix.alrivio.stat.SendMessageStatEvent
import com.qmuiteam.qmui.skin.QMUISkinManager
import cpinvitation.CpPartyProposalListener
import databinding.DialogMsgPopBinding
import databinding.SessionDetailBinding
import dialog.LoadingDialog
import keyboard.KeyboardChangeListener
import com.qmuiteam.qmui.widget.popup.QMUIPopup as BubblePopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups as BubblePopups
import roomproto.FunctionBlockInfo
import toast.ToastUtil
import density.DensityUtils as DensityUtil
import inject.StatusBarHelper
import viewutil.gone
import viewutil.visible
import java.net.URLConnection
import kotlin.LazyThreadSafetyMode

class SessionDetailActivity : BaseActivity(), MessageItemBaseViewBinder.MessageActionListener, KeyboardChangeListener.OnKeyboardChangeListener, AvatarFrameProvider, AnchorInfoListener,CpPartyProposalListener {

    /**
     * Last follow state applied by setFollowState; onFollowClick reads it to choose between
     * unfollowing and following.
     */
    private var follow: Boolean = false
    /**
     * Tri-state cache of whether the current user is customer service: null until a check answers,
     * then true via markCustomerService or false. isSelfCustomerService answers from it when it is
     * set.
     */
    internal var cs: Boolean? = null
    internal var isCurrencySeller: Boolean = false
    /**
     * True while a local-and-new or new-message load is in flight. While it is set, the scroll
     * listener's history and new loads return early. loadData sets it before the first load.
     */
    internal var loadingMessages: Boolean = false
    internal var loadingHistory: Boolean = false
    /**
     * Starts true so the first scroll to the bottom may load new messages. It turns false once a
     * load of new messages returns an empty list.
     */
    internal var hasMoreNew: Boolean = true
    /**
     * Cleared by updateHasMore when a loaded page has fewer than 20 items. After that,
     * loadHistoryMessages returns immediately.
     */
    private var hasMoreHistory: Boolean = true
    /**
     * Default scene sent with outgoing and resent messages and recorded in the send statistics
     * event.
     */
    private var scene: Int = FromScene.COMMON_IM.scene
    /**
     * Uid of the other party. Zero marks the system session and 998 the AI session, as the two
     * checks below test.
     */
    private var targetUid: Long = 0
    internal val myUid: Long = ProfileManager.getMyUid()
    /**
     * Guesses the type from the file name only, not its bytes, so "a.gif" matches and a name
     * without a known extension gives null and therefore false.
     */
    private fun isGifFile(file: String): Boolean {
        val contentType = URLConnection.guessContentTypeFromName(file)
        return contentType?.startsWith("image/gif") ?: false
    }
    /**
     * Unsynchronized lazy, so it must only be touched on the main thread; the first access
     * inflates the layout that initViews passes to setContentView.
     */
    internal val binding: SessionDetailBinding by lazy(
        LazyThreadSafetyMode.NONE,
        SessionDetailActivitySpecialInlinedViewBindingClosure(this)
    )
    /**
     * Both view models come from the activity's ViewModel store through factory closures, so they
     * survive configuration changes with their loaded state.
     */
    internal val sessionViewModel : SessionDetailViewModel by viewModels(factoryProducer = SessionDetailActivitySessionDetailViewModelClosure2)
    private val messageViewModel: MessageViewModel by viewModels(factoryProducer = SessionDetailActivityMessageViewModelClosure2)
    /**
     * These module lookups may return null. Every use below is null-safe, so a missing module
     * silently skips anchor, follow, online-status or chat AI features.
     */
    private val anchorViewModel: AnchorViewModel2? by fastLazy { AnchorModule.getAnchorViewModel(this) }
    private val followViewModel: FollowViewModel2? by fastLazy { FollowModule.getFollowViewModel(this) }
    private val profileViewModel: ProfileViewModel2? by fastLazy { ProfileManager.obtainProfileViewModel(this) }
    private val chatAIViewModel: ChatAIViewModelApi? by fastLazy { OperationModule.getChatAIViewModel(this) }
    internal val listAdapter: MultiTypeListAdapter<MessageItem> by fastLazy(SessionDetailActivityListAdapterClosure2)
    private val keyboardChangeListener: KeyboardChangeListener by fastLazy {
        KeyboardChangeListener(this)
    }
    /**
     * Created lazily with the activity result registry. loadData adds it as a lifecycle observer,
     * and onMediaClick launches it.
     */
    private val selectMediaObserver: SelectImageLifecycleObserver by fastLazy {
        SessionDetailActivitySelectMediaObserverClosure2x1(this,activityResultRegistry)
    }
    /**
     * One popup layout is inflated once and reused by every dialogMsgOp call. The click listeners
     * are set again on each call so they capture the current item and popup.
     */
    private val dialogMsgPopBinding: DialogMsgPopBinding by fastLazy {
        DialogMsgPopBinding.inflate(LayoutInflater.from(this),null,false)
    }
    fun getScene() :Int = scene
    fun setScene(scene:Int) {
        this.scene = scene
    }
    fun getTargetUid() :Long = targetUid
    fun setTargetUid(targetUid:Long) {
        this.targetUid = targetUid
    }
    internal fun isAiSession() = getTargetUid() == 998L
    private fun isSystemSession() = getTargetUid() == 0L

    /**
     * Always makes the follow button visible. A followed state gets a transparent background and
     * grey "followed" text; otherwise the button gets the main-color background and white "follow"
     * text.
     */
    internal fun setFollowState(state: Boolean) {
        follow = state
        binding.followBtn.visibility = View.VISIBLE
        binding.followIv.isSelected = state
        if (state) {
            binding.followBtn.setBackgroundResource(com.lanlatix.alrivio.R.color.transparent)
            binding.followTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
            binding.followTv.text = resources.getString(R.string.message_followed_capital_first)

        } else {
            binding.followTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
            binding.followBtn.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_app_main_color_radius_14_bg)
            binding.followTv.text = resources.getString(R.string.message_follow_capital_first)
        }
    }

    internal fun setChatAIEntryVisibility(visible: Boolean) {
        val entry = binding.chatAiEntryBtn
        if (visible) {
            entry.visible()
        } else {
            entry.gone()
        }
    }

    /**
     * With true, the media icon shows only when the user's level reaches the message manager's
     * limit. For example, level 5 against limit 10 hides it, and a missing user info counts as
     * level 0.
     */
    internal fun setMediaInputVisible(visible: Boolean = false) {
        val icon = binding.mediaInputIv
        if (!visible) {
            icon.visible()
            return
        }
        val userInfo = ProfileManager.getMyUserInfo()
        if ((userInfo?.level ?: 0) >= messageManager.getMediaLevelLimit()) {
            icon.visible()
        } else {
            icon.gone()
        }
    }


    /**
     * A page of at least 20 items means more history may exist. A shorter page, say 12, or an
     * empty one sets hasMoreHistory false. Failure results leave the flag unchanged.
     */
    internal fun updateHasMore(result: Resource2<out List<MessageItem>>) {
        if (result is Resource2.Success) {
            hasMoreHistory = result.data.size >= 20
        }
    }

    /**
     * The 200 ms delay lets a freshly submitted list lay out before scrolling. The finishing check
     * stops the posted runnable from touching views after the activity is gone.
     */
    internal fun scrollToBottom() {
        binding.messageRv.postDelayed({
            if (ActivityUtils.isFinishingOrDestroyed(this)) return@postDelayed
            binding.messageRv.scrollToPosition(listAdapter.getDataCount() - 1)
        }, 200)
    }

    /**
     * Puts the given adapter position at the top of the list (offset 0) after the same 200 ms
     * delay. A non-linear layout manager makes this a no-op.
     */
    internal fun scrollToPositionLater(position: Int) {
        binding.messageRv.postDelayed({
            if (ActivityUtils.isFinishingOrDestroyed(this)) return@postDelayed
            (binding.messageRv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }, 200)
    }

    internal fun showFollowedToast() {
        // The loading dialog is used as a timed notice and is dismissed 1500 ms later through a
        // runnable posted on the follow button.
        val dialog = LoadingDialog.Builder(this).setType(2).setText(resources.getString(R.string.message_followed_successfully)).build()
        dialog.show()
        binding.followBtn.postDelayed({ dialog.dismiss() }, 1500)
    }
    /**
     * The follow status stream observed in observeFollowState is separate from this result, which
     * only drives the success or failure toast.
     */
    private fun followUser(uid: Long) {
        val vm = followViewModel ?: return
        vm.follow(uid, FollowOpFrom.MESSAGE_DETAIL)?.observe(this) {
            if (it is Resource2.Success) {
                showFollowedToast()
            } else if (it is Resource2.Failure) {
                ToastUtil.showFailedToast(it)
            }
        }
    }

    private fun unfollowUser(uid: Long) {
        val vm = followViewModel ?: return
        // A null subscription, like a null view model, ends the call without feedback.
        val subscription = vm.unfollow(uid, FollowOpFrom.MESSAGE_DETAIL) ?: return
        val function = SessionDetailActivityUnfollowUserClosure
        subscription.observe(this) {
            function(it)
        }
    }

/**
 * Skips the system session, the AI session and chatting with oneself. Otherwise the view model is
 * asked to check the follow state, and observeFollowState applies the answer.
 */
internal fun followIfNeeded() {
    if (isSystemSession()) return
    if (isAiSession()) return
    if (targetUid == myUid) return
    followViewModel?.checkFollowed(targetUid)

}

    private fun onFollowClick(view: View) {
        if (follow) {
            unfollowUser(targetUid)
        } else {
            followUser(targetUid)
        }
    }

    private fun checkCustomerService() {
        // Both uids are checked in one request. The map answers the current user's role and the
        // target's role independently, so both branches run on every result.
        messageViewModel.checkCustomerService(listOf(myUid, targetUid)).observe(this) { resultMap ->
            if (resultMap[myUid] == true) {
                markCustomerService()
            } else {
                cs = false
            }
            if (resultMap[targetUid] == true) {
                checkOtherCustomerService()
            } else {
                // Only a non-customer-service target triggers the follow check. A customer-service
                // target gets the online-status view instead.
                followIfNeeded()
            }
        }
    }

    /**
     * For a customer-service target this hides the report menu and the follow button. It then
     * shows live online or offline status, which updates as long as the returned LiveData emits.
     */
    internal fun checkOtherCustomerService() {
        setMediaInputVisible(false)
        binding.moreIv.visibility = View.GONE
        binding.followBtn.visibility = View.GONE

        profileViewModel?.isUserOnline(targetUid)?.observe(this) {
            binding.onlineStatusView.visibility = View.VISIBLE
            binding.onlineStatusView.setOnlineStatus(if (it) {
                OnlineStatus.ONLINE
            } else {
                OnlineStatus.OFFLINE
            })
        }
    }

    private fun checkChatAIOpen() {
        chatAIViewModel?.checkChatAIOpen()?.observe(this) {
            setChatAIEntryVisibility(it)
        }
    }

    /**
     * A null or empty path is ignored. Images are rejected when the file name looks like a GIF.
     * Only IMAGE and VIDEO are sent; other media types do nothing.
     */
    internal fun sendMedia(mediaPath: String?, thumbPath: String?, type: MediaType) {
        if (mediaPath.isNullOrEmpty()) return

        if (type == MediaType.IMAGE) {
            if (isGifFile(mediaPath)) {
                ToastUtil.showResToast(R.string.message_gif_tips, Toast.LENGTH_SHORT)
                return
            }
        }
        when (type) {
            MediaType.IMAGE -> {
                // The loading indicator is hidden only in observeSendResult; the LiveData returned
                // here is not observed.
                showLoading()
                sessionViewModel.sendMessage(mediaPath, scene, MessageType.IMAGE)
            }

            MediaType.VIDEO -> {
                showLoading()
                sessionViewModel.sendMessage(mediaPath, scene, MessageType.VIDEO)
            }

            else -> {

            }
        }

    }

    /**
     * The popup is dismissed before copying. The extracted text is passed as both clip label and
     * content, and the success toast shows only when the copy reports true.
     */
    private fun copyMessage(popup: BubblePopup, item: MessageItem) {
        popup.dismiss()
        val content = MessageTextExtractor.extractText(item)
        if (ClipboardUtil.copyText(content, content)) {
            ToastUtil.showResToast(com.lanlatix.alrivio.R.string.common_success, Toast.LENGTH_SHORT)
        }
    }

    private fun onEmptyClick(view: View) {
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Trimmed text that is empty is dropped. The send button is disabled until the text watcher
     * re-enables it, which happens after observeSendResult clears the input and new text is typed.
     */
    private fun onSendTextClick(view: View) {
        val text = binding.inputEt.text.toString().trim()
        if (text.isEmpty()) return
        binding.sendBtn.isEnabled = false
        // Chat AI targets send with the chat AI scene; every other target uses the activity's
        // scene.
        val scene = if (ChatAIHelper.isChatAI(targetUid)) {
            FromScene.CHAT_AI.scene
        } else {
            scene
        }
        val function = SessionDetailActivityInitViewsClosure4x1(this)
        sessionViewModel.sendMessage(
            text,
            scene,
            MessageType.TEXT
        ).observe(this) {
           function(it)
        }
    }

    private fun onMediaClick(view: View) {
        selectMediaObserver.launch("source_message", null, MediaType.ALL)
    }

    private fun onChatAIEntryClick(view: View) {
        // A route that yields no fragment, or a fragment that is not a BaseDialogFragment, results
        // in nothing being shown.
        val fragment = Router.getFragment("/chat_ai_session_list") as BaseDialogFragment?
        fragment?.show(supportFragmentManager)
    }

    /**
     * Handles every emission of singleMessageLiveData, successful or not. It hides loading, clears
     * the input (which disables send through the text watcher), scrolls down and reports the send
     * button event.
     */
    private fun observeSendResult(it: Resource2<out MessageItem>) {
        hideLoading()
        binding.inputEt.setText("")
        scrollToBottom()
        com.lanlatix.alrivio.message.stat
            .MessageDetailStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                apply {
                    btn.setValue(MessageDetailStatEvent.Btn.SEND_MSG)
                    toUid.setValue(targetUid)
                    result.setValue(if (it is Resource2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                    if (it is Resource2.Failure) {
                        errorCode.setValue(it.error.statError)
                    }
                    // Records the activity's scene field, not the per-send chat AI scene chosen in
                    // onSendTextClick.
                    fromScene.setValue(scene)
                }
            }.report()
        if (it is Resource2.Success) {
            SendMessageStatEvent().report()
        } else if (it is Resource2.Failure) {
            val failedData = it.error
            if (failedData is CommonFunctionBlockError) {
                // The block reason and end time are null when the error data is not a
                // FunctionBlockInfo; the ban manager receives them as they are.
                val data = failedData.data as? FunctionBlockInfo
                getBanManager().notifyFunctionBlock(data?.reason, data?.endTime)
            } else if (failedData is MessageSizeLimitedError) {
                // The limit is shown in megabytes above 1024 and in kilobytes otherwise, with
                // integer division. For example, 2048 shows "2M", 1500 shows "1M" and 500 shows
                // "500KB". Non-Int data counts as 0KB.
                val size = failedData.data as? Int ?: 0
                ToastUtil.showTextToast(
                    ResourceUtils.getString(
                        R.string.message_size_limited,
                        if (size > 1 * 1024) {
                            "${size / 1024}" + "M"
                        } else {
                            "${size}" + "KB"
                        }
                    )
                )
            } else {
                ToastUtil.showFailedToast(it)
            }

        }
    }

    private fun observeMessageList(messages: List<MessageItem>) {
        // The adapter diffs the submitted list, and getPreItem reads from the same list.
        listAdapter.submitList(messages)
    }

    private fun observeHistoryLoad(result: Resource2<out List<MessageItem>>) {
        loadingHistory = false
        updateHasMore(result)
    }

    /**
     * The first part carries a target position and the new messages. Success scrolls to that
     * position and sets hasMoreNew from whether new messages came back; failure scrolls to the
     * bottom instead. The second part is treated like a history page for hasMoreHistory.
     */
    private fun observeLocalAndNew(result: Pair<Resource2<Pair<Int, List<MessageItem>>>, Resource2<out List<MessageItem>>>) {
        // Clearing this flag releases the history and new-message loads that the scroll listener
        // held back since loadData.
        loadingMessages = false
        result.first.let { first ->
            if (first is Resource2.Success) {
                val (position, data) = first.data
                scrollToPositionLater(position)
                hasMoreNew = data.isNotEmpty()
            } else if (first is Resource2.Failure) {
                scrollToBottom()
            }
        }
        result.second.let { second ->
            updateHasMore(second)
            // Only the AI session asks the view model whether a chat AI question was left
            // incomplete; a closure handles the answer.
            if (isAiSession()) {
                val function = SessionDetailActivityLoadLocalAndNewMessagesClosure1x1(this)
                sessionViewModel.checkIsChatAIAskIncomplete().observe(this) {
                    function(it)
                }
            }
        }
    }

    /**
     * The follow status stream carries a uid paired with a followed flag. Updates for any uid
     * other than targetUid are ignored.
     */
    private fun observeFollowState() {
        followViewModel?.let { vm ->
            vm.getFollowStatus().observe(this) {
                if (it is Resource2.Success) {
                    if (it.data.first == targetUid) {
                        setFollowState(it.data.second)
                    }
                }
            }
        }
    }

    /**
     * Auto-scrolls on incoming messages only when the user is already within three items of the
     * end. For example, with 40 items and item 37 visible it scrolls; with item 30 visible it
     * stays put.
     */
    private fun observeScrollCheck(it: List<MessageItem>) {
        val layoutManager = binding.messageRv.layoutManager as LinearLayoutManager
        val totalCount = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= totalCount - 3) {
            scrollToBottom()
        }
    }

    /**
     * Runs only when more history may exist and no other load is in flight. loadingHistory stays
     * set until observeHistoryLoad clears it.
     */
    internal fun loadHistoryMessages() {
        if (!hasMoreHistory) return
        if (loadingMessages) return
        if (loadingHistory) return
        loadingHistory = true
        sessionViewModel.loadHistoryMessages().observe(this) {
            observeHistoryLoad(it)
        }
    }

    /**
     * Has the same guards as history loading. The flag is cleared on every result, but hasMoreNew
     * changes only on success, to false when the returned list is empty.
     */
    internal fun loadNewMessages() {
        if (!hasMoreNew) return
        if (loadingMessages) return
        if (loadingHistory) return
        loadingMessages = true
        sessionViewModel.loadNewMessages().observe(this) {
            loadingMessages = false
            if (it is Resource2.Success) {
                hasMoreNew = it.data.isNotEmpty()
            }
        }
    }

    /**
     * Checks the edges only when scrolling stops. With 50 items, a first visible position of 0 to
     * 2 loads history, and a last visible position of 48 or 49 loads new messages. Both loads can
     * be attempted in one pass, but their guards let at most one start.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = binding.messageRv.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val totalCount = layoutManager.itemCount
                if (firstVisible <= 2) {
                    loadHistoryMessages()
                }
                if (lastVisible >= totalCount - 2) {
                    loadNewMessages()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    }

    private fun loadLocalAndNewMessages() {
        sessionViewModel.loadLocalAndNewMessages(targetUid).observe(this) {
            observeLocalAndNew(it)
        }
    }

    /**
     * Sets the cache before the callbacks that read it. setMediaInputVisible is called with false
     * here.
     */
    internal fun markCustomerService() {
        cs = true
        setMediaInputVisible(false)
    }

    private fun setupFollowClick() {
        binding.followBtn.setOnClickListener { onFollowClick(it) }
    }

    /**
     * The interface default runs first. The anchor view model's answer is then passed to the
     * callback through a closure; with no anchor module only the default runs.
     */
    override fun checkIsAnchor(callback: (Boolean) -> Unit) {
        super<AnchorInfoListener>.checkIsAnchor(callback)
        val function = SessionDetailActivityCheckIsAnchorClosure(callback)
        anchorViewModel?.checkIsAnchor()?.observe(this) {
            function(it)
        }
    }

    override fun dialogMsgOp(v: View, item: MessageItem) {
        // Rebuilt on every long press, around the shared popup layout, with a 16 dp corner radius
        // and an 8 dp edge margin.
        val popup = BubblePopups.popup(this)
            .shadow(true)
            .skinManager(QMUISkinManager.defaultInstance(this))
            .radius(DensityUtil.dp2px(this, 16))
            .view(dialogMsgPopBinding.root)
            .edgeProtection(DensityUtil.dp2px(this, 8))
            .animStyle(3)
            .preferredDirection(0)
            .arrow(false)
            .bgColor(ContextCompat.getColor(this, R.color.color_msg_pop_bg))
            .borderWidth(0)
        dialogMsgPopBinding.copyTv.setOnClickListener {
            copyMessage(popup, item)
        }
        dialogMsgPopBinding.optionTv.setOnClickListener {
            onEmptyClick(it)
        }
        popup.show(v)
    }

    override fun initComponents() {
        super.initComponents()
        // Binds the report menu to the more button using targetUid as it is when components are
        // initialised.
        ProfileManager.bindReportMenu(this,binding.moreIv,targetUid, ReportType.IM_CHAT, ReportFrom.SESSION_DETAIL)
    }

    /**
     * Like checkIsAnchor, the interface default runs first; the closure then receives both the uid
     * and the view model's result.
     */
    override fun getAgencyInfo(uid: Long, callback: (Long, AgencyStatus) -> Unit) {
        super<AnchorInfoListener>.getAgencyInfo(uid, callback)
        val function = SessionDetailActivityGetAgencyInfoClosure(callback, uid)
        anchorViewModel?.getAgencyInfo(uid)?.observe(this){
            function(it)
        }
    }

    override fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        val function = SessionDetailActivityGetMsgItemUserInfoClosure(callback)
        sessionViewModel.getUserInfo(uid).observe(this) {
            function(it)
        }
    }

    /**
     * Returns the item before the given position, which the message binders read.
     */
    override fun getPreItem(position: Int): MessageItem? {
        return listAdapter.getItem(position - 1)
    }

    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        val function = SessionDetailActivityGetUserInfoClosure(callback)
        sessionViewModel.getUserInfo(uid).observe(this) {
            function(it)
        }
    }

    /**
     * The session type decides the header. The system session hides input, follow and more; the AI
     * session hides follow and more; a normal session hides the flag until user info arrives with
     * a non-empty flag URL.
     */
    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        when{
            isSystemSession() -> {
                binding.inputLayout.visibility = View.GONE
                binding.followBtn.visibility = View.GONE
                binding.titleTv.text = "Nimbo"
                binding.moreIv.visibility = View.GONE
            }
            isAiSession() -> {
                binding.followBtn.visibility = View.GONE
                binding.titleTv.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_chat_ai)
                binding.moreIv.visibility = View.GONE
            }
            else -> {
                binding.ivNation.visibility = View.GONE
                getMsgItemUserInfo(targetUid) {
                    binding.titleTv.text = it.name
                    val flag = it.flag
                    if (flag.isNullOrEmpty().not()) {
                        binding.ivNation.visibility = View.VISIBLE
                        binding.ivNation.setImageUrl(flag)
                    }
                    // A currency seller re-runs the level-gated media visibility check once user
                    // info is known.
                    isCurrencySeller = it.currencySeller
                    if (isCurrencySeller) {
                        setMediaInputVisible(true)
                    }
                }
            }
        }


        binding.backBtn.setOnClickListener { onBackClick(it) }

        binding.messageRv.layoutManager = LinearLayoutManager(this)

        listAdapter.apply {
            register(ProfileMessage::class.java, MessageProfileItemViewBinder(this@SessionDetailActivity,this@SessionDetailActivity))
            register(HintItem::class.java, HintItemViewBinder())
            // Every MessageItem binder is registered here, and the linker below must only return
            // classes from this list.
            registerOneToMany(MessageItem::class).to(
                MessageItemTextInViewBinder(this@SessionDetailActivity,targetUid).setActionListener(this@SessionDetailActivity),
                MessageItemTextOutViewBinder(this@SessionDetailActivity).setActionListener(this@SessionDetailActivity),
                MessageItemOfficialViewBinder(this@SessionDetailActivity).setActionListener(this@SessionDetailActivity),
                MessageItemTipViewBinder(),
                MessageItemAiViewBinder(targetUid).setActionListener(this@SessionDetailActivity),
                MessageItemAiOutViewBinder().setActionListener(this@SessionDetailActivity),
                MessageItemMediaInViewBinder(targetUid).setActionListener(this@SessionDetailActivity),
                MessageItemMediaOutViewBinder().setActionListener(this@SessionDetailActivity),
                MessageItemDefaultViewBinder(targetUid).setActionListener(this@SessionDetailActivity),
                MessageWeddingInvitationInViewBinder(targetUid).setActionListener(this@SessionDetailActivity),
                MessageWeddingInvitationOutViewBinder().setActionListener(this@SessionDetailActivity),
                MessageMarriageProposalInViewBinder(targetUid, this@SessionDetailActivity).setActionListener(this@SessionDetailActivity),
                MessageMarriageProposalOutViewBinder(this@SessionDetailActivity).setActionListener(this@SessionDetailActivity),
                MessageCpPartyInvitationInViewBinder(targetUid).setActionListener(this@SessionDetailActivity),
                MessageCpPartyInvitationOutViewBinder().setActionListener(this@SessionDetailActivity),
                MessageCPPartyProposalInViewBinder(targetUid,this@SessionDetailActivity).setActionListener(this@SessionDetailActivity),
                MessageCpPartyProposalOutViewBinder(this@SessionDetailActivity).setActionListener(this@SessionDetailActivity)
            ).withKotlinClassLinker { _, data ->
                val content = data.content
                // Outgoing binders for own messages, incoming binders otherwise
                val isSelf = data.uid == myUid
                // Content type picks the binder family and message ownership picks the out or in
                // variant. Type 5 branches further on the sub-type. A null content, or any
                // unlisted type or sub-type, falls back to the default binder.
                when (content?.type) {
                    0, 1 -> if (isSelf) MessageItemTextOutViewBinder::class else MessageItemTextInViewBinder::class
                    2 -> MessageItemOfficialViewBinder::class
                    3 -> if (isSelf) MessageItemAiOutViewBinder::class else MessageItemAiViewBinder::class
                    4 -> if (isSelf) MessageItemMediaOutViewBinder::class else MessageItemMediaInViewBinder::class
                    -1 -> MessageItemTipViewBinder::class
                    5 -> when (CPMessageSubType.fromType(content?.subType)) {
                        CPMessageSubType.MARRIAGE_PROPOSAL ->
                            if (isSelf) MessageMarriageProposalOutViewBinder::class else MessageMarriageProposalInViewBinder::class
                        CPMessageSubType.WEDDING_INVITATION ->
                            if (isSelf) MessageWeddingInvitationOutViewBinder::class else MessageWeddingInvitationInViewBinder::class
                        CPMessageSubType.CP_PARTY_PROPOSAL ->
                            if (isSelf) MessageCpPartyProposalOutViewBinder::class else MessageCPPartyProposalInViewBinder::class
                        CPMessageSubType.CP_PARTY_INVITATION ->
                            if (isSelf) MessageCpPartyInvitationOutViewBinder::class else MessageCpPartyInvitationInViewBinder::class
                        else -> MessageItemDefaultViewBinder::class
                    }
                    else -> MessageItemDefaultViewBinder::class
                }
            }

        }
        binding.messageRv.adapter = listAdapter
        // The scroll listener is attached only after the adapter, because it reads the layout
        // manager's positions.
        binding.messageRv.addOnScrollListener(scrollListener)

        setupFollowClick()

        // Registered here and unregistered in onDestroy; onKeyboardChange receives the events.
        keyboardChangeListener.register(this)

        binding.sendBtn.setOnClickListener { onSendTextClick(it) }
        setMediaInputVisible(true)
        binding.mediaInputIv.setOnClickListener { onMediaClick(it) }
        binding.chatAiEntryBtn.setOnClickListener(::onChatAIEntryClick)
        // Send is enabled only while the raw text is non-empty. Whitespace-only text enables it,
        // but onSendTextClick drops such text after trimming.
        binding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                val hasText = text.isNotEmpty()
                binding.sendBtn.isEnabled = hasText
            }
        })
    }

    /**
     * A cached answer returns immediately. Otherwise only the current user is checked, and cs is
     * set in both branches before the callback, so the non-null assertion holds.
     */
    override fun isSelfCustomerService(callback: (Boolean) -> Unit) {
        cs?.let{
            callback(it)
            return
        }
        messageViewModel.checkCustomerService(listOf(myUid)).observe(this) {
            if (it[myUid] == true) {
                markCustomerService()
            } else {
                cs = false
            }
            callback(cs!!)
        }
    }

    /**
     * The media observer is added to the lifecycle here. loadingMessages is raised before the
     * first load so scroll events cannot start paging until observeLocalAndNew clears it.
     */
    override fun loadData() {
        lifecycle.addObserver(selectMediaObserver)
        loadingMessages = true
        loadLocalAndNewMessages()
        checkCustomerService()
        checkChatAIOpen()
    }

    /**
     * Each stream is observed with the activity as owner, so updates stop when the activity is
     * destroyed.
     */
    override fun observeViewModel() {
        observeFollowState()
        sessionViewModel.messagesLiveData.observe(this) {
            observeMessageList(it)
        }
        sessionViewModel.singleMessageLiveData.observe(this) {
            observeSendResult(it)
        }
        sessionViewModel.newMessagesLiveData.observe(this) {
            observeScrollCheck(it)
        }
        // This stream and the one-shot checkChatAIOpen result both set the chat AI entry
        // visibility; whichever emits last wins.
        chatAIViewModel?.getChatAIOpen()?.observe(this) {
            setChatAIEntryVisibility(it)
        }
        // A level change re-applies the level gate on the media icon.
        sessionViewModel.getLevelChanged().observe(this) {
            setMediaInputVisible(true)
        }
    }

    /**
     * Only the first two users' uids are sent. A missing user gives uid 0 and a null level gives
     * 0.
     */
    override fun showInvitationCard(users: List<UserInfo>?, cpLevel: Long?) {
        Router.build(this,"/couple_invitation_card").withParcelable(
            "invitation_card_user_info", CPInfo(
                users?.getOrNull(0)?.uid ?: 0,
                users?.getOrNull(1)?.uid ?: 0,
                cpLevel ?: 0L
            )
        ).start()
    }

    override fun initParams() {
        super.initParams()
        // Router injection runs after the base class's parameter setup.
        Router.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardChangeListener.unregister()
    }

    /**
     * Scrolls to the bottom only when the keyboard opens and the list has items. On an empty list
     * scrollToBottom would target position -1.
     */
    override fun onKeyboardChange(isVisible: Boolean, height: Int) {
        if (isVisible && listAdapter.getDataCount() > 0) {
            scrollToBottom()
        }
    }

    override fun reSendMsg(item: MessageItem) {
        // Resends with the activity's scene, without the chat AI override used for new text.
        sessionViewModel.resendMessage(item, scene)
    }

    /**
     * Builds the same two-uid CPInfo as showInvitationCard and opens the CP party route; ringUrl
     * is not passed on.
     */
    override fun showCpPartyInvitationCard(users: List<UserInfo>?, cpLevel: Long?,ringUrl:String) {
        Router.build(this,"/couple_invitation_card_cp_party").withParcelable(
            "invitation_card_user_info", CPInfo(
                users?.getOrNull(0)?.uid ?: 0,
                users?.getOrNull(1)?.uid ?: 0,
                cpLevel ?: 0L
            )
        ).start()
    }
}
