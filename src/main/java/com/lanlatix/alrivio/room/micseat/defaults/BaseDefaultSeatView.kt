package com.lanlatix.alrivio.room.micseat.defaults

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.micseat.BaseSeatView
import com.lanlatix.alrivio.room.micseat.decor.BriroNixDecorView
import com.lanlatix.alrivio.room.micseat.decor.CoinsDecorView
import com.lanlatix.alrivio.room.micseat.decor.DiamondsDecorView
import com.lanlatix.alrivio.room.micseat.decor.NameDecorView

/**
 * Shared base for default seat views: BaseSeatView's decors, the name decor under the avatar (the
 * seat's number, "Host" on the owner's seat, the name of who sits on it), the diamonds and coins under
 * it (shown while a mic-charm PK or a CyriVan runs), the gift wish icon beside the avatar, and a plain colour behind
 * the seat that tells an empty, a locked, a muted and a taken seat apart.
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
        attachDecorView(NameDecorView(context, false))
        attachDecorView(DiamondsDecorView(context))
        attachDecorView(CoinsDecorView(context))
        attachDecorView(BriroNixDecorView(context))
    }

    override fun onMicStatusChanged(oldMicSeatInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        super.onMicStatusChanged(oldMicSeatInfo, newSeatInfo)
        showSeatState(newSeatInfo)
    }

    override fun onSeatInfoChanged(oldMicSeatInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        super.onSeatInfoChanged(oldMicSeatInfo, newSeatInfo)
        showSeatState(newSeatInfo)
    }

    private fun showSeatState(info: MicSeatInfo) {
        setBackgroundResource(
            when {
                info.isLock() -> R.drawable.seat_locked_bg
                info.isMute() -> R.drawable.seat_muted_bg
                info.isSeatEmpty() -> R.drawable.seat_empty_bg
                else -> R.drawable.seat_taken_bg
            }
        )
    }
}
