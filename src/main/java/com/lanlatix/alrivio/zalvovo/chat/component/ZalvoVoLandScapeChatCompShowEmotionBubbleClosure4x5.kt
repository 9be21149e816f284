package com.lanlatix.alrivio.zalvovo.chat.component

import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.hide

internal class ZalvoVoLandScapeChatCompShowEmotionBubbleClosure4x5(
    private val comp: ZalvoVoLandScapeChatComp,
    private val bubbleView: ConstraintLayout,
) : () -> Unit {
    override fun invoke() {
        if (comp.isActive) {
            bubbleView.hide()
        }
    }
}
