package xs

import android.view.View
import android.widget.PopupWindow
import com.qmuiteam.qmui.skin.QMUISkinManager

/**
 * A popup shown beside an anchor view, above it by default or below it when the preferred
 * direction is [DIRECTION_BOTTOM].
 */
class Popup(private val window: PopupWindow) {
    private var direction = DIRECTION_TOP
    private var offsetY = 0

    /**
     * The popup opens without an animation whatever the style.
     */
    @Suppress("UNUSED_PARAMETER")
    fun animStyle(style: Int): Popup = this

    fun preferredDirection(direction: Int): Popup {
        this.direction = direction
        return this
    }

    fun shadow(shadow: Boolean): Popup {
        window.elevation = if (shadow) SHADOW_ELEVATION else 0f
        return this
    }

    @Suppress("UNUSED_PARAMETER")
    fun skinManager(skinManager: QMUISkinManager): Popup = this

    /**
     * Moves the popup further from its anchor by [offset] pixels, in the direction it opens.
     */
    fun offsetY(offset: Int): Popup {
        offsetY = offset
        return this
    }

    fun onDismiss(listener: PopupWindow.OnDismissListener): Popup {
        window.setOnDismissListener(listener)
        return this
    }

    fun show(anchor: View): Popup {
        val yOff = if (direction == DIRECTION_BOTTOM) offsetY else -(anchor.height + window.height + offsetY)
        window.showAsDropDown(anchor, 0, yOff)
        return this
    }

    fun dismiss() {
        window.dismiss()
    }

    companion object {
        const val DIRECTION_TOP = 0
        const val DIRECTION_BOTTOM = 1
        private const val SHADOW_ELEVATION = 8f
    }
}
