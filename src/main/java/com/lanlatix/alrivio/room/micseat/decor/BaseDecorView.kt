package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.micseat.BaseSeatView
import com.lanlatix.alrivio.room.micseat.game.BaseGameMatchingSeatView

/**
 * A view that a mic seat lays out inside itself. The seat adds [decorView] under [decorId] with
 * [decorLayoutParams]; sizes follow the seat's [baseSize].
 */
abstract class BaseDecorView(context: Context) : SeatDecor {

    abstract val decorId: Int

    abstract val decorView: View

    abstract val decorLayoutParams: ConstraintLayout.LayoutParams

    private var parentView: ConstraintLayout? = null

    /**
     * The base size of the seat this decor is attached to; 0 before it is attached.
     */
    val baseSize: Int
        get() = (parentView as? BaseSeatView)?.baseSize ?: (parentView as? BaseGameMatchingSeatView)?.baseSize ?: 0

    /**
     * The scale of the seat this decor is attached to; 1 before it is attached.
     */
    val scale: Float
        get() = (parentView as? BaseSeatView)?.scale ?: (parentView as? BaseGameMatchingSeatView)?.scale ?: 1f

    val seatType: BaseSeatView.Type
        get() = (parentView as? BaseSeatView)?.type ?: BaseSeatView.Type.NORMAL

    fun isAttached(): Boolean = parentView != null

    fun attachTo(parent: ConstraintLayout) {
        parentView = parent
        decorView.id = decorId
        parent.addView(decorView, decorLayoutParams)
    }

    fun detachFrom(parent: ConstraintLayout) {
        parent.removeView(decorView)
        parentView = null
    }
}
