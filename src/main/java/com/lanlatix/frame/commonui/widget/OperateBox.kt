package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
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

    private val buttons = LinkedHashMap<Int, ImageView>()

    private var onOperateClick: ((Operate) -> Unit)? = null

    /**
     * Shows one button per operate, in the given order, replacing the buttons shown before.
     */
    fun setOperates(operates: List<Operate>) {
        removeAllViews()
        buttons.clear()
        for (operate in operates) {
            val button = ImageView(context).apply {
                setImageResource(operate.iconRes)
                if (operate.tagTextRes != 0) tag = context.getString(operate.tagTextRes)
                setOnClickListener { onOperateClick?.invoke(operate) }
            }
            buttons[operate.id] = button
            addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnOperateClickListener(listener: (Operate) -> Unit) {
        onOperateClick = listener
    }

    fun setOperateIcon(id: Int, @DrawableRes iconRes: Int) {
        buttons[id]?.setImageResource(iconRes)
    }

    fun setOperateVisible(id: Int, visible: Boolean) {
        buttons[id]?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
