/*
 * Drives a mic-grab game's on-screen button, singing light and result animation from the game
 * status that a view model publishes. onCreate hides the button, sets up the animation view, then
 * observes the status; each status change shows or hides the views and may start one of three
 * button countdowns: grab, ready-to-grab or finish singing. Countdown completions call back into
 * grabMic or onSingFinish, which request the result from the view model and toast any failure.
 * Evaluation outcomes play a success or fail asset with a matching sound.
 */
package com.lanlatix.alrivio.room.migrab.comp

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.module.eldevia.EldeViaModule as EldeViaManager
import com.lanlatix.alrivio.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.settings.Result2 as Resource2
import common.createLazy
import databinding.MicGrabButtonBinding
import karaoke.SongInfo as MicGrabSongInfo
import inject.StatusBarHelper
import kotlin.math.max
import kotlin.math.min
import toast.ToastUtil
import viewutil.ViewVisibilityUtils

class EldeViaComp(
    lifecycleOwner: LifecycleOwner,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val vSingingLight: View,
    private val eldeViaButtonBinding: MicGrabButtonBinding,
    private val evaluateEffectView: SVGAImageView,
    private val callback: EldeViaCallback
) : ViewComponent(lifecycleOwner) {

    /**
     * Resolved lazily on first use, with the owner passed in taking precedence over the
     * component's own store owner; every caller uses a safe call, so a null result makes those
     * steps do nothing.
     */
    private val viewModel by createLazy {
        val owner = viewModelOwner ?: viewModelStoreOwner
        EldeViaManager.getViewModel(owner)
    }

    /**
     * 显示演唱结束按钮倒计时
     */
    fun showSingCountDown(song: MicGrabSongInfo?, countDown: Long?) {
        // Public so the sing button can be shown from outside the status observer; it is also
        // reached from updateSingButton with the game's minimum singing time as countDown.
        ViewVisibilityUtils.show(eldeViaButtonBinding.root)
        // The chorus length is the duration of the second segment. With fewer than two segments,
        // or no song, it is 0 and the button shows no time bar.
        val chorusDuration = song?.lyricInfos?.getOrNull(1)?.duration ?: 0L
        // A missing or zero countdown lets the song be finished at once; the bar runs the whole
        // chorus.
        if (countDown == null || countDown == 0L) {
            // Any tap or completion here goes straight to onSingFinish.
            eldeViaButtonBinding.countDownView.startGrab(
                duration = 0,
                text = ResourceUtils.getString(R.string.room_mic_grab_button_finish),
                initProgress = chorusDuration,
                startDelay = 0
            ) {
                onSingFinish()
            }
        } else {
            // The time before the song may be finished is capped at the chorus length: with a 30 s
            // chorus and 10 s to sing first, the button counts 10 and its bar runs the other 20;
            // with 40 s it counts 30 and the bar runs 0.
            val alreadyTime = min(countDown, chorusDuration)
            eldeViaButtonBinding.countDownView.startGrab(
                duration = alreadyTime,
                text = ResourceUtils.getString(R.string.room_mic_grab_button_finish),
                initProgress = max(chorusDuration - alreadyTime, 0),
                startDelay = alreadyTime
            ) {
                // 倒计时结束后结束演唱
                onSingFinish()
            }
        }
    }

    /**
     * Reached only from grabMicIfAlive, so the user is known to have health left.
     */
    private fun showGrabCountDown() {
        ViewVisibilityUtils.show(eldeViaButtonBinding.root)
        // The mic can be grabbed at once; the bar runs the grab's remaining time (none without game
        // info).
        val grabCountDown = viewModel?.gameConfig?.getRemainingTime()?.div(1000) ?: 0L
        eldeViaButtonBinding.countDownView.startGrab(
            duration = 0,
            text = ResourceUtils.getString(R.string.room_mic_grab_button_grab),
            initProgress = max(grabCountDown - 0, 0),
            startDelay = 0
        ) {
            grabMic()
        }
    }

    private fun showReadyCountDown() {
        ViewVisibilityUtils.show(eldeViaButtonBinding.root)
        // Passes a duration of 3 with no initial progress, and its completion tries to grab the
        // mic just as the grab button does.
        eldeViaButtonBinding.countDownView.startGrab(
            duration = 3,
            text = ResourceUtils.getString(R.string.room_mic_grab_button_grab),
            initProgress = 0,
            startDelay = 0
        ) {
            grabMic()
        }
    }

    private fun grabMic() {
        // Without a view model nothing is requested; otherwise the result is observed for the
        // component's lifecycle and only a Failure is surfaced, as an error toast.
        val data = viewModel?.observeGameResult() ?: return
        data.observe(lifecycleOwner) {
            if (it is Resource2.Failure) {
                ToastUtil.showError(it)
            }
        }
    }

    private fun setupEffectCallback() {
        // The button starts hidden and appears only once a status that needs it arrives.
        ViewVisibilityUtils.hide(eldeViaButtonBinding.root)
        evaluateEffectView.callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                // Hiding on finish clears the result animation so it does not linger after one
                // play.
                ViewVisibilityUtils.hide(evaluateEffectView)
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onStart() {
            }
        }
    }

    // 订阅数据
    private fun observeViewModel() {
        // Every branch sets both the button and the singing light, so each status fully defines
        // their visibility whatever the previous status was.
        viewModel?.observeGameStatus()?.observe(lifecycleOwner) { status ->
            val grabBtnView = eldeViaButtonBinding.root
            when (status) {
                EldeViaGameStatus.NONE -> {
                    ViewVisibilityUtils.hide(grabBtnView)
                    ViewVisibilityUtils.hide(vSingingLight)
                }

                EldeViaGameStatus.GRAB_MIC -> {
                    ViewVisibilityUtils.show(grabBtnView)
                    ViewVisibilityUtils.hide(vSingingLight)
                    // The button is shown first, and this call may hide it again for a user with
                    // no health.
                    grabMicIfAlive()
                }

                EldeViaGameStatus.GRAB_MIC_COUNT_DOWN -> {
                    ViewVisibilityUtils.show(grabBtnView)
                    ViewVisibilityUtils.hide(vSingingLight)
                    startReadyGrabIfAlive()
                }

                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    ViewVisibilityUtils.hide(grabBtnView)
                    ViewVisibilityUtils.hide(vSingingLight)
                    // 没有演唱者时显示失败结果
                    if (viewModel?.gameConfig?.currentSingerId == null) {
                        // With a singer set, no animation plays here; the outcome is shown later
                        // under EVALUATE_RESULT.
                        showEvaluateResult(false)
                    }
                }

                EldeViaGameStatus.SINGER_SING -> {
                    ViewVisibilityUtils.show(grabBtnView)
                    ViewVisibilityUtils.show(vSingingLight)
                    // The light is shown for everyone, but updateSingButton keeps the button only
                    // for the current singer.
                    updateSingButton()
                }

                EldeViaGameStatus.EVALUATE -> {
                    ViewVisibilityUtils.hide(grabBtnView)
                    ViewVisibilityUtils.hide(vSingingLight)
                }

                EldeViaGameStatus.EVALUATE_RESULT -> {
                    ViewVisibilityUtils.hide(grabBtnView)
                    ViewVisibilityUtils.hide(vSingingLight)
                    // 显示动画
                    val success = viewModel?.gameConfig?.getEvaluateResult() == EldeViaEvaluateResult.SUCCESS
                    showEvaluateResult(success)
                }

                else -> {
                    ViewVisibilityUtils.hide(grabBtnView)
                    ViewVisibilityUtils.hide(vSingingLight)
                }
            }
        }
    }

    private fun grabMicIfAlive() {
        val userGameInfo = viewModel?.myGameInfo
        // A user with no game info is treated the same as one with zero health.
        if (userGameInfo != null && userGameInfo.getHealth() > 0) {
            // 显示用户的抢麦！
            showGrabCountDown()
        } else {
            // 用户已死（等待/麦下没有血了）
            ViewVisibilityUtils.hide(eldeViaButtonBinding.root)
        }
    }

    private fun startReadyGrabIfAlive() {
        val userGameInfo = viewModel?.myGameInfo
        // Same health rule as grabMicIfAlive, but it starts the ready countdown instead.
        if (userGameInfo != null && userGameInfo.getHealth() > 0) {
            // 显示用户的准备抢麦！
            showReadyCountDown()
        } else {
            // 用户已死（等待/麦下没有血了）
            ViewVisibilityUtils.hide(eldeViaButtonBinding.root)
        }
    }

    /**
     * 恢复演唱按钮
     */
    private fun updateSingButton() {
        val gameInfo = viewModel?.gameConfig
        // Compares the current singer with the logged-in user's id; only that user gets the finish
        // button, with the minimum singing time as its countdown.
        val isSinger = gameInfo != null && gameInfo.currentSingerId == ProfileManager.getMyUid()
        if (gameInfo == null || !isSinger) {
            ViewVisibilityUtils.hide(eldeViaButtonBinding.root)
        } else {
            showSingCountDown(gameInfo.currentSongInfo, gameInfo.minimumSingingTime)
        }
    }

    // 显示动画
    private fun showEvaluateResult(success: Boolean) {
        // The success asset uses a 300:340 box at the top edge; the fail asset uses a 300:250 box
        // pushed down by the status bar height. The view's parent must use ConstraintLayout params
        // for the casts to succeed.
        if (success) {
            (evaluateEffectView.layoutParams as ConstraintLayout.LayoutParams).let {
                it.topMargin = 0
                it.dimensionRatio = "300:340"
                evaluateEffectView.layoutParams = it
            }
            // Layout is set before decoding, but the view is shown and the sound played only after
            // decoding completes; a decode error keeps the view hidden.
            parser.decodeFromAssets("mic_grab_evaluate_success.svga", object : SVGAParser.ParseCompletion {
                override fun onError() {
                    ViewVisibilityUtils.hide(evaluateEffectView)
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    EldeViaManager.playSound(EldeViaSound.EVALUATE_SUCCESS)
                    ViewVisibilityUtils.show(evaluateEffectView)
                    evaluateEffectView.setImageDrawable(SVGADrawable(videoItem))
                    evaluateEffectView.startAnimation()
                }
            })
        } else {
            val statusBarHeight = StatusBarHelper.getStatusBarHeight(evaluateEffectView.context)
            (evaluateEffectView.layoutParams as ConstraintLayout.LayoutParams).let {
                it.topMargin = statusBarHeight
                it.dimensionRatio = "300:250"
                evaluateEffectView.layoutParams = it
            }
            // Mirrors the success path with the fail asset and fail sound.
            parser.decodeFromAssets("mic_grab_evaluate_fail.svga", object : SVGAParser.ParseCompletion {
                override fun onError() {
                    ViewVisibilityUtils.hide(evaluateEffectView)
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    EldeViaManager.playSound(EldeViaSound.EVALUATE_FAIL)
                    ViewVisibilityUtils.show(evaluateEffectView)
                    evaluateEffectView.setImageDrawable(SVGADrawable(videoItem))
                    evaluateEffectView.startAnimation()
                }
            })
        }
    }

    // 调用结束演唱接口
    fun onSingFinish() {
        // The callback is notified before the request, and the loading indicator is shown only
        // when the host activity is a BaseActivity.
        callback.onClickSingFinish()
        (activity as? BaseActivity)?.showLoading()
        val data = viewModel?.observeGameOutcome() ?: return
        // The loading indicator is hidden on any emitted result, whether it is a success or a
        // failure.
        data.observe(lifecycleOwner) {
            (activity as? BaseActivity)?.hideLoading()
            if (it is Resource2.Failure) {
                ToastUtil.showError(it)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before observing so the button is hidden and the finish callback is in place before
        // the first status can start an animation.
        setupEffectCallback()
        observeViewModel()
    }
}
