/*
 * Shows a landscape chat message list backed by an activity-scoped view model, opens a chat input
 * dialog from the bottom bar, and handles actions on single messages. initViews builds a
 * LiveMessageRecyclerHelper and a MessageListAdapter together, then registers one view binder per
 * message type. observeViewModel hands the view model's last-read sequence to the helper before
 * each list submission. The fragment passes itself to the binders as message listener and profile
 * provider, so they call back here for user info, avatar clicks and the copy/report popup.
 */
package com.lanlatix.alrivio.zalvovo.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import chat.content.ChatMessage
import click.bindClick
import com.lanlatix.frame.aab.util.colorOf
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.copyToClipboard
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.ZalvoVoChatInputDialog
import com.lanlatix.alrivio.zalvovo.chat.adapter.EmotionMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.MessageDiffCallback
import com.lanlatix.alrivio.zalvovo.chat.adapter.QuickMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.TextMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.adapter.UnknownMessageViewBinder
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.databinding.FragmentZalvovoLandscapeMessagePanelBinding
import app.ui.binding.MessageOpBinding
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import app.settings.Result2
import core.createLazy
import dimension.dp
import livemessage.LiveMessageRecyclerHelper
import livemessage.MessageListAdapter
import app.message.MessageActionListener
import app.profile.UserProfileProvider
import toast.ToastUtil
import wy.e_2

class LandScapeMessageFragment: BaseFragment(R.layout.fragment_zalvovo_landscape_message_panel), MessageActionListener, UserProfileProvider {

    private val binding by viewBinding(FragmentZalvovoLandscapeMessagePanelBinding::bind)

    /**
     * Scoped to the host activity, so the message list and last-read sequence outlive this
     * fragment's view.
     */
    private val chatMessageViewModel by activityViewModels<ZalvoVoChatMessageViewModel>()
    /**
     * Created lazily on the first getUserInfo call.
     */
    private val profileViewModel by createLazy { ProfileModule.getProfileFriendViewModel(this)}

    /**
     * Stays null until initViews runs with a non-null context, and is always created together with
     * liveMessageRecyclerHelper.
     */
    private var adapter: MessageListAdapter<ChatMessage>? = null
    private var liveMessageRecyclerHelper: LiveMessageRecyclerHelper<ChatMessage>? = null

    override fun initViews() {
        super.initViews()
        // Opens the chat input dialog
        binding.lBottom.bindClick {
            // Created by reflection through the no-argument constructor, and the cast throws
            // ClassCastException if the class is not a BaseDialogFragment.
            val fragment = ZalvoVoChatInputDialog::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }

        binding.messageRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no context, neither helper nor adapter is created, so the registry call below, the
        // adapter assignment and later submitList calls do nothing.
        context?.let {
            val helper = LiveMessageRecyclerHelper<ChatMessage>(it)
            helper.attachTo(binding.messageRv)
            helper.setListener(object : LiveMessageRecyclerHelper.Listener {
                override fun onTop() {}
                override fun onMessageRead(pos: Long, timestamp: Long) {
                    // Read progress reported by the helper goes to the view model, which the
                    // observer below passes back to the helper.
                    chatMessageViewModel.updateLastReadSeq(pos)
                }
            })
            adapter = MessageListAdapter(helper, MessageDiffCallback())
            liveMessageRecyclerHelper = helper
        }

        // Each binder gets this fragment for its callbacks, and the class linker picks one binder
        // per item. For example, an EMOTION item uses EmotionMessageViewBinder, and any unlisted
        // type falls back to UnknownMessageViewBinder.
        adapter?.getRegistry(ChatMessage::class)?.register(
            TextMessageViewBinder(this),
            EmotionMessageViewBinder(this, this),
            QuickMessageViewBinder(this),
            UnknownMessageViewBinder(this),
        )?.withClassLinker { _, item ->
            when (item.type) {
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
        chatMessageViewModel.messagesLiveData.observe(viewLifecycleOwner) {
            // The helper gets the current read sequence before the new list is applied.
            liveMessageRecyclerHelper?.setLastReadSeq(chatMessageViewModel.lastReadSeq)
            adapter?.submitList(it)
        }
    }

    // 实现用户信息回调
    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // Observing needs viewLifecycleOwner, so when the view is gone it returns without ever
        // calling the callback.
        if (!isViewBindingValid()) {
            return
        }
        // Each call adds an observer for that uid, and only a Success result reaches the callback,
        // while all other results are ignored.
        profileViewModel?.getUserInfo(uid, true)?.observe(viewLifecycleOwner) { result ->
            when(result) {
                is Result2.Success -> callback(result.value)
                else -> {}
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        if (!isViewBindingValid()) {
            return
        }

        // If the route lookup returns null, nothing is shown. Otherwise the uid goes in under
        // "extra_uid".
        RouterManager.instance.createRouteInstance<BaseDialogFragment>("/cocos_member_info")?.apply {
            val args = Bundle()
            args.putLong("extra_uid", uid)
            arguments = args
        }?.show(childFragmentManager)
    }

    override fun showMessageOpPopup(view: View, message: ChatMessage, content: String) {
        super.showMessageOpPopup(view, message, content)
        // The inflated copy/report layout is passed as the popup's content view.
        val contentBinding = MessageOpBinding.inflate(LayoutInflater.from(context), null, false)
        val msgOpDialog = e_2.b(context).S(true).H(16.dp).X(contentBinding.root).P(8.dp).y(3).M(0)
            .z(true).B(colorOf(R.color.color_99000000)).D(0)

        contentBinding.lCopy.bindClick {
            msgOpDialog.d()
            val ok = copyToClipboard(content, content)
            // The success toast appears only when copyToClipboard returns true.
            if (ok) {
                ToastUtil.show(R.string.common_success, 0)
            }
        }

        contentBinding.lReport.bindClick {
            msgOpDialog.d()
        }

        msgOpDialog.Y(view)
    }


}
