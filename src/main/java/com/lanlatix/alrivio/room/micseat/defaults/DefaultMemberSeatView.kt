/*
 * Defines a mic seat view that reports a total height of twice baseSize. In initDecors it attaches
 * its decors after the parent's. It differs from DefaultOwnerSeatView only in passing false to
 * NameDecorView.
 */
package com.lanlatix.alrivio.room.micseat.defaults

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.micseat.decor.AvatarDecorationDecorView
import com.lanlatix.alrivio.room.micseat.decor.CoinsDecorView
import com.lanlatix.alrivio.room.micseat.decor.DiamondsDecorView
import com.lanlatix.alrivio.room.micseat.decor.BriroNixDecorView
import com.lanlatix.alrivio.room.micseat.decor.NameDecorView
import com.lanlatix.alrivio.room.micseat.decor.SeatDecorationDecorView
import common.fastLazy as lazyWithoutLock

class DefaultMemberSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Computed once on first call to getTotalHeight, so a later change to baseSize is not
     * reflected; e.g. baseSize 60 gives 120.
     */
    private val totalHeightValue = lazyWithoutLock { baseSize * 2 }

    override fun getTotalHeight(): Int = totalHeightValue.value

    /**
     * super runs first, so the parent's decors are attached before any of the six below.
     */
    override fun initDecors() {
        super.initDecors()
        val ctx: Context = context
        // false here is the only argument that differs from the owner seat's name decor.
        attachDecorView(
            NameDecorView(
                ctx,
                false
            )
        )
        attachDecorView(
            DiamondsDecorView(
                ctx
            )
        )
        attachDecorView(
            CoinsDecorView(
                ctx
            )
        )
        attachDecorView(
            BriroNixDecorView(
                ctx
            )
        )
        attachDecorView(
            AvatarDecorationDecorView(
                ctx
            )
        )
        // Attached last, after the avatar decoration.
        attachDecorView(
            SeatDecorationDecorView(
                ctx
            )
        )
    }
}
