/*
 * Runs a bottom dialog that matches the user with a chat partner. It fetches the remaining
 * attempts and starts matching on load and on each tap of the start layout. The dialog then
 * switches between a matching view, with an SVGA animation and a counting timer, and a failed
 * view. A success from matchResult routes to the session list with the matched uid and closes the
 * dialog, while a failure stops the timer. When tags are required, an edit-tags dialog opens, and
 * a later non-empty tag selection by the current user restarts matching.
 */
package com.lanlatix.alrivio.message.match

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.settings.Result2 as Resource2
import common.LazyFactory
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindingDelegate
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallback
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.databinding.FragmentChatMatchBinding
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

class ChatMatchFragment : BottomDialogFragment(R.layout.fragment_chat_match) {

    private val binding by viewBindingDelegate(FragmentChatMatchBinding::bind)

    private val chatMatchViewModel by viewModels<ChatMatchViewModel> { MessageViewModelFactory() }

    /**
     * The result is used only through safe calls below, so the tag-selection observer is attached
     * only when this returns non-null.
     */
    private val userTagsViewModel by LazyFactory.create {
        ProfileManager.getProfileExtraViewModel(requireActivity())
    }

    // Ticks once per second while matching and shows the elapsed time.
    private val matchTimeRunnable by LazyFactory.create { Runnable {
        if (isViewCreated()) {
            // sendTimeS counts seconds and is passed to formatDuration multiplied by 1000, so
            // after 65 ticks it passes 65000.
            sendTimeS++
            binding.timeText.text = DateFormatter.formatDuration(sendTimeS * 1000)
            // Reposts itself for the next second, and the isViewCreated check ends the chain once
            // the view is gone.
            startMatchTime()
        }
    } }

    private var sendTimeS = 0L

    /**
     * Together with getCancelable returning false, the dialog closes only through closeView or a
     * successful match result, both of which call dismiss.
     */
    override fun getCanceledOnTouchOutside() = false

    override fun getCancelable() = false

    override fun initViews() {
        super.initViews()
        binding.bg.setImageUrl(getIOssService().getObjectUrl("/big_img/match_chat/match_half_bg.png"))
        binding.closeView.setOnClickListener {
            chatMatchViewModel.cancelMatching()
            dismiss()
        }
        binding.startLayout.setOnClickListener {
            startMatching()
        }
    }

    override fun loadData() {
        super.loadData()
        // Matching starts without waiting for the remaining count, so the first attempt runs even
        // before remainTimes reports.
        chatMatchViewModel.getRemainMatchTimes()
        startMatching()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMatchViewModel.remainTimes.observe(this) {
            // A count of zero or less disables the start layout, but the startMatching call in
            // loadData is not gated by this.
            binding.startLayout.isEnabled = it > 0
            binding.remainTimesText.text = ResourceUtils.getString(R.string.message_remain_times, it)
        }
        chatMatchViewModel.matchResult.observe(this) {
            if (it is Resource2.Success) {
                // If the fragment has no activity, routing is skipped, but the dialog is still
                // dismissed.
                activity?.let { activity ->
                    Router.injector.build(activity, "/session_list")
                        .withLong("extra_to_uid", it.data.matchedUid)
                        .withInt("extra_from_scene", FromScene.CHAT_MATCH.scene)
                        .start()
                }
                dismiss()
            } else if (it is Resource2.Failure) {
                removeMatchTime()
                showMatchFailed()
            }
        }
        userTagsViewModel?.selectedLabelData?.observe(this) {
            // Restarts only when the selection belongs to the current user and holds at least one
            // label; other users' selections and empty lists are ignored.
            if (it.first == ProfileManager.getMyUid() && it.second.isNotEmpty()) {
                startMatching()
            }
        }
    }

    private fun startMatching() {
        // Each call returns a new LiveData observed with this fragment as owner. Success restarts
        // the timer from zero, and Failure stops it.
        chatMatchViewModel.startMatching().observe(this) {
            if (it is Resource2.Success) {
                // Removing first keeps a single tick chain if an earlier one is still posted.
                removeMatchTime()
                sendTimeS = 0
                startMatchTime()
                showMatching()
            } else if (it is Resource2.Failure) {
                removeMatchTime()
                showMatchFailed()
                // Only this error opens the edit-tags dialog, with extra_from set to 1, as a child
                // of this fragment. If the router returns null, nothing is shown.
                if (it.error is ChatMatchMustSetTags) {
                    (Router.injector.getFragment("/edit_tags") as BaseDialogFragment?)?.let { fragment ->
                        val arg = Bundle()
                        arg.putInt("extra_from", 1)
                        fragment.setArguments(arg)
                        fragment.show(childFragmentManager)
                    }
                }
            }
        }
    }

    private fun showMatching() {
        binding.timeText.text = DateFormatter.formatDuration(sendTimeS)
        // A male user sees the matching_by_female animation, and any other gender sees the
        // matching_by_male one.
        val matchingUrl = if (chatMatchViewModel.gender == Gender.MALE) {
            getIOssService().getObjectUrl("/big_img/match_chat/matching_by_female.svga")
        } else {
            getIOssService().getObjectUrl("/big_img/match_chat/matching_by_male.svga")
        }
        getParser().decodeFromURL(URL(matchingUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding completes in a callback, so the view may already be destroyed, and this
                // check avoids touching the binding then.
                if (isViewCreated()) {
                    binding.svgaView.visibility = View.VISIBLE
                    val drawable = SVGADrawable(videoItem)
                    binding.svgaView.setImageDrawable(drawable)
                    binding.svgaView.startAnimation()
                }
            }
            override fun onError() {

            }
        })
        binding.matchingAvatarIv.visibility = View.VISIBLE
        ProfileManager.getMyUserInfo()?.let {
            binding.matchingAvatarIv.setImageUrl(it.url)
        }
        binding.titleText.text = ResourceUtils.getString(R.string.message_chat_matching)
        binding.failedGroup.visibility = View.GONE
    }

    private fun startMatchTime() {
        postDelayed(matchTimeRunnable, 1000L)
    }

    private fun removeMatchTime() {
        removeCallback(matchTimeRunnable)
    }

    /**
     * Reverses what showMatching sets by hiding the matching avatar and animation and showing the
     * failed group.
     */
    private fun showMatchFailed() {
        binding.matchFailedIc.setImageUrl(getIOssService().getObjectUrl("/big_img/match_chat/match_failed_full_ic.png"))
        binding.titleText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_match_failed)
        binding.timeText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_match_not_find_friend)
        binding.matchingAvatarIv.visibility = View.GONE
        binding.svgaView.visibility = View.GONE
        binding.failedGroup.visibility = View.VISIBLE
        ProfileManager.getMyUserInfo()?.let {
            binding.avatarIv.setImageUrl(it.url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any posted tick so the runnable does not fire after destruction.
        removeMatchTime()
    }

}
