package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of icon buttons, such as the room's bottom bar. Each button is described by an [Operate].
 */
open class OperateBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * One button of the box. [id] tells the buttons apart in click callbacks; [tagTextRes], when
     * not 0, names the text set as the button's view tag, by which guides find it.
     */
    data class Operate(
        val id: Int,
        @DrawableRes val iconRes: Int,
        @StringRes val tagTextRes: Int = 0,
    )
}
