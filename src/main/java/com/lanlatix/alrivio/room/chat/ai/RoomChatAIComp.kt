/*
 * Shows, hides and drives a draggable chat-AI entry view inside a room. On create it wires the
 * click handlers, then subscribes to the view model's visibility stream and to the result of its
 * data load. Both feed setVisible, so whichever emits last decides whether the entry shows.
 * Tapping the entry opens a routed session-list dialog, while the close button only hides the view
 * locally.
 */
package com.lanlatix.alrivio.room.chat.ai

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.util.DragViewUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.chatai.viewmodel.ChatAIViewModelApi
import u0.createLazy
import ug.ChatAiEntryBinding
import viewutil.gone
import viewutil.visible

class RoomChatAIComp(lifecycleOwner: LifecycleOwner, private val binding: ChatAiEntryBinding): ViewComponent(lifecycleOwner) {
    /**
     * Resolved lazily through the module and may be null; in that case observing and loading are
     * both skipped, and nothing changes the view's visibility.
     */
    private val chatAIViewModel: ChatAIViewModelApi? by createLazy { OperationModule.getChatAIViewModel(viewModelStoreOwner) }

    private fun setVisible(visible: Boolean) {
        if (visible) binding.root.visible() else binding.root.gone()
    }

    override fun onCreate() {
        super.onCreate()
        bindViews()
        observeViewModel()
        loadData()
    }

    private fun bindViews() {
        binding.btnClose.setOnClickListener {
            onCloseClick()
        }
        binding.root.setOnClickListener {
            onSessionListClick()
        }
        DragViewUtil.makeDraggable(binding.root)
    }

    private fun onCloseClick() {
        binding.root.gone()
    }

    private fun onSessionListClick() {
        (Router.getFragment("/chat_ai_session_list") as BaseDialogFragment?)
            ?.show(fragmentManager)
    }

    private fun observeViewModel() {
        chatAIViewModel?.entryVisibility()?.observe(viewLifecycleOwner) { setVisible(it) }
    }

    private fun loadData() {
        chatAIViewModel?.loadData()?.observe(viewLifecycleOwner) { setVisible(it) }
    }
}
