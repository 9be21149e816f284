/*
 * Bottom dialog for typing a video link: tapping add checks the text, turns it into a URL with
 * YoutubeLinkParser and passes a YoutubeVideoData to the parent fragment's view model, then
 * closes. Each failure shows a toast and leaves the dialog open.
 */
package com.lanlatix.alrivio.youtube

import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.youtube.databinding.FragmentManualAddYoutubeVideoBinding
import com.lanlatix.alrivio.youtube.stat.YoutubeStatEvent
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeViewModel
import linkparser.YoutubeLinkParser
import toast.ToastUtil

class ManualAddYoutubeVideoFragment :
    KeyboardBottomDialogFragment(com.lanlatix.alrivio.youtube.R.layout.fragment_manual_add_youtube_video) {
    private val binding by viewBindings(FragmentManualAddYoutubeVideoBinding::bind)

    /**
     * Scoped to the parent fragment, so the data set here survives this dialog's dismissal;
     * requireParentFragment throws if the dialog has no parent fragment.
     */
    private val youtubeViewModel: YoutubeViewModel by viewModels({ requireParentFragment() })

    override fun initViews() {
        super.initViews()
        binding.btnAdd.setOnClickListener {
            val input = binding.etLink.text.toString()
            if (input.isEmpty()) {
                ToastUtil.show(ResourceUtils.getString(R.string.common_input_empty))
                return@setOnClickListener
            }
            // A null result means the text is not a recognised link, so nothing is reported or
            // stored.
            val url = YoutubeLinkParser.parse(input)
            if (url == null) {
                ToastUtil.show(ResourceUtils.getString(R.string.common_invalid_link))
                return@setOnClickListener
            }
            YoutubeStatEvent(YoutubeStatEvent.Action.ADD_LINK).report()
            youtubeViewModel.setVideoData(
                YoutubeVideoData(
                    21600L,
                    "",
                    url,
                    "",
                    ""
                )
            )
            // Allowing state loss keeps the dismissal from throwing if the click arrives after
            // state was saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so text entry can start at once.
        binding.etLink.requestFocus()
    }
}
