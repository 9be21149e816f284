/*
 * Shows the chat with the AI account as a bottom sheet, with a SessionDetailViewModel supplying
 * messages through LiveData and a MultiTypeListAdapter choosing a binder for each row. loadData
 * fetches new messages first. When scrolling stops near the top it pages in history, and near the
 * bottom it fetches newer messages; two flags keep each kind of request from overlapping. A send
 * result clears the input, reports a stat event and shows any error. The dialog is also the row
 * binders' action listener, handling the copy popup, resend, previous-item lookup and user info.
 */
package com.lanlatix.alrivio.message.ai

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.MessageItem as BaseMessageItem
import chat.HintItem as TextMessage
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.alrivio.message.datasource.MessageTextExtractor
import com.lanlatix.alrivio.message.sessiondetail.MessageItemAiViewBinder
import com.lanlatix.alrivio.message.sessiondetail.MessageItemTextInViewBinder
import com.lanlatix.alrivio.message.sessiondetail.MessageItemTextOutViewBinder
import com.lanlatix.alrivio.message.sessiondetail.HintItemViewBinder
import com.lanlatix.alrivio.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.alrivio.message.stat.MessageDetailStatEvent
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.qmuiteam.qmui.skin.QMUISkinManager
import databinding.DialogChatAiSessionDetailBinding
import databinding.DialogMsgPopBinding
import app.settings.Result2 as Resource2
import common.fastLazy as lazyFast
import com.qmuiteam.qmui.widget.popup.QMUIPopups as PopupBuilder2
import toast.ToastUtil
import density.DensityUtils as DensityUtil
import viewutil.gone

