/*
 * Shows a room's chat messages in a scrolling list and lets the user open the input dialog, copy a
 * message, or open a member's info sheet. The message list and the last-read sequence come from a
 * view model shared with the host activity. initViews builds the recycler helper and adapter, and
 * the observers in observeViewModel feed lists into them. If either object is null, those updates
 * are skipped through safe calls. The fragment also serves as the message-action and profile
 * provider that the row binders receive.
 */
package com.lanlatix.alrivio.zalvovo.chat

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.MessageActionListener
import app.profile.UserProfileProvider
import chat.content.ChatMessage
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.copyToClipboard
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.adapter.EmotionMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.MessageDiffCallback
import com.lanlatix.alrivio.zalvovo.chat.adapter.QuickMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.TextMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.UnknownMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.databinding.FragmentZalvovoChatMessageBinding
import app.ui.binding.MessageOpBinding
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import common.LazyFactory
import app.settings.Result2
import dimension.DimensionUtils
import livechat.LiveMessageRecyclerHelper
import livechat.MessageListAdapter
import popup.PopupBuilderFactory
import toast.ToastUtil
import viewext.click

class ZalvoVoChatMessageFragment :
    BaseFragment(R.layout.fragment_zalvovo_chat_message),
    MessageActionListener,
    UserProfileProvider {

    companion object {
        fun createInstance() = ZalvoVoChatMessageFragment()
    }

    /**
     * Only one close callback is held at a time; each call to setOnClickClickListener replaces the
     * previous one. If none is set, tapping close does nothing.
     */
    private var onCloseClick: (() -> Unit)? = null
    fun setOnClickClickListener(listener: () -> Unit) { onCloseClick = listener }

    private val binding by viewBinding(FragmentZalvovoChatMessageBinding::bind)
    /**
     * The view model is scoped to the activity, so the message list and read marker outlive this
     * fragment's view.
     */
    private val zalvoVoChatMessageViewModel by activityViewModels<ZalvoVoChatMessageViewModel>()

    private var liveMessageRecyclerHelper: LiveMessageRecyclerHelper<ChatMessage>? = null
    private var adapter: MessageListAdapter<ChatMessage>? = null

    /**
     * Every use goes through a safe call, so a null view model makes getUserInfo do nothing.
     */
    private val profileViewModel by LazyFactory.create {
        ProfileModule.getProfileFriendViewModel(this)
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.click {
            onCloseClick?.invoke()
        }
        binding.tvInput.click {
            // The input field and the send button both create a fresh ZalvoVoChatInputDialog with
            // no arguments and show it as a child of this fragment.
            val fragment: BaseDialogFragment = ZalvoVoChatInputDialog::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }
        binding.btnSend.click {
            val fragment: BaseDialogFragment = ZalvoVoChatInputDialog::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }

        binding.messageRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Without a context, the helper and adapter stay null. Adapter registration is then
        // skipped and the list gets a null adapter.
        context?.let {
            val helper = LiveMessageRecyclerHelper<ChatMessage>(it).apply {
                attachTo(binding.messageRv)
                setListener(object : LiveMessageRecyclerHelper.Listener {
                    // For example, with a stored seq of 40, scrolling up to show up to 35 keeps
                    // 40, while scrolling down to 52 stores 52.
                    override fun onVisibleRangeChanged(firstVisibleSeq: Long, lastVisibleSeq: Long) {
                        // The newest visible seq is reported as the read position; the marker
                        // never moves back when scrolling up.
                        zalvoVoChatMessageViewModel.updateLastReadSeq(
                            maxOf(zalvoVoChatMessageViewModel.getLastReadSeq(), lastVisibleSeq)
                        )
                    }

                    override fun onIdle() {}
                })
            }
            // The same helper is handed to the adapter and kept in a field, so observeViewModel
            // can push the read marker into it.
            adapter = MessageListAdapter(helper, MessageDiffCallback())
            liveMessageRecyclerHelper = helper
        }
        // Pick the view binder by message type; unknown or missing types fall back to the placeholder binder
        adapter
            ?.register(ChatMessage::class)
            ?.withBinders(
                TextMessageViewBinder(this),
                EmotionMessageViewBinder(this, this),
                QuickMessageViewBinder(this),
                UnknownMessageViewBinder(this)
            )
            ?.withLinker { _, chatMessage ->
                when (chatMessage.type) {
                    // For example, a QUICK_MESSAGE item is drawn by QuickMessageViewBinder, and a
                    // type outside these three is drawn by UnknownMessageViewBinder.
                    MessageType.TEXT -> TextMessageViewBinder::class
                    MessageType.QUICK_MESSAGE -> QuickMessageViewBinder::class
                    MessageType.EMOTION -> EmotionMessageViewBinder::class
                    else -> UnknownMessageViewBinder::class
                }
            }
        binding.messageRv.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // On each emission, the current read marker is set on the helper before the new list is
        // submitted to the adapter.
        zalvoVoChatMessageViewModel.messagesLiveData.observeTracked(viewLifecycleOwner, Observer { messages ->
            liveMessageRecyclerHelper?.setLastReadSeq(zalvoVoChatMessageViewModel.getLastReadSeq())
            adapter?.submitList(messages)
        })
        // Any list the view model already holds is applied right away, in the same order: marker
        // first, then list.
        zalvoVoChatMessageViewModel.messagesLiveData.value?.let {
            liveMessageRecyclerHelper?.setLastReadSeq(zalvoVoChatMessageViewModel.getLastReadSeq())
            adapter?.submitList(it)
        }
    }

    override fun showMessageOpPopup(view: View, message: ChatMessage, content: String) {
        super.showMessageOpPopup(view, message, content)
        // This local binding is for the popup layout and shadows the fragment's own binding inside
        // this method.
        val binding = MessageOpBinding.inflate(LayoutInflater.from(context), null, false)
        val msgOpDialog = PopupBuilderFactory
            .create(context)
            .setFullWidth(true)
            .setCornerRadius(DimensionUtils.dp(16))
            .setContentView(binding.root)
            .setMarginBottom(DimensionUtils.dp(8))
            .setAnchorGravity(Gravity.LEFT)
            .setPadding(0)
            .setCancelable(true)
            .setBackgroundColor(ResourceUtil.getColor(R.color.color_99000000))
            .setElevation(0)
        binding.lCopy.click {
            msgOpDialog.dismiss()
            // The success toast appears only when copyToClipboard returns true. The popup is
            // dismissed in either case.
            if (content.copyToClipboard(content)) {
                ToastUtil.showToast(R.string.common_success, Toast.LENGTH_SHORT)
            }
        }
        // Report only dismisses the popup here.
        binding.lReport.click {
            msgOpDialog.dismiss()
        }
        msgOpDialog.showAnchoredTo(view)
    }

    override fun onAvatarClick(uid: Long) {
        // Returns early when the view binding is no longer valid, so no dialog is attached to a
        // fragment without a view.
        if (!isViewBindingValid()) return
        // If the route yields no dialog, nothing is shown and the room manager is not marked.
        RouterManager.instance.createRouteInstance<BottomDialogFragment>("/room/room_member_info")?.let {
            val bundle = Bundle()
            bundle.putLong("extra_uid", uid)
            bundle.putSerializable(
                "extra_source",
                MemberInfoDialogSource.ZalvoVo
            )
            // The member-info-opened mark is set before the dialog is shown.
            cocosRoomManager.markMemberInfoOpened()
            it.arguments = bundle
            it.show(childFragmentManager)
        }
    }

    override fun getUserInfo(
        uid: Long,
        callback: (UserInfo) -> Unit
    ) {
        if (!isViewBindingValid()) return
        // Each call adds a new observer bound to the view lifecycle. The callback runs for every
        // Success emission, and all other results are ignored.
        profileViewModel?.getUserInfoLiveData(
            uid,
            true
        )?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> callback.invoke(result.value)
                else -> {}
            }
        }
    }
}
