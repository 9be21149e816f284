/*
 * Base for headline views: a ConstraintLayout whose subclasses draw a GlobalRoomBroadcastNotify in
 * bindData and can report user actions through an optional listener.
 */
package com.lanlatix.alrivio.module.headline.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.headline.listener.HeadlineListener
import app.notify.GlobalRoomBroadcastNotify

abstract class BaseHeadlineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until a caller sets it, so subclasses must null-check it before use.
     */
    var headlineOpListener: HeadlineListener? = null

    abstract fun bindData(data: GlobalRoomBroadcastNotify)
}