class ChatAISessionDetailDialog :
    BottomDialogFragment(R.layout.dialog_chat_ai_session_detail),
    MessageItemBaseViewBinder.MessageActionListener {
    /**
     * Left public so InputLimitWatcher can reach the send button and input field.
     */
    val binding: DialogChatAiSessionDetailBinding by ViewBindingDelegates.viewBinding(
        this,
        ChatAISessionDetailDialogBindingClosure2
    )
    private val sessionDetailViewModel: SessionDetailViewModel by viewModels(
        factoryProducer = ChatAISessionDetailDialogSessionDetailViewModelClosure2
    )

    // uid of the AI chat account
    private val toUid = 998L

    private val fromScene = FromScene.CHAT_AI.scene

    private val listAdapter: MultiTypeListAdapter<BaseMessageItem> by lazyFast(ChatAISessionDetailDialogListAdapterClosure2)

    /**
     * Inflated once and reused by every popup; dialogMsgOp sets new click listeners on each call
     * so they act on the message just pressed.
     */
    private val dialogMsgPopBinding by lazyFast {
        DialogMsgPopBinding.inflate(LayoutInflater.from(context), null, false)
    }

    private val selfUid: Long = ProfileManager.getMyUid()

    /**
     * The sheet's height is fixed at 500dp, whatever the screen size.
     */
    override fun getHeight(): Int = ScreenUtil.dp2px(500f)

    private fun handleHistoryMessageRlt(f: Resource2<out List<BaseMessageItem>>) {
        if (f is Resource2.Success) {
            val r = f.data
            val emptyFlag = r.isEmpty()
            // 有消息了，去掉空布局
            if (!emptyFlag && binding.clWelcome.isVisible) {
                binding.clWelcome.gone()
                binding.loadMoreTv.gone()
            }
            // A batch of at least 20 items keeps history paging on, while a smaller one (say 12)
            // ends it; a failed load leaves the flag unchanged.
            hasHistoryMessage = r.size >= 20
        }
    }

    private var loadingHistoryMessages: Boolean = false

    private fun loadHistoryMessages() {
        // The flag is cleared only when the observer gets a result, so repeated idle-scroll events
        // cannot start a second history request.
        if (loadingHistoryMessages || !hasHistoryMessage) {
            return
        }
        loadingHistoryMessages = true
        sessionDetailViewModel.loadHistoryMessages().observe(this) {
            loadingHistoryMessages = false
            handleHistoryMessageRlt(it)
        }
    }

    private var loadingNewMessages: Boolean = false

    private fun loadNewMessages() {
        if (loadingNewMessages) {
            return
        }
        // History loading takes priority, and a skipped fetch is retried the next time scrolling
        // stops near the bottom.
        if (loadingHistoryMessages) {
            return
        }
        loadingNewMessages = true
        sessionDetailViewModel.loadNewMessagesForSession(toUid).observe(this) {
            loadingNewMessages = false
            sessionDetailViewModel.checkIsChatAIAskIncomplete()
        }
    }

    /**
     * Starts true so the first history request is allowed before any result has arrived.
     */
    private var hasHistoryMessage: Boolean = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The listener can fire after the view is gone, when the binding must not be
                // touched.
                if (!isViewCreated()) return
                val layoutManager = binding.rvMessages.layoutManager as LinearLayoutManager
                val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount

                // Works on the first and last partly visible rows: with 30 items, a first row of 2
                // or less loads history, and a last row of 28 or more loads new messages.
                if (firstCompletelyVisibleItemPosition <= 2) {
                    loadHistoryMessages()
                }
                if (lastCompletelyVisibleItemPosition >= itemCount - 2) {
                    loadNewMessages()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.ivSetting.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            Router.build(activity, "/setting").start()
        }
        binding.btnSend.setOnClickListener {
            // The input is not cleared here; the singleMessageLiveData observer clears it once the
            // send result comes back.
            val input = binding.etInput.text.toString().trim()
            if (input.isEmpty()) {
                return@setOnClickListener
            }
            sessionDetailViewModel.sendMessage(
                content = input,
                fromScene = fromScene,
                type = MessageType.TEXT
            )
        }

        binding.rvMessages.layoutManager = LinearLayoutManager(context)
        // With no activity the rest of setup is skipped, leaving the list without binders,
        // adapter, scroll listener or input watcher.
        val activity = activity ?: return
        listAdapter.apply {
            // The AI's pending-answer hint maps to the hint row; every other BaseMessageItem is
            // routed by the linker below.
            register(TextMessage::class.java, HintItemViewBinder())
            registerOneToMany(BaseMessageItem::class)
                .to(
                    MessageItemTextInViewBinder(activity, toUid).setActionListener(this@ChatAISessionDetailDialog),
                    MessageItemTextOutViewBinder(activity).setActionListener(this@ChatAISessionDetailDialog),
                    MessageItemAiViewBinder(
                        targetUid = toUid,
                    ).setActionListener(this@ChatAISessionDetailDialog)
                ).withKotlinClassLinker { _, data ->
                    val content = data.content
                    // A type-0 message from selfUid becomes an outgoing bubble, and one from any
                    // other uid an incoming one; a null content or any other type goes to the AI
                    // binder.
                    val typeIsOut = data.uid == selfUid
                    when (content?.type) {
                        // type 0: text message
                        0 ->
                            if (typeIsOut) MessageItemTextOutViewBinder::class else MessageItemTextInViewBinder::class

                        else -> MessageItemAiViewBinder::class
                    }
                }
        }
        binding.rvMessages.adapter = listAdapter
        binding.rvMessages.addOnScrollListener(scrollListener)
        binding.etInput.addTextChangedListener(InputLimitWatcher(this@ChatAISessionDetailDialog))
    }

    override fun loadData() {
        super.loadData()
        // Only newer messages are fetched at start; history waits until the user scrolls near the
        // top.
        loadNewMessages()
    }

    private fun scrollToBottom() {
        // Runs 200 ms later, so the check guards against the view having been destroyed meanwhile.
        binding.rvMessages.postDelayed({
            if (isViewCreated()) {
                binding.rvMessages.scrollToPosition(listAdapter.getDataCount() - 1)
            }
        }, 200)
    }

    override fun dialogMsgOp(v: View, item: BaseMessageItem) {
        PopupBuilder2.popup(context)
            .arrow(true)
            .skinManager(QMUISkinManager.defaultInstance(context))
            .radius(DensityUtil.dp2px(requireContext(), 16))
            .view(dialogMsgPopBinding.root)
            .edgeProtection(DensityUtil.dp2px(requireContext(), 8))
            .animStyle(3)
            .preferredDirection(0)
            .shadow(false)
            .bgColor(
                ResourceUtils.getColor(
                    com.lanlatix.alrivio.message.R.color.color_msg_pop_bg
                )
            )
            .borderWidth(
                0
            ).run {
                dialogMsgPopBinding.copyTv.setOnClickListener {
                    // Inside run, dismiss() closes the popup, not this dialog.
                    dismiss()
                    val text = MessageTextExtractor.extractText(item)
                    // The toast shows only when copyText reports success.
                    if (ClipboardUtil.copyText(text, text)) {
                        ToastUtil.showToast(
                            com.lanlatix.alrivio.R.string.common_success,
                            0
                        )
                    }
                }
                dialogMsgPopBinding.optionTv.setOnClickListener {

                }
                show(v)
            }
    }

    override fun reSendMsg(item: BaseMessageItem) {
        sessionDetailViewModel.resendMessage(item, fromScene)
    }

    override fun getPreItem(i: Int): BaseMessageItem? {
        // The item one position above i; null for the first row.
        return listAdapter.getItem(i - 1)
    }

    override fun getMsgItemUserInfo(
        mTargetUid: Long,
        callback: (UserInfo) -> Unit
    ) {
        val onUserInfo = ChatAISessionDetailDialogGetMsgItemUserInfoClosure(callback)
        // Each call adds another observer, which is tied to the view lifecycle.
        sessionDetailViewModel.getUserInfo(mTargetUid).observe(viewLifecycleOwner) { userInfo ->
            onUserInfo(userInfo)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        sessionDetailViewModel.messagesLiveData.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty() && binding.clWelcome.isVisible) {
                binding.clWelcome.gone()
                binding.loadMoreTv.gone()
            }
            // The count before submitting tells a first load apart from later updates: going from
            // 0 to 15 items scrolls to the end, but 15 to 35 after a history page keeps the
            // position.
            val beforeCount = listAdapter.getDataCount()
            listAdapter.submitList(list)
            if (list.isNotEmpty() && beforeCount == 0) {
                scrollToBottom()
            }
        }

        // Emits the result of a send or resend.
        sessionDetailViewModel.singleMessageLiveData.observe(viewLifecycleOwner) {
            scrollToBottom()
            MessageDetailStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(MessageDetailStatEvent.Btn.SEND_MSG)
                // Inside apply, toUid names the event's field, so the dialog's value needs the
                // qualified this.
                toUid.setValue(this@ChatAISessionDetailDialog.toUid)
                result.setValue(if (it is Resource2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (it is Resource2.Failure) {
                    errorCode.setValue(it.error.statError)
                }
                fromScene.setValue(this@ChatAISessionDetailDialog.fromScene)
            }.report()
            // The input is cleared whether the send succeeded or failed.
            binding.etInput.setText("")
            if (it is Resource2.Success) {
            } else if (it is Resource2.Failure) {
                ToastUtil.showErrorToast(it)
            }
        }
        sessionDetailViewModel.newMessagesLiveData.observe(viewLifecycleOwner) {
            // 判断列表是否在比较下面的位置，如果是就滑动到下面去
            val layoutManager = binding.rvMessages.layoutManager as LinearLayoutManager
            val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val itemCount = layoutManager.itemCount
            // Uses a margin of three rows: with 40 items, a last visible row of 37 scrolls down,
            // but 30 leaves the user where they are.
            if (lastCompletelyVisibleItemPosition >= itemCount - 3) {
                scrollToBottom()
            }
        }
    }
}
