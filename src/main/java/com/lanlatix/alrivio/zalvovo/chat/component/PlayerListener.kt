package com.lanlatix.alrivio.zalvovo.chat.component

import app.ui.binding.EmotionBubbleBinding
import viewutil.ViewVisibilityUtils

// Hides the bubble and lets the chat component go on once playback fails or ends.
class PlayerListener(
    val binding: EmotionBubbleBinding,
    val chatComp: ZalvoVoQuickChatComp,
    val id: Long
) : player.PlayerListener {
    /**
     * Both error and completion end the same way, so a failed playback never stalls the bubble
     * queue; the id tells the chat component which bubble finished.
     */
    override fun onError(code: Int) {
        ViewVisibilityUtils.hide(binding.root)
        chatComp.showNextBubble(id)
    }

    override fun onComplete() {
        ViewVisibilityUtils.hide(binding.root)
        chatComp.showNextBubble(id)
    }

}
