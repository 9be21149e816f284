package com.lanlatix.alrivio.room.micseat.defaults

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.micseat.BaseSeatView

/**
 * Shared base for default seat views; it adds no decors beyond BaseSeatView's.
 */
open class BaseDefaultSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSeatView(
    context,
    attrs,
    defStyleAttr
) {

    override fun addDefaultDecorViews() {
        super.addDefaultDecorViews()
    }
}
