/*
 * Shows one mic seat in the mic-grab game on top of BaseDefaultSeatView. It attaches a fixed set
 * of decor views and passes each index, status and rank call on to every attached decor of the
 * matching interface. When a user takes the seat, EldeViaManager's game status and round info and
 * the user's game info together choose an EldeViaSeatStatus. That status sets the index display,
 * flagged only for OUT, and is then pushed to all game decors. Reset clears avatars and rank and
 * sets the status back to NONE. The view implements the decor interfaces it forwards, so callers
 * can drive the whole seat as one decor.
 */
package com.lanlatix.alrivio.room.migrab.micseat

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.eldevia.EldeViaModule as EldeViaManager
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.micseat.decor.AvatarDecor
import com.lanlatix.alrivio.room.micseat.decor.AvatarFrameDecorView
import com.lanlatix.alrivio.room.micseat.decor.EmotionDecorView
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView
import com.lanlatix.alrivio.room.migrab.micseat.decor.AvatarDecorView
import com.lanlatix.alrivio.room.migrab.micseat.decor.EldeViaDecor
import com.lanlatix.alrivio.room.migrab.micseat.decor.EldeViaPrepareDecorView
import com.lanlatix.alrivio.room.migrab.micseat.decor.EldeViaRankDecor
import com.lanlatix.alrivio.room.migrab.micseat.decor.EldeViaRankDecorView
import com.lanlatix.alrivio.room.migrab.micseat.decor.EldeViaSeatStatus
import com.lanlatix.alrivio.room.micseat.decor.MicIndexDecor
import com.lanlatix.alrivio.room.migrab.micseat.decor.MicIndexDecorView
import com.lanlatix.alrivio.room.migrab.micseat.decor.NameDecorView
import com.lanlatix.alrivio.room.migrab.micseat.decor.SpeakingRippleDecorView

class EldeViaSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), MicIndexDecor, EldeViaDecor, EldeViaRankDecor {

    var eldeViaListener: EldeViaListener? = null

    /**
     * Eight decors are attached; the lookups by interface below only reach those whose class
     * implements the interface asked for.
     */
    override fun addDefaultDecorViews() {
        attachDecorView(AvatarDecorView(context))
        attachDecorView(AvatarFrameDecorView(context))
        attachDecorView(NameDecorView(context))
        attachDecorView(MicIndexDecorView(context))
        attachDecorView(EmotionDecorView(context))
        attachDecorView(SpeakingRippleDecorView(context))
        attachDecorView(EldeViaPrepareDecorView(context))
        attachDecorView(EldeViaRankDecorView(context))
    }

    override fun resetSeat(offSeatInfo: MicSeatInfo) {
        super.resetSeat(offSeatInfo)
        // The safe call skips the loop when getDecorSet finds no matching decor.
        getDecorSet(AvatarDecor::class.java)?.forEachDecor { reset() }
        // A null rank clears any rank left by the user who just left.
        getDecorSet(EldeViaRankDecor::class.java)?.forEachDecor { setRank(null) }
        changeStatus(EldeViaSeatStatus.NONE)
    }

    override fun showOccupiedSeat(onSeatInfo: MicSeatInfo) {
        super.showOccupiedSeat(onSeatInfo)
        // The status is worked out from shared module state, so the same user can get a different
        // status as the game or round moves on.
        val status = EldeViaSeatStatus.getStatusBy(
            EldeViaManager.gameStatus,
            EldeViaManager.roundInfo,
            onSeatInfo.userMicGameInfo
        )
        // isOut is true only for OUT; every other status passes false.
        showMicIndex(onSeatInfo.micIndex, status == EldeViaSeatStatus.OUT)
        // Index decors are updated first, then every decor that tracks game status gets the same
        // value.
        changeStatus(status)
    }

    // The lambdas below run with each decor as receiver, so the calls go to the decor, not to this view.
    override fun showMicIndex(micIndex: Int, isOut: Boolean) {
        getDecorSet(MicIndexDecor::class.java)?.forEachDecor { showMicIndex(micIndex, isOut) }
    }

    /**
     * Fans the status out to each EldeViaDecor, including the prepare and rank decor views if they
     * implement it.
     */
    override fun changeStatus(status: EldeViaSeatStatus) {
        getDecorSet(EldeViaDecor::class.java)?.forEachDecor { changeStatus(status) }
    }

    override fun setRank(rank: Long?) {
        // A null rank is passed through unchanged, just as resetSeat uses it.
        getDecorSet(EldeViaRankDecor::class.java)?.forEachDecor { setRank(rank) }
    }
}
