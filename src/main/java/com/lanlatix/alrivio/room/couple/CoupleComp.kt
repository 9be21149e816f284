/*
 * Plays friend and couple mic effects on an effect view whenever the couple view model reports an
 * intimacy notification. onCreate starts observing and resets the on-mic manager. A new intent
 * clears the effects and resets the manager again. Each effect finds seat views by uid and reads
 * the effect view's screen location through lambdas.
 */
package com.lanlatix.alrivio.room.couple

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.ViewHitTest
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.effect.CoupleMicEffectEntity
import com.lanlatix.alrivio.couple.effect.FriendMicEffectEntity
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel2
import com.lanlatix.alrivio.room.couple.manager.getCoupleOnMicManager
import common.createLazy
import seat.SeatViewProvider
import kotlin.collections.s_2
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager

internal class CoupleComp(lifecycleOwner: LifecycleOwner, private val coupleEffectView: EffectView, private val l: SeatViewProvider) : ViewComponent(lifecycleOwner) {
    /**
     * Built on first access from the module instance. If it is null, observeViewModel registers
     * nothing and no effects ever play.
     */
    val coupleViewModel: CoupleViewModel2? by createLazy {
        AnalyticsManager.instance.createCoupleViewModel(viewModelStoreOwner)
    }

    /**
     * Handed to each effect entity as a function reference, so the entity resolves seat views for
     * its uids itself.
     */
    private fun findSeatView(uid: Long): View? {
        return l.getSeatViewByUid(uid)
    }

    private fun resetOnMicManager() {
        getCoupleOnMicManager().reset()
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
        // The reset runs on every creation, so state held by the on-mic manager is cleared when
        // this component starts.
        resetOnMicManager()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clearing effects and resetting the manager mirrors onCreate, so a new intent starts with
        // no effects on screen.
        coupleEffectView.clearEffects()
        resetOnMicManager()
    }

    private fun observeViewModel() {
        coupleViewModel?.intimacyNotifyLiveData?.observe(owner) {
            // A type value that fromValue does not recognise yields null, and that notification is
            // ignored.
            val type = CoupleType.fromValue(it.type) ?: return@observe
            val fromUid = it.fromUid
            val toUid = it.toUid
            val fromHead = it.fromHead
            val toHead = it.toHead
            // Only Friend and Couple add an effect; any other type falls through to the empty else
            // branch.
            when (type) {
                // Friend effects are 30dp wide with no head images. seatContainerView is a lambda,
                // so the screen location is read whenever the entity calls it.
                CoupleType.Friend -> coupleEffectView.addEffect(FriendMicEffectEntity(
                    url = "",
                    width = ScreenUtil.dp2px(30f),
                    type = type,
                    uids = s_2.m(toUid, fromUid),
                    findSeatView = ::findSeatView,
                    seatContainerView = { ViewHitTest.getLocationOnScreen(coupleEffectView) },
                ))
                // Couple effects are 115dp wide and also carry the identification and both head
                // images, listed to-then-from like the uids.
                CoupleType.Couple -> coupleEffectView.addEffect(CoupleMicEffectEntity(
                    url = "", width = ScreenUtil.dp2px(115f),
                    identification = it.identification,
                    type = type,
                    uids = s_2.m(toUid, fromUid),
                    headImages = s_2.m(toHead, fromHead),
                    findSeatView = ::findSeatView,
                    seatContainerView = { ViewHitTest.getLocationOnScreen(coupleEffectView) },
                ))
                else -> {}
            }
        }
    }
}
