/*
 * Abstract ConstraintLayout base for headline banners: each subclass renders a broadcast notify
 * through bindNotify, and callers set headlineOpListener to receive the banner's button clicks.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import listener.HeadlineOpListener
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify

abstract class BaseHeadlineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * 操作回调
     */
    var headlineOpListener: HeadlineOpListener? = null

    abstract fun bindNotify(notify: HeadlineNotify)
}
