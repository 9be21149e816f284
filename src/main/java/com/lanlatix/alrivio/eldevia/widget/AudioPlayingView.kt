package com.lanlatix.alrivio.eldevia.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The bar of a recording being played back: full while it plays, back to [setPlayProgress]'s
 * value when it stops.
 */
class AudioPlayingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal) {

    fun startPlaying() {
        isIndeterminate = true
    }

    fun stopPlaying() {
        isIndeterminate = false
    }

    fun setPlayProgress(progress: Int, animate: Boolean) {
        setProgress(progress, animate)
    }
}
