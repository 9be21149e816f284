/*
 * Shows one of three song views (the leader-sing panel, the album view or the singer lyric view)
 * according to the game status published by a shared view model. In onCreate the component wires
 * the rule button and subscribes to the view model's LiveData. Each status change then sets the
 * visibility of all three views. Entering LEADER_SING fills the panel from the view model's
 * gameConfig and slides it in, and entering SINGER_SING loads lyrics into the singer view. Both
 * read gameConfig at the moment the status arrives.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import binding.AlbumBinding
import binding.LeaderSingBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.eldevia.widget.LyricView
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import common.LazyFactory
import density.DensityUtils
import viewutil.hide
import viewutil.show

class SongComp(
    lifecycleOwner: LifecycleOwner,
    private val albumBinding: AlbumBinding,
    private val leaderSingBinding: LeaderSingBinding,
    private val singerLyrics: LyricView
) : ViewComponent(lifecycleOwner) {

    /**
     * The view model is scoped to the activity when one is attached, so this component shares one
     * instance with other components of that activity; otherwise it uses viewModelStoreOwner.
     */
    private val eldeViaViewModel: EldeViaViewModel by viewModels(
        ownerProducer = { activity ?: viewModelStoreOwner },
        { EldeViaViewModelFactory() }
    )

    /**
     * Computed lazily on first use, as the off-screen start position for the slide-in animation.
     */
    private val screenWidth by LazyFactory.attachAndroid {
        ScreenUtil.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeViewModel()
    }

    private fun bindClickListeners() {
        leaderSingBinding.btnRule.setOnClickListener { onRuleClick(it) }
    }

    private fun onRuleClick(view: View) {
        // With no attached activity there is no fragment manager, so the click does nothing; a
        // null from the router likewise shows nothing.
        val act = activity ?: return
        val rule: BaseDialogFragment? = Router.getFragment("/eldevia_rule")
        rule?.show(act.supportFragmentManager)
    }

    private fun observeViewModel() {
        eldeViaViewModel.currentGameLiveData.observe(lifecycleOwner) {
        }

        eldeViaViewModel.observeGameStatus().observe(lifecycleOwner) {
            // Each branch that changes visibility sets all three views, so a view left visible by
            // the previous phase is hidden; only LEADER_SING and SINGER_SING also refresh content.
            when (it) {
                EldeViaGameStatus.NONE -> {
                    leaderSingBinding.root.hide()
                    albumBinding.root.hide()
                    singerLyrics.hide()
                }

                EldeViaGameStatus.PREPARE, EldeViaGameStatus.START_GAME -> {
                    leaderSingBinding.root.hide()
                    albumBinding.root.show()
                    singerLyrics.hide()
                }

                EldeViaGameStatus.LEADER_SING -> {
                    leaderSingBinding.root.show()
                    albumBinding.root.hide()
                    singerLyrics.hide()
                    updateLeaderSing()
                }

                // Both grab-mic phases keep whatever visibility the previous status set.
                EldeViaGameStatus.GRAB_MIC_COUNT_DOWN, EldeViaGameStatus.GRAB_MIC -> Unit

                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    leaderSingBinding.root.hide()
                    albumBinding.root.hide()
                    singerLyrics.hide()
                }

                EldeViaGameStatus.SINGER_SING -> {
                    leaderSingBinding.root.hide()
                    albumBinding.root.hide()
                    singerLyrics.show()
                    updateSingerSing()
                }

                else -> {
                    leaderSingBinding.root.hide()
                    albumBinding.root.hide()
                    singerLyrics.hide()
                }
            }
        }

    }

    private fun updateLeaderSing() {
        val game = eldeViaViewModel.gameConfig
        val songInfo = game?.currentSongInfo
        leaderSingBinding.ivAvatar.setImageUrl(songInfo?.avatarUrl)
        leaderSingBinding.tvName.text = songInfo?.songName

        val grabCount = game?.currentRound
        val maxCount = game?.totalRound
        // For example, round 3 of 5 shows "3/5", while round 6 of 5 or a missing value shows " /
        // ".
        if (grabCount != null && maxCount != null && grabCount <= maxCount) {
            leaderSingBinding.tvCount.text = "$grabCount/$maxCount"
        } else {
            leaderSingBinding.tvCount.text = " / "
        }

        leaderSingBinding.lyricView.setLyrics(songInfo?.lyricInfos)
        leaderSingBinding.lyricView.highlightLine(0)

        // Slide in from the screen edge, overshoot by animOffset, then settle at 0.
        val fromX = if (ScreenUtil.isRtl()) {
            screenWidth.toFloat()
        } else {
            -screenWidth.toFloat()
        }
        val toX = if (ScreenUtil.isRtl()) {
            -animOffset
        } else {
            animOffset
        }
        // For example, on a 1080 px wide LTR screen with animOffset at 90 px, the panel moves from
        // -1080 to 90 over 300 ms, then back to 0 over 60 ms.
        val animX1 = ObjectAnimator.ofFloat(leaderSingBinding.llLeaderSing, View.TRANSLATION_X, fromX, toX)
            .setDuration(300)
        val animX2 = ObjectAnimator.ofFloat(leaderSingBinding.llLeaderSing, View.TRANSLATION_X, toX, 0f)
            .setDuration(60)
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animX1, animX2)
        animatorSet.start()
    }

    private fun updateSingerSing() {
        val game = eldeViaViewModel.gameConfig
        val songInfo = game?.currentSongInfo
        singerLyrics.setLyrics(songInfo?.lyricInfos)
        // The singer view starts with line index 1 highlighted, unlike the leader panel, which
        // starts at 0.
        singerLyrics.highlightLine(1)
    }

    companion object {
        /**
         * 30 dp converted to pixels when the companion object is initialised, and shared by every
         * instance.
         */
        var animOffset = DensityUtils.dpToPxF(30)
    }
}
