/*
 * A bottom dialog where the user types a text chat message and sends it through
 * ZalvoVoChatMessageViewModel. initViews connects three things: ChatTextWatcher toggles the send
 * button, a send click runs doSendMessage, and gaining focus on the input opens the soft keyboard.
 * onResume requests focus, which starts that keyboard path. A successful send clears the input and
 * dismisses the dialog. A failure shows a toast and keeps the typed text.
 */
package com.lanlatix.alrivio.zalvovo.chat

import androidx.fragment.app.viewModels
import chat.content.ChatMessage
import chat.content.TextMsgContent
import click.bindClick
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewBindingFactory
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.alrivio.databinding.DialogZalvovoChatMessageInputBinding
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import keyboard.KeyboardUtil
import app.settings.Result2 as Result
import toast.ToastUtil

class ZalvoVoChatInputDialog : KeyboardBottomDialogFragment(R.layout.dialog_zalvovo_chat_message_input) {
    companion object{
        const val TAG = "ChatInputDialog"
    }
    override val fgTag: String = TAG
    /**
     * Internal so ChatTextWatcher can reach btnSend.
     */
    internal val binding: DialogZalvovoChatMessageInputBinding by ViewBindingFactory.create(this, DialogZalvovoChatMessageInputBinding::bind)

    private val zalvoVoChatMessageViewModel: ZalvoVoChatMessageViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // When the input gains focus, the listener set in initViews opens the keyboard, so it
        // appears as the dialog resumes.
        binding.input.requestFocus()
    }

    override fun initViews() {
        super.initViews()
        binding.input.addTextChangedListener(ChatTextWatcher(this))
        binding.btnSend.bindClick {
            doSendMessage()
        }
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showTextKeyboard()
            }
        }
    }

    private fun doSendMessage() {
        val str = binding.input.text.toString()
        // Only the empty string is rejected here. Whitespace-only text is stopped earlier, because
        // ChatTextWatcher keeps btnSend disabled for it.
        if (str.isEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.common_input_empty))
            return
        }
        val message = ChatMessage.build(MessageType.TEXT, TextMsgContent(str))
        // Observing with viewLifecycleOwner stops results from arriving after the dialog's view is
        // destroyed.
        zalvoVoChatMessageViewModel.sendMessage(message).observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    binding.input.setText(null)
                    dismiss()
                }
                is Result.Failure -> {
                    ToastUtil.showFailure(it)
                }
            }
        }
    }

    // 展示文字键盘
    private fun showTextKeyboard(isShow: Boolean = true) {
        if (isShow) {
            KeyboardUtil.showKeyboard(binding.input, 0)
        }
    }

    override fun onKeyboardChange(isShown: Boolean, height: Int) {}
}
