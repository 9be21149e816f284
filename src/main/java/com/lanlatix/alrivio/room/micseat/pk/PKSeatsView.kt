/*
 * Seat view for PK rooms that adds team halo, MVP halo and MVP label decorations to the default
 * seat view. addDefaultDecorViews attaches the decorations, and each show call is then passed to
 * every attached decor of the matching type through getDecorSet. Seat changes set MVP visibility:
 * resetSeat hides it, and showOccupiedSeat asks pkListener.
 */
package com.lanlatix.alrivio.room.micseat.pk

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.pk.data.PKTeam
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.micseat.decor.AvatarFrameDecor
import com.lanlatix.alrivio.room.micseat.decor.pk.HaloDecor
import com.lanlatix.alrivio.room.micseat.decor.pk.MVPHaloListener
import com.lanlatix.alrivio.room.micseat.decor.pk.MVPLabelListener
import com.lanlatix.alrivio.room.micseat.decor.pk.PKHaloDecorView
import com.lanlatix.alrivio.room.micseat.decor.pk.PKMVPHaloDecorView
import com.lanlatix.alrivio.room.micseat.decor.pk.PKMVPLabelDecor
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import pklistener.PKListener

open class PKSeatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), HaloDecor, MVPLabelListener, MVPHaloListener {

    /**
     * Read only by showOccupiedSeat, and when it is null the MVP decorations stay hidden.
     */
    var pkListener: PKListener? = null

    /**
     * Returns false while PKSeatsTemplate reports the seat's mic index as an active PK seat.
     */
    override fun shouldShowUser(onSeatInfo: MicSeatInfo): Boolean =
        !PKSeatsTemplate.isPkSeatActive(MicIndex.fromIndex(onSeatInfo.micIndex))

    override fun addDefaultDecorViews() {
        super.addDefaultDecorViews()
        // halo
        attachDecorView(PKHaloDecorView(context))
        // mvp
        attachDecorView(PKMVPHaloDecorView(context))
        attachDecorView(PKMVPLabelDecor(context))
    }

    override fun resetSeat(offSeatInfo: MicSeatInfo) {
        super.resetSeat(offSeatInfo)
        showMVP(false)
    }

    override fun showOccupiedSeat(onSeatInfo: MicSeatInfo) {
        super.showOccupiedSeat(onSeatInfo)
        showMVP(pkListener?.isMVP(onSeatInfo.micUid) ?: false)
    }

    override fun showMVP(show: Boolean) {
        // Every matching decor gets the same flag, and then the label is set with it.
        getDecorSet(MVPHaloListener::class.java)?.forEachDecor { showMVP(show) }
        showMVPLabel(show)
    }

    override fun showTeamHalo(team: PKTeam) {
        getDecorSet(HaloDecor::class.java)?.forEachDecor { showTeamHalo(team) }
        // Showing a team halo clears the frame on every AvatarFrameDecor.
        getDecorSet(AvatarFrameDecor::class.java)?.forEachDecor { showAvatarFrame(null) }
    }

    override fun showMVPLabel(show: Boolean) {
        getDecorSet(MVPLabelListener::class.java)?.forEachDecor { showMVPLabel(show) }
    }
}
