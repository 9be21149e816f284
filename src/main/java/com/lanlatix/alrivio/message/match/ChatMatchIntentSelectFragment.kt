/*
 * Shows the same picker as a bottom dialog in HALF mode. Back presses and outside touches cannot
 * cancel it, and it adds no dim, so the component's close and confirm buttons are the way out.
 */
package com.lanlatix.alrivio.message.match

import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.match.component.ChatMatchIntentSelectComp
import databinding.FragmentChatMatchIntentSelectBinding

class ChatMatchIntentSelectFragment : BottomDialogFragment(R.layout.fragment_chat_match_intent_select) {

    private val binding by viewBinding(FragmentChatMatchIntentSelectBinding::bind)

    override fun getCancelable() = false
    override fun getCanceledOnTouchOutside() = false
    override val dimAmount = 0f

    override fun initComponents() {
        super.initComponents()
        ChatMatchIntentSelectComp(this, binding.contentLayout, ChatMatchIntentSelectComp.From.HALF).attach()
    }
}
