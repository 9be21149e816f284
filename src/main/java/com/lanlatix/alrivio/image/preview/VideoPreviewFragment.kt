/*
 * Shows one video item handed in through the fragment arguments, with a tap-to-toggle video view
 * and a play overlay. onCreate reads the item, then initViews either plays at once or first waits
 * for measurement to fit the view to the video's aspect ratio. playVideo shows a loading dialog,
 * wires the player callbacks and sets the source; network URLs are first resolved to a path by the
 * view model. The play overlay is shown on pause, completion, error or a failed path, and is
 * hidden only by startVideo.
 */
package com.lanlatix.alrivio.image.preview

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.image.R
import com.lanlatix.alrivio.image.data.VideoItem
import com.lanlatix.alrivio.image.viewmodel.VideoViewModel
import app.log2.Logger2 as Logger
import databinding.FragmentVideoPreviewBinding
import dialog.LoadingDialog

class VideoPreviewFragment : BaseFragment(R.layout.fragment_video_preview) {

    companion object {
        private const val KEY_VIDEO = "video"
        private const val TAG_VIDEO_PREVIEW = "tag_video_preview"

        /**
         * The item is stored under KEY_VIDEO and read back in onCreate.
         */
        fun newInstance(video: VideoItem): VideoPreviewFragment {
            return VideoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_VIDEO, video)
                }
            }
        }
    }

    /**
     * Stays null when the arguments lack the item, and initViews then does nothing.
     */
    private var videoItem: VideoItem? = null
    private val binding by viewBinding(FragmentVideoPreviewBinding::bind)
    private val videoViewModel by viewModels<VideoViewModel>()

    private fun pauseVideo() {
        binding.videoView.pause()
        binding.playImage.visibility = View.VISIBLE
    }

    private fun playVideo() {
        // A new dialog is built on each call; the prepared listener, the error listener and a null
        // path from the view model each dismiss it.
        val loadingDialog = LoadingDialog.Builder(requireContext())
            .setType(1)
            .build()
        loadingDialog.show()
        binding.videoView.setOnPreparedListener {
            try {
                loadingDialog.dismiss()
                binding.videoView.visibility = View.VISIBLE
                it.isLooping = false
                // A neighbouring page the pager has not resumed waits for a tap, as after onPause.
                if (isResumed) startVideo() else binding.playImage.visibility = View.VISIBLE
            } catch (e: Exception) {
                Logger.d(TAG_VIDEO_PREVIEW, "play, MediaPlayer start exception:$e")
            }
        }
        // Returning false does not mark the error as handled, so VideoView continues its own error
        // handling after this.
        binding.videoView.setOnErrorListener { _, what, extra ->
            Logger.d(TAG_VIDEO_PREVIEW, "play error:$what,$extra")
            loadingDialog.dismiss()
            binding.playImage.visibility = View.VISIBLE
            false
        }
        binding.videoView.setOnCompletionListener {
            binding.playImage.visibility = View.VISIBLE
        }
        binding.videoView.setOnClickListener {
            if (binding.videoView.isPlaying) {
                pauseVideo()
            } else {
                startVideo()
            }
        }
        // Anything that is not an http or https URL, such as a local path, goes straight to
        // setVideoPath.
        val url = videoItem?.url ?: ""
        if (URLUtil.isNetworkUrl(url)) {
            // Network videos are played from the path delivered by the view model
            videoViewModel.downloadVideo(url).observe(viewLifecycleOwner) {
                // A null path means there is nothing to play, so loading ends and the overlay is
                // shown.
                if (it != null) {
                    binding.videoView.setVideoPath(it)
                } else {
                    loadingDialog.dismiss()
                    binding.playImage.visibility = View.VISIBLE
                }
            }
        } else {
            binding.videoView.setVideoPath(url)
        }
    }

    private fun startVideo() {
        binding.videoView.start()
        binding.playImage.visibility = View.GONE
    }

    override fun initViews() {
        super.initViews()
        val item = videoItem ?: return
        // Zero width and height mean the video size is unknown, so the view keeps its size.
        if (item.width == 0 && item.height == 0) {
            playVideo()
        } else if (binding.videoView.viewTreeObserver.isAlive) {
            binding.videoView.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Pre-draw runs repeatedly until the view has a size; the listener then
                    // removes itself so the resize and playVideo happen once, and returning true
                    // lets the frame draw.
                    if (binding.videoView.measuredWidth != 0 && binding.videoView.measuredHeight != 0) {
                        if (binding.videoView.viewTreeObserver.isAlive) {
                            binding.videoView.viewTreeObserver.removeOnPreDrawListener(this)
                        }

                        val layoutParams = binding.videoView.layoutParams

                        // Example: a 1080x1920 view gives vh 1.78, and a 1920x1080 video gives ovh
                        // 0.5625; vh > ovh, so the height becomes 1080 × 0.5625 = 607.
                        val vh = binding.videoView.measuredHeight.toFloat() / binding.videoView.measuredWidth
                        val ovh = item.height.toFloat() / item.width
                        if (vh > ovh) {
                            // 宽度撑满，按比例缩小高度
                            layoutParams.height =
                                (binding.videoView.measuredWidth * ovh).toInt()
                        } else {
                            // 高度撑满，按比例缩小宽度
                            layoutParams.width =
                                (binding.videoView.measuredHeight * item.width) / item.height
                        }
                        binding.videoView.layoutParams = layoutParams
                        playVideo()
                    }
                    return true
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoItem = arguments?.getParcelable(KEY_VIDEO)
    }

    /**
     * The video is paused and the overlay shown whenever the fragment leaves the resumed state.
     */
    override fun onPause() {
        super.onPause()
        pauseVideo()
    }
}
