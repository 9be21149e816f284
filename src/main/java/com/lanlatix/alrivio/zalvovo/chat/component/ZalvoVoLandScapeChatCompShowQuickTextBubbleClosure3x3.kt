package com.lanlatix.alrivio.zalvovo.chat.component

import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.show

internal class ZalvoVoLandScapeChatCompShowQuickTextBubbleClosure3x3(
    private val comp: ZalvoVoLandScapeChatComp,
    private val bubbleView: ConstraintLayout,
) : () -> Unit {
    override fun invoke() {
        if (comp.isActive) {
            bubbleView.show()
        }
    }
}
