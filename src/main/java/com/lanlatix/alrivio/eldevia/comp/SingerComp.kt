/*
 * Drives the singer seat panel from the game status stream of a view model shared at activity
 * scope. Each status change shows or hides the root view, then calls a handler that refreshes the
 * singer's avatar, toggles the sound ripple and the evaluate-out mark, and may slide the seat in
 * or out. The avatar comes from the profile cache when present, and otherwise from a profile
 * request whose reply is dropped if the current singer has changed. Tapping the seat opens a
 * member info dialog for the current singer.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import binding.SingerBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.profile.ProfileManager
import app.settings.Result2 as Resource
import common.LazyFactory
import viewutil.hide
import viewutil.show

class SingerComp(
    lifecycleOwner: LifecycleOwner,
    private val singerBinding: SingerBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the activity when one is attached, so it shares game state with other components
     * of the same screen; otherwise it falls back to this component's own store owner.
     */
    private val eldeViaViewModel by viewModels<EldeViaViewModel>(
        ownerProducer = { activity ?: viewModelStoreOwner },
        factoryProducer = { EldeViaViewModelFactory() }
    )
    private val profileViewModel by LazyFactory.create {
        ProfileManager.obtainProfileViewModel(viewModelStoreOwner)
    }
    private val screenWidth by LazyFactory.create {
        ScreenUtil.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListener()
        observeGameStatus()
    }

    private fun bindClickListener() {
        singerBinding.singerSeatView.setOnClickListener {
            showMemberInfo()
        }
    }

    private fun observeGameStatus() {
        eldeViaViewModel.observeGameStatus().observe(lifecycleOwner) { status ->
            val view = singerBinding.root
            // NONE and any unlisted status hide the whole panel, while each listed status shows it
            // before its handler runs.
            when (status) {
                EldeViaGameStatus.NONE -> {
                    view.hide()
                }
                // GRAB_MIC_RESULT goes to the slide-in path and SINGER_SING goes to the ripple
                // path; each handler reads the singer from gameConfig at the moment it is called.
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    view.show()
                    onSingerSing()
                }
                EldeViaGameStatus.SINGER_SING -> {
                    view.show()
                    onGrabResult()
                }
                EldeViaGameStatus.EVALUATE -> {
                    view.show()
                    resetGrab()
                }
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    view.show()
                    onEvaluateResult()
                }
                else -> {
                    view.hide()
                }
            }
        }
    }


    /**
     * Shows the singer with no ripple and no out mark, and does not animate.
     */
    private fun resetGrab() {
        eldeViaViewModel.gameConfig?.currentSingerId
        updateSingerInfo()
        singerBinding.singerSeatView.hideSoundRipple()
        singerBinding.singerSeatView.setEvaluateOut(false)
    }

    /**
     * 唱歌评价
     */
    private fun onEvaluateResult() {
        val gameInfo = eldeViaViewModel.gameConfig
        updateSingerInfo()
        singerBinding.singerSeatView.hideSoundRipple()
        // OUT marks the seat as evaluated out, while SUCCESS, FAIL and a missing config all clear
        // the mark.
        when(gameInfo?.getEvaluateResult()) {
            EldeViaEvaluateResult.OUT -> {
                singerBinding.singerSeatView.setEvaluateOut(true)
            }
            EldeViaEvaluateResult.SUCCESS, EldeViaEvaluateResult.FAIL, null -> {
                singerBinding.singerSeatView.setEvaluateOut(false)
            }
            else -> {
                // Ignore
            }
        }
        // Whichever result branch ran, the seat slides off two seconds after the result is shown.
        postDelayed({
            slideOut()
        }, 2000L)
    }

    /**
     * 抢麦成功
     */
    private fun onSingerSing() {
        val gameInfo = eldeViaViewModel.gameConfig
        val singerId = gameInfo?.currentSingerId
        val view = singerBinding.root
        // With no singer the panel is hidden, even though the observer has just shown it, so an
        // empty seat never slides in.
        if (singerId == null) {
            view.hide()
        } else {
            view.show()
            updateSingerInfo()
            singerBinding.singerSeatView.hideSoundRipple()
            singerBinding.singerSeatView.setEvaluateOut(false)
            slideIn()
        }
    }

    private fun onGrabResult() {
        val gameInfo = eldeViaViewModel.gameConfig
        gameInfo?.currentSingerId
        updateSingerInfo()
        singerBinding.singerSeatView.showSoundRipple()
        singerBinding.singerSeatView.setEvaluateOut(false)
    }

    /**
     * 入场动画
     */
    private fun slideIn() {
        // The seat starts one screen width off to the right (to the left in RTL) and moves to its
        // resting place; on a 1080 px screen in LTR, translationX goes from 1080 to 0 over 600 ms.
        val translateX = if (ScreenUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        ObjectAnimator.ofFloat(singerBinding.singerSeatView, View.TRANSLATION_X, translateX, 0F)
            .setDuration(600).start()
        singerBinding.singerSeatView.showSvgaAvatarFrame()
    }

    /**
     * 出场动画
     */
    private fun slideOut() {
        singerBinding.singerSeatView.showStaticAvatarFrame()
        // Mirrors slideIn by leaving toward the other side: on a 1080 px screen in LTR it goes
        // from 0 to -1080.
        val translateX = if (ScreenUtil.isRtl()) screenWidth.toFloat() else -screenWidth.toFloat()
        ObjectAnimator.ofFloat(singerBinding.singerSeatView, View.TRANSLATION_X, 0F, translateX)
            .setDuration(600).start()
    }

    private fun updateSingerInfo() {
        val gameInfo = eldeViaViewModel.gameConfig
        // A missing config or singer id becomes 0, which is treated as no singer.
        val singerId = gameInfo?.currentSingerId ?: 0L
        val cacheMember = if (singerId > 0) {
            profileManager().getUserInfoFromCache(singerId)
        } else {
            null
        }
        // With no singer, the avatar is set to a null url; on a cache hit, the cached url is set
        // at once with no request.
        if (singerId <= 0L || cacheMember != null) {
            singerBinding.singerSeatView.setSinger(cacheMember?.url)
        } else {
            // On a cache miss, the profile is requested for this single uid; if profileViewModel
            // is null, nothing is set and the previous avatar stays.
            profileViewModel?.getUsersInfoByUid(setOf(singerId), true, null)?.observe(lifecycleOwner) { res ->
                if (eldeViaViewModel.gameConfig?.currentSingerId != singerId) return@observe
                // Replies for a singer who is no longer current are dropped just above. Failure
                // clears the avatar, Success looks the uid up in the returned map (which may give
                // null), and any other state leaves the seat unchanged.
                when (res) {
                    is Resource.Failure -> singerBinding.singerSeatView.setSinger(null)
                    is Resource.Success -> {
                        val member = res.data[singerId]
                        singerBinding.singerSeatView.setSinger(member?.url)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun showMemberInfo() {
        // Does nothing if there is no attached activity or no current singer id, or if the router
        // returns no fragment for the route.
        val activity = activity ?: return
        val gameInfo = eldeViaViewModel.gameConfig
        val singerId = gameInfo?.currentSingerId ?: return
        val dialog = Router.injector.getFragment<BaseDialogFragment>("/room/room_member_info")
        if (dialog != null) {
            val bundle = Bundle().apply {
                putLong("extra_uid", singerId)
            }
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager)
        }
    }
}
