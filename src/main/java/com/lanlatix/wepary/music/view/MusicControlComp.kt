/*
 * Binds a music control bar to MusicViewModel, drawing play state, play mode and progress, and
 * sending clicks and seek-bar drags back to the view model. onCreate first attaches the click
 * listeners, then subscribes to the view model's LiveData, and finally draws a snapshot read
 * straight from the view model's getters. A popup with its own seek bar is built only when asked
 * for. It stays in popup and popupBinding until it is dismissed, and togglePopup uses that field
 * to decide whether to open or close it.
 */
package com.lanlatix.wepary.music.view

import viewbinding.MusicControlBinding
import viewbinding.MusicVolumePopupBinding
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.wepary.music.R
import com.lanlatix.wepary.music.viewmodel.MusicViewModel
import music.MusicItem
import toast.ToastUtil
import android.widget.PopupWindow as BubblePopup
import popup.PopupBuilder2

class MusicControlComp(lifecycleOwner: LifecycleOwner, private val binding: MusicControlBinding) :
    ViewComponent(lifecycleOwner) {
    /**
     * The ownerProducer makes the host activity the owner of this view model. The !! throws if the
     * delegate is first read while no activity is attached; here the first read happens in
     * onCreate.
     */
    private val musicViewModel by viewModels<MusicViewModel>(ownerProducer = { activity!! })

    /**
     * Non-null only while the popup is showing. togglePopup and the dismiss listener both reset it
     * to null.
     */
    private var popup: BubblePopup? = null

    private var popupBinding: MusicVolumePopupBinding? = null

    private fun setDurationText(duration: Int) {
        binding.b.text = DateFormatter.formatDuration(duration.toLong())
    }

    private fun setMusicName(musicItem: MusicItem) {
        binding.c.text = musicItem.name
    }

    override fun onCreate() {
        super.onCreate()
        initListener()
        observeViewModel()
        initState()
    }

    private fun initState() {
        // The snapshot passes a null reason. A stored STOP state therefore hides the bar through
        // the null branch in showPlayState.
        showPlayState(musicViewModel.getPlayState(), musicViewModel.getCurrentMusic(), null)
        showPlayMode(musicViewModel.getPlayMode())
        setDurationText(musicViewModel.getMusicCount())
        // The play index goes into showProgress's totalDuration parameter, so h shows the
        // formatted getPlayIndex value.
        showProgress(musicViewModel.getPlayProgress(), musicViewModel.getPlayIndex())
    }

    private fun observeViewModel() {
        musicViewModel.getPlayStateLiveData().observe(lifecycleOwner) {
            // The triple's order is (item, state, reason), which differs from showPlayState's
            // argument order.
            showPlayState(it.second, it.first, it.third)
        }
        musicViewModel.getPlayProgressLiveData().observe(lifecycleOwner) {
            // showProgress treats its first argument as a fraction and multiplies it by 100. For
            // example, a second element of 0.25 fills the bar to 25.
            showProgress(it.second.toFloat(), musicViewModel.getPlayIndex())
        }
        // A LiveData that already holds a value delivers it to a new observer. In that case the
        // mode toast also appears when the component is created, not only when the mode changes.
        musicViewModel.getPlayModeLiveData().observe(lifecycleOwner) { mode ->
            showPlayMode(mode)
            val strRes = when (mode) {
                MusicPlayMode.ORDER -> R.string.music_play_order
                MusicPlayMode.CYCLE -> R.string.music_play_cycle
                MusicPlayMode.RANDOM -> R.string.music_play_random
            }
            ToastUtil.show(strRes)
        }
    }

    private fun initListener() {
        binding.d.setOnClickListener {
            // Every state other than PLAY, including STOP, takes the resume branch.
            if (musicViewModel.getPlayState() == MediaMusicPlayState.PLAY) {
                musicViewModel.pausePlayback()
            } else {
                musicViewModel.resumePlayback()
            }
        }
        binding.f.setOnClickListener {
            musicViewModel.releasePlayer()
        }
        binding.i.setOnClickListener {
            togglePopup(it)
        }
        binding.e.setOnClickListener {
            showMusicCloseDialog()
        }
        binding.g.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The seek bar runs 0..100 and maps onto the track's length, truncating: in a
                    // 40 s track, dragging to 25 seeks to 10 s. Programmatic progress updates are
                    // ignored so they don't feed back into the view model.
                    musicViewModel.setPlayIndex((musicViewModel.getPlayIndex() * (progress / 100f)).toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun showMusicCloseDialog() {
        // The positive action stops playback and reports a CLOSE event. Its duration is
        // elapsedRealtime minus MusicStatEvent.playStartTime, so playStartTime must come from the
        // same monotonic clock. The negative action does nothing beyond closing the dialog.
        val dialog = CommonDialog.CommonDialogBuilder().setMessage(ResourceUtils.getString(R.string.music_close_tip))
            .setPositiveText(ResourceUtils.getString(com.wenext.voice.R.string.common_shut_down)).setOnPositive {
                musicViewModel.stop()
                MusicStatEvent(CommonEventValue.Action.CLOSE).apply {
                    this.durationKey.setValue(SystemClock.elapsedRealtime() - MusicStatEvent.playStartTime)
                }.report()
            }.setOnNegative {

            }.setShowDefaultCancel(true).build()
        dialog.show(fragmentManager, "MusicCloseDialog")
    }

    private fun togglePopup(anchor: View) {
        // The lambda ends in an assignment and so yields Unit, not null. Because of that, the
        // elvis branch runs only when no popup exists.
        popup?.run {
            dismiss()
            popup = null
        } ?: run {
            popupBinding = MusicVolumePopupBinding.inflate(LayoutInflater.from(context!!))
            popupBinding?.run {
                b.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            // Every drag step by the user calls removeMusicAt with the raw 0..100
                            // progress and rewrites the c label as a percentage.
                            musicViewModel.removeMusicAt(progress)
                            popupBinding?.c?.text = ResourceUtils.getString(com.wenext.voice.R.string.common_percent, progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }

                })
            }
            val volumeBinding = popupBinding
            val volume = musicViewModel.getVolume()
            volumeBinding?.c?.text = ResourceUtils.getString(com.wenext.voice.R.string.common_percent, volume)
            // The initial progress is set after the listener is attached. Since fromUser is false
            // for this programmatic change, the listener ignores it and makes no view-model call.
            volumeBinding?.b?.progress = volume
            popup = PopupBuilder2.create(context!!).setContentView(volumeBinding!!.root)
                .setBackgroundColor(ResourceUtils.getColor(com.wenext.voice.R.color.color_B3222222))
                .setOnDismissListener {
                    // Clearing the field here covers dismissals from outside the toggle, such as a
                    // tap outside the popup. The next click then builds a fresh popup.
                    popup = null
                }.showAtAnchorView(anchor)
        }
    }

    private fun showProgress(progress: Float, totalDuration: Int) {
        // Truncates rather than rounds: a fraction of 0.337 sets the bar to 33.
        binding.g.progress = (progress * 100).toInt()
        binding.h.text = DateFormatter.formatDuration(totalDuration.toLong())
    }

    /**
     * PLAY and PAUSE show the bar, but only PLAY refreshes the b text. A null item leaves the
     * previously shown name in place.
     */
    private fun showPlayState(playState: MediaMusicPlayState, item: MusicItem?, reason: MediaMusicReason?) {
        when (playState) {
            MediaMusicPlayState.PLAY -> {
                binding.root.visibility = View.VISIBLE
                binding.d.setImageResource(R.drawable.music_pause_green_40_ic)
                setDurationText(musicViewModel.getMusicCount())
                if (item != null) {
                    setMusicName(item)
                }
            }

            MediaMusicPlayState.PAUSE -> {
                binding.root.visibility = View.VISIBLE
                binding.d.setImageResource(R.drawable.music_play_green_40_ic)
                if (item != null) {
                    setMusicName(item)
                }
            }

            MediaMusicPlayState.STOP -> {
                // Hide only when stopped without a reason or by the user
                when (reason) {
                    // Any other STOP reason leaves the bar visible with its last icon and name.
                    null, MediaMusicReason.REAL_STOPPED_BY_USER -> binding.root.visibility = View.GONE
                    else -> {}
                }
            }
        }
    }

    /**
     * Each mode only swaps the f icon; the mode toast is shown by the observer, not here.
     */
    private fun showPlayMode(playMode: MusicPlayMode) {
        when (playMode) {
            MusicPlayMode.ORDER -> {
                binding.f.setImageResource(R.drawable.music_play_order_white_24_ic)
            }

            MusicPlayMode.CYCLE -> {
                binding.f.setImageResource(R.drawable.music_play_cycle_white_24_ic)
            }

            MusicPlayMode.RANDOM -> {
                binding.f.setImageResource(R.drawable.music_play_random_white_24_ic)
            }
        }
    }
}
