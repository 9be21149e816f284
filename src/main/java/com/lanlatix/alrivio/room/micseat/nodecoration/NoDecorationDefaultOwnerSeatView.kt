/*
 * Owner seat view that adds name, diamonds, coins and BriroNix decorations after the base seat
 * view's own. It differs from the member variant only in the flag passed to NameDecorView.
 */
package com.lanlatix.alrivio.room.micseat.nodecoration

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.micseat.decor.CoinsDecorView
import com.lanlatix.alrivio.room.micseat.decor.DiamondsDecorView
import com.lanlatix.alrivio.room.micseat.decor.BriroNixDecorView
import com.lanlatix.alrivio.room.micseat.decor.NameDecorView
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView

class NoDecorationDefaultOwnerSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    override fun attachDecorViews() {
        // Calling the base first keeps its decorations ahead of the four added here.
        super.attachDecorViews()

        // Passes true, where the member variant passes false.
        attachDecorView(NameDecorView(context, true))
        attachDecorView(DiamondsDecorView(context))
        attachDecorView(CoinsDecorView(context))
        attachDecorView(BriroNixDecorView(context))
    }

    /**
     * Evaluated lazily once; a baseSize of 40 yields 80.
     */
    override val totalHeight: Int by lazy {
        baseSize * 2
    }
}
