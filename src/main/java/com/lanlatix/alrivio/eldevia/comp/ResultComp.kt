/*
 * Drives the overlay for a mic-grab game round. It watches the shared view model's game status
 * and, for each status, shows or hides the count-down video, the evaluating panel, the result
 * panel and a separate headline. The statuses GRAB_MIC_RESULT and EVALUATE_RESULT pick a result
 * text, or load the other singer's profile, and then run a slide-and-fade animation. onCreate must
 * attach the video listener before it starts observing status, so any count-down started by a
 * status change already has a completion handler.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LifecycleOwner
import binding.ResultBinding
import binding.ResultHeadlineBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.RoomManager
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import app.settings.Result2 as Resource
import common.createLazy
import density.DensityUtils
import viewutil.gone
import viewutil.visible

/**
 * Holds two bindings because the headline sits in its own view tree, which is shown and hidden
 * separately from the result overlay.
 */
class ResultComp(
    lifecycleOwner: LifecycleOwner,
    private val resultBinding: ResultBinding,
    private val resultHeadlineBinding: ResultHeadlineBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Pixel distances converted from dp and kept in the companion, so all instances share one set
     * of values for the slide animations.
     */
    companion object {
        private var resultSlideInDistance = DensityUtils.dpToPxF(100)
        private var resultSlideOutDistance = DensityUtils.dpToPxF(20)
        private var sideEffectDistance = DensityUtils.dpToPxF(150)
        private var headlineSlideInDistance = DensityUtils.dpToPxF(150)
        private var headlineSlideOutDistance = DensityUtils.dpToPxF(20)
    }

    /**
     * The owner lambda prefers the activity and falls back to this component's own store owner
     * when the activity is null.
     */
    private val eldeViaViewModel: EldeViaViewModel by viewModels({ activity ?: viewModelStoreOwner }) { EldeViaViewModelFactory() }

    /**
     * Created on first use and called with safe calls, so when it is null the profile request is
     * simply skipped.
     */
    private val profileViewModel by createLazy {
        ProfileManager.obtainProfileViewModel(viewModelStoreOwner)
    }

    /**
     * A null game config or a null result shows the defeat text, the same as FAIL; every branch
     * then runs the shared result animation.
     */
    private fun showEvaluateResult() {
        when (eldeViaViewModel.gameConfig?.getEvaluateResult()) {
            EldeViaEvaluateResult.SUCCESS -> {
                resultBinding.tvResult.text = ResourceUtils.getString(R.string.mic_grab_evaluate_success)
            }
            EldeViaEvaluateResult.OUT -> {
                resultBinding.tvResult.text = ResourceUtils.getString(R.string.mic_grab_evaluate_out)
            }
            EldeViaEvaluateResult.FAIL -> {
                resultBinding.tvResult.text = ResourceUtils.getString(R.string.mic_grab_evaluate_defeat)
            }
            null -> {
                resultBinding.tvResult.text = ResourceUtils.getString(R.string.mic_grab_evaluate_defeat)
            }
        }
        animateResult()
    }

    private fun playStartCountDown() {
        // Without an activity there are no assets to read the video from, so the count-down is
        // skipped.
        val ctx = activity ?: return

        resultBinding.vEffectGameStartCountDown.visible()
        // Mute follows the room's mic state once, at the start of playback; later mute changes do
        // not reach a video that is already playing.
        resultBinding.vEffectGameStartCountDown.setMute(RoomManager.isMicMuted())
        resultBinding.vEffectGameStartCountDown.startPlay(ctx.assets, "mic_grab_start_game_count_down.mp4")
    }

    /**
     * Handles three cases: a null singer id shows the nobody-grabbed text, the local user's id
     * shows the success text, and any other id goes to the headline path, which never animates
     * clResult.
     */
    private fun showGrabResult() {
        val singerUid = eldeViaViewModel.gameConfig?.currentSingerId
        if (singerUid == null) {
            resultBinding.tvResult.text = ResourceUtils.getString(R.string.mic_grab_result_no_body_grab)
            animateResult()
        } else {
            val selfUid = ProfileManager.getMyUid()
            if (singerUid == selfUid) {
                resultBinding.tvResult.text = ResourceUtils.getString(R.string.mic_grab_result_grab_success)
                animateResult()
            } else {
                showOtherGrabResult()
            }
        }
    }

    private fun showOtherGrabResult() {
        // A null or non-positive id returns without showing anything, so no headline or result
        // appears for that round.
        val singerUid = eldeViaViewModel.gameConfig?.currentSingerId ?: return
        if (singerUid <= 0) return
        val info = profileManager().getUserInfoFromCache(singerUid)
        // A cache hit shows the headline at once. A miss requests the single uid and shows the
        // headline when the result arrives; a failure, or a success whose map lacks the uid,
        // passes null, which gives an empty name and a null avatar URL.
        if (info == null) {
            profileViewModel?.getUsersInfoByUid(setOf(singerUid), true, null)?.observe(lifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Failure -> {
                        showGrabHeadline(null)
                    }
                    is Resource.Success -> {
                        showGrabHeadline(resource.data[singerUid])
                    }
                }
            }
        } else {
            showGrabHeadline(info)
        }
    }

    /**
     * Makes the headline root visible and never hides it again here; the exit animation leaves it
     * at alpha 0, shifted left by headlineSlideInDistance.
     */
    private fun showGrabHeadline(userInfo: UserInfo?) {
        resultHeadlineBinding.root.visible()
        resultHeadlineBinding.ivAvatar.setImageUrl(userInfo?.url)
        val name = userInfo?.name
        val fullText = ResourceUtils.getString(R.string.mic_grab_result_grab_fail, name ?: "")
        val builder = SpannableStringBuilder(fullText)
        // Highlight the singer's name inside the headline text
        if (!name.isNullOrEmpty()) {
            // The span covers the name's first occurrence. For example, a name of length 3 found
            // at index 5 is coloured over the range 5 to 8, with the end excluded.
            val start = fullText.indexOf(name)
            if (start >= 0) {
                SpannableExt.setSpanSafely(
                    builder,
                    ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFCE84)),
                    start,
                    name.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        resultHeadlineBinding.tvHeadline.text = builder

        val textEnter = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.ALPHA, 0f, 1f).setDuration(250),
                ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.TRANSLATION_X, headlineSlideInDistance, 0f).setDuration(500)
            )
        }
        val textHold =
            ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.TRANSLATION_X, 0f, -headlineSlideOutDistance).setDuration(800)
        val textExit = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.ALPHA, 1f, 0f).setDuration(500),
                ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.TRANSLATION_X, -headlineSlideOutDistance, -headlineSlideInDistance)
                    .setDuration(500)
            )
        }
        // The three phases run one after another: about 500 ms to enter (the alpha fade takes only
        // the first 250 ms), an 800 ms drift of headlineSlideOutDistance to the left, then 500 ms
        // to fade and slide out, about 1800 ms in total.
        val animSet = AnimatorSet().apply {
            playSequentially(
                textEnter,
                textHold,
                textExit
            )
        }
        animSet.start()
    }

    /**
     * Uses the same enter, hold and exit sequence as the headline, with 600 ms, 800 ms and 600 ms
     * phases, about 2000 ms. The animators set explicit start values, so a repeat run starts from
     * the entry position whatever state the last run left behind.
     */
    private fun animateResult() {
        resultBinding.clResult.visible()

        val textEnter = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(resultBinding.clResult, View.ALPHA, 0f, 1f).setDuration(250),
                ObjectAnimator.ofFloat(resultBinding.clResult, View.TRANSLATION_X, resultSlideInDistance, 0f).setDuration(600)
            )
        }
        val textHold =
            ObjectAnimator.ofFloat(resultBinding.clResult, View.TRANSLATION_X, 0f, -resultSlideOutDistance).setDuration(800)
        val textExit = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(resultBinding.clResult, View.ALPHA, 1f, 0f).setDuration(600),
                ObjectAnimator.ofFloat(resultBinding.clResult, View.TRANSLATION_X, -resultSlideOutDistance, -resultSlideInDistance)
                    .setDuration(600)
            )
        }
        val animSet = AnimatorSet().apply {
            playSequentially(
                textEnter,
                textHold,
                textExit
            )
        }
        animSet.start()

        // The avatar effects run alongside the text for 1200 ms, and the two avatars move apart by
        // sideEffectDistance. The three alpha keyframes are spread evenly, so each avatar stays
        // fully opaque for the first 600 ms, then fades to 0.3 and is not restored.
        val rightSideEffect = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(resultBinding.ivRightAvatar, View.ALPHA, 1f, 1f, 0.3f).setDuration(1200),
                ObjectAnimator.ofFloat(resultBinding.ivRightAvatar, View.TRANSLATION_X, 0f, sideEffectDistance).setDuration(1200)
            )
        }
        val leftSideEffect = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(resultBinding.ivLeftAvatar, View.ALPHA, 1f, 1f, 0.3f).setDuration(1200),
                ObjectAnimator.ofFloat(resultBinding.ivLeftAvatar, View.TRANSLATION_X, 0f, -sideEffectDistance).setDuration(1200)
            )
        }
        rightSideEffect.start()
        leftSideEffect.start()
    }

    private fun setupStartCountDownListener() {
        resultBinding.vEffectGameStartCountDown.setScaleType(ScaleType.CENTER_CROP)
        resultBinding.vEffectGameStartCountDown.setAnimListener(object : IAnimListener {
            // The completion callback is posted to the main thread because it changes views. The
            // isActive check keeps it from stopping or hiding the video once the component is no
            // longer active.
            override fun onVideoComplete() {
                // Hide the count-down view once playback ends, if the component is still active
                runOnMainThread {
                    if (isActive()) {
                        resultBinding.vEffectGameStartCountDown.stopPlay()
                        resultBinding.vEffectGameStartCountDown.gone()
                    }
                }
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
            }

            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoDestroy() {
            }

        })
    }

    private fun observeGameStatus() {
        // NONE and any status not listed hide both roots, while SINGER_SING hides only the result
        // root and leaves the headline root as it was. GRAB_MIC_RESULT and EVALUATE_RESULT do not
        // hide clResult first, because their result paths make it visible themselves.
        eldeViaViewModel.observeGameStatus().observe(lifecycleOwner) { gameStatus ->
            when (gameStatus) {
                EldeViaGameStatus.NONE -> {
                    resultBinding.root.gone()
                    resultHeadlineBinding.root.gone()
                }
                EldeViaGameStatus.START_GAME -> {
                    resultBinding.root.visible()
                    resultBinding.vEffectGameStartCountDown.visible()
                    resultBinding.clResult.gone()
                    resultBinding.clEvaluating.gone()
                    // The video view was already made visible above; playStartCountDown also sets
                    // the mute state and starts playback.
                    playStartCountDown()
                }
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    resultBinding.root.visible()
                    resultBinding.vEffectGameStartCountDown.gone()
                    resultBinding.clEvaluating.gone()
                    showGrabResult()
                }
                EldeViaGameStatus.SINGER_SING -> {
                    resultBinding.root.gone()
                }
                EldeViaGameStatus.EVALUATE -> {
                    resultBinding.root.visible()
                    resultBinding.vEffectGameStartCountDown.gone()
                    resultBinding.clResult.gone()
                    resultBinding.clEvaluating.visible()
                }
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    resultBinding.root.visible()
                    resultBinding.vEffectGameStartCountDown.gone()
                    resultBinding.clEvaluating.gone()
                    showEvaluateResult()
                }
                else -> {
                    resultBinding.root.gone()
                    resultHeadlineBinding.root.gone()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is attached before status observation begins, so the completion handler is
        // already in place for any count-down the first status emission starts.
        setupStartCountDownListener()
        observeGameStatus()
    }
}
