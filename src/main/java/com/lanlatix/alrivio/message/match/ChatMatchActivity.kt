/*
 * Runs a chat-matching screen. At data setup it asks the view model for the remaining match count
 * and starts a match request. The layout then switches between a matching state, with an SVGA
 * animation and a ticking timer, and a failed state, with an icon and a retry button. The timer is
 * a self-reposting Runnable that adds one to elapsedSeconds each second until stopTimer removes
 * it. A successful matchResult opens the session list and finishes, while a failure stops the
 * timer. Both back paths cancel matching, and saving non-empty tags for the current user restarts
 * matching.
 */
package com.lanlatix.alrivio.message.match

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.ChatMatchBinding
import java.net.URL
import kotlin.LazyThreadSafetyMode
import app.settings.Result2 as Resource
import inject.StatusBarHelper

class ChatMatchActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ChatMatchBinding.inflate(layoutInflater) }

    private val chatMatchViewModel: ChatMatchViewModel by viewModels { MessageViewModelFactory() }

    private val userTagsViewModel by lazy(LazyThreadSafetyMode.NONE) { ProfileManager.getProfileExtraViewModel(this) }

    /**
     * Each tick returns early if the activity is invalid. Otherwise it adds one to the counter,
     * shows it as milliseconds (5 seconds passes 5000) and reschedules itself through startTimer.
     */
    private val matchTimeRunnable = Runnable {
        if (ActivityUtils.isActivityInvalid(this)) {
            return@Runnable
        }
        elapsedSeconds++
        binding.descText.text = DateFormatter.formatDuration(elapsedSeconds * 1000)
        startTimer()
    }

    /**
     * Set back to 0 on each successful start response, and only the runnable increments it.
     */
    private var elapsedSeconds: Long = 0

    private fun stopTimer() {
        removeCallbacks(matchTimeRunnable)
    }

    /**
     * Schedules one tick a second later; repetition comes from the runnable calling this again.
     */
    private fun startTimer() {
        postDelayed(matchTimeRunnable, 1000)
    }

    /**
     * Hides the animation and shows the user's avatar, the failed icon, the remaining count and
     * the retry button. The avatar is left unchanged when getMyUserInfo returns null.
     */
    private fun showFailedView() {
        binding.matchFailedIc.setImageUrl(getIOssService().getObjectUrl("/big_img/match_chat/match_failed_full_ic.png"))
        binding.titleText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_match_failed)
        binding.descText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_match_not_find_friend)
        binding.matchSvga.visibility = View.GONE
        binding.avatarIv.visibility = View.VISIBLE
        ProfileManager.getMyUserInfo()?.apply {
            binding.avatarIv.setImageUrl(url)
        }
        binding.matchFailedIc.visibility = View.VISIBLE
        binding.remainTimesText.visibility = View.VISIBLE
        binding.matchButton.visibility = View.VISIBLE
    }

    private fun showMatchingState() {
        binding.descText.text = DateFormatter.formatDuration(elapsedSeconds)
        // Picks the animation by the view model's gender: MALE gets the female-named file, and any
        // other value gets the male-named one.
        val svgaUrl = if (chatMatchViewModel.gender == Gender.MALE) {
            getIOssService().getObjectUrl("/big_img/match_chat/matching_by_female.svga")
        } else {
            getIOssService().getObjectUrl("/big_img/match_chat/matching_by_male.svga")
        }
        getParser().decodeFromURL(URL(svgaUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The decode callback can arrive after the screen is gone, so views are only
                // touched while the activity is valid.
                if (ActivityUtils.isActivityInvalid(this@ChatMatchActivity)) {
                    return
                }

                binding.matchSvga.visibility = View.VISIBLE
                val svgaDrawable = SVGADrawable(videoItem)
                binding.matchSvga.setImageDrawable(svgaDrawable)
                binding.matchSvga.startAnimation()
            }

            override fun onError() {
            }

        })
        // These updates run at once, before decoding finishes, and matchSvga becomes visible only
        // in onComplete.
        binding.titleText.text = ResourceUtils.getString(R.string.message_chat_matching)
        binding.avatarIv.visibility = View.VISIBLE
        ProfileManager.getMyUserInfo()?.apply {
            binding.avatarIv.setImageUrl(url)
        }
        binding.matchFailedIc.visibility = View.GONE
        binding.remainTimesText.visibility = View.GONE
        binding.matchButton.visibility = View.GONE
    }

    private fun startMatching() {
        // Success resets the counter to 0, restarts the timer and shows the matching layout. The
        // matched user arrives later through matchResult in observeViewModel.
        chatMatchViewModel.startMatching().observe(this) {
            when (it) {
                is Resource.Success -> {
                    stopTimer()
                    elapsedSeconds = 0
                    startTimer()
                    showMatchingState()
                }

                is Resource.Failure -> {
                    stopTimer()
                    showFailedView()
                    // A ChatMatchMustSetTags failure opens the tag editor with extra_from set to
                    // 1, and nothing opens if the router returns no fragment. Saving tags then
                    // restarts matching through the selectedLabelData observer.
                    if (it.error is ChatMatchMustSetTags) {
                        val fragment =
                            Router.injector.getFragment("/edit_tags") as BaseDialogFragment?
                        fragment?.apply {
                            arguments = Bundle().also {
                                it.putInt("extra_from", 1)
                            }
                            show(supportFragmentManager)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setStatusBarColor(com.lanlatix.alrivio.R.color.black)
        setContentView(binding.root)
        // Uses a top margin equal to the status bar height so the content starts below the bar.
        val layoutParam = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParam.topMargin = StatusBarHelper.getStatusBarHeight(this)
        binding.bg.setImageUrl(getIOssService().getObjectUrl("/big_img/match_chat/match_bg.png"))
        // Cancels matching before finishing, like the onBackPressed path.
        binding.titleBar.backCallback = {
            chatMatchViewModel.cancelMatching()
            finish()
        }
        // Retries matching; the button is enabled only while remainTimes is above 0.
        binding.matchButton.setOnClickListener {
            startMatching()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        chatMatchViewModel.cancelMatching()
    }

    override fun initData() {
        // The count comes back through remainTimes while the first match attempt starts.
        chatMatchViewModel.getRemainMatchTimes()
        startMatching()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick so the runnable does not stay scheduled after the screen is
        // destroyed.
        stopTimer()
    }

    override fun observeViewModel() {
        chatMatchViewModel.remainTimes.observe(this) {
            // A value of 0 disables the retry button, and the text shows the count.
            binding.matchButton.isEnabled = it > 0
            binding.remainTimesText.text = ResourceUtils.getString(R.string.message_remain_times, it)
        }
        chatMatchViewModel.matchResult.observe(this) {
            if (it is Resource.Success) {
                // Opens the session list with the matched uid and the CHAT_MATCH scene, then
                // closes this screen.
                Router.build(this, "/session_list")
                    .withLong("extra_to_uid", it.data.matchedUid)
                    .withInt("extra_from_scene", FromScene.CHAT_MATCH.scene)
                    .start()
                finish()
            } else if (it is Resource.Failure) {
                stopTimer()
                showFailedView()
            }
        }

        // No observer is registered if userTagsViewModel is null. Matching restarts only when
        // first equals the current uid and second is non-empty.
        userTagsViewModel?.selectedLabelData?.observe(this) {
            if (it.first == ProfileManager.getMyUid() && it.second.isNotEmpty()) {
                startMatching()
            }
        }
    }
}
