/*
 * Shows a full-screen flag-raising animation with a ranking list over it, and lets the user shrink
 * it to a small draggable window in a bottom corner and expand it again. The effect framework
 * drives it through the EffectViewUtil overrides. play() resets the layout with expand(), chooses
 * an SVGA or MP4 player from the file suffix, and fills the rank adapter. The stored
 * flagRaisingVoiceMute preference is read in three places: the initial mute icon, the mute button
 * toggle and the MP4 mute setting. Every stop or complete path hides the root before the caller's
 * callback runs.
 */
package com.lanlatix.alrivio.operation.nationalday.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeAdapter
import com.lanlatix.frame.commonui.util.DragViewUtil
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.operation.datasource.local.OperationLocalService
import p2.EffectData
import q2.AnimationCallback
import qd.AnchorRepository
import r2.SvgaEffectData
import s2.EffectConfig
import tg.FlagRaisingRankItem
import common.LazyFactory
import inject.StatusBarHelper
import density.DensityUtils
import viewutil.hide
import viewutil.show
import yd.FlagRaisingRankViewBinder

class FlagRaisingEffectView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle), EffectViewUtil {

    /**
     * The layout is inflated with attach set to true, so binding.root is the view that the hide,
     * resize and move steps below act on.
     */
    private val binding = AnchorRepository.inflate(LayoutInflater.from(context), this, true)
    private val adapter = MultiTypeAdapter()
    /**
     * Pixel sizes of the minimized window. They are computed on first use and reused by minimize()
     * for both sizing and corner placement.
     */
    private val minimizedWidth by LazyFactory.create { DensityUtils.dpToPx(118) }
    private val minimizedHeight by LazyFactory.create { DensityUtils.dpToPx(195) }

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(FlagRaisingRankItem::class.java, FlagRaisingRankViewBinder())
        binding.recyclerView.adapter = adapter
        binding.muteBtn.setImageResource(
            if (OperationLocalService.flagRaisingVoiceMute) R.drawable.commonui_voice_mute_ic
            else R.drawable.commonui_voice_un_mute_ic
        )
        // Flips the stored preference, then updates the icon and the running effect to match.
        // Because the new value is stored, the next MP4 play() starts with it too.
        binding.muteBtn.setOnClickListener {
            val isMute = !OperationLocalService.flagRaisingVoiceMute
            OperationLocalService.flagRaisingVoiceMute = isMute
            binding.muteBtn.setImageResource(
                if (isMute) R.drawable.commonui_voice_mute_ic
                else R.drawable.commonui_voice_un_mute_ic
            )
            binding.effectView.setMute(isMute)
        }
        binding.minimizeBtn.setOnClickListener {
            minimize()
        }
        binding.expandBtn.setOnClickListener {
            expand()
        }
        // Keeps the full-size header below the status bar: 95dp plus the status bar height in
        // pixels.
        binding.normalTopCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DensityUtils.dpToPx(95) + StatusBarHelper.getStatusBarHeight(AppUtil.getContext())
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return this.visibility == VISIBLE
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(isShow: Boolean) {
        visibility = if (isShow) VISIBLE else GONE
    }

    override fun setMute(carryMute: Boolean) {
        super.setMute(carryMute)
    }

    override fun play(data: EffectData<EffectViewUtil>?, callback: AnimationCallback?) {
        // Any other data type is reported as stopped right away, so the caller never waits on
        // something this view cannot play.
        if (data !is FlagRaisingEffectData) {
            callback?.onStop(100)
            return
        }
        // Resets any minimized size, position and hidden panels left over from a previous play
        // before the root is shown.
        expand()
        binding.root.visibility = VISIBLE
        val path = data.getPath()
        // Wraps the caller's callback so the overlay is always hidden before stop or completion is
        // passed on.
        val call = object : AnimationCallback {
            override fun onStop(from: Int) {
                binding.root.visibility = GONE
                callback?.onStop(from)
            }

            override fun onComplete() {
                binding.root.visibility = GONE
                callback?.onComplete()
            }
        }
        // The player is chosen only by file suffix. A path ending in neither suffix starts no
        // animation, but the rank list and buttons below are still set up.
        if (path.endsWith(".svga")) {
            binding.effectView.playEffect(
                SvgaEffectData(
                    filePath = path,
                    pathType = PathType.FILE,
                    callback = call
                )
            )
        } else if (path.endsWith(".mp4")) {
            binding.effectView.playEffect(
                EffectConfig(
                    path = path,
                    mute = OperationLocalService.flagRaisingVoiceMute || data.isMute(),
                    repeatedTimes = -1,
                    loopTimes = -2,
                    callback = call
                )
            )
        }

        val rank = (data as FlagRaisingEffectData).getRankInfo()
        // The whole list is replaced, so every row is refreshed rather than diffed.
        adapter.setItems(rank.getRankList())
        adapter.notifyDataSetChanged()
        // Both buttons stop playback and report completion to the original callback directly, not
        // through the wrapper.
        binding.closeBtn.setOnClickListener {
            stop()
            callback?.onComplete()
        }
        binding.dismissBtn.setOnClickListener {
            stop()
            callback?.onComplete()
        }
    }

    override fun pause() {
        binding.effectView.pause()
    }

    override fun stop() {
        // Hides the overlay first, so it disappears even before the effect view finishes stopping.
        binding.root.visibility = GONE
        binding.effectView.stopEffect()
    }

    private fun minimize() {
        binding.minimizedTopCl.also {
            it.show()
        }
        binding.normalTopCl.also {
            it.hide()
        }
        binding.rankCl.also {
            it.hide()
        }
        binding.closeBtn.also {
            it.hide()
        }
        // Shrinks the root to the minimized size. The x/y animation below then moves it to a
        // bottom corner, 80dp above the screen bottom and 8dp from the side. For example, with
        // width 1080px at density 3, x = 1080 − 354 − 24 = 702.
        binding.root.updateLayoutParams<LayoutParams> {
            width = minimizedWidth
            height = minimizedHeight
        }
        val topX: Float
        val topY: Float
        // In RTL layouts the minimized window is docked to the left edge.
        if (ScreenUtil.isRtl()) {
            topX = DensityUtils.dpToPxFloat(8f).toFloat()
            topY = (ScreenUtil.getScreenHeight() - minimizedHeight - DensityUtils.dpToPx(80)).toFloat()
        } else {
            topX = (ScreenUtil.getScreenWidth() - minimizedWidth - DensityUtils.dpToPx(8)).toFloat()
            topY = (ScreenUtil.getScreenHeight() - minimizedHeight - DensityUtils.dpToPx(80)).toFloat()
        }
        binding.root.animate().x(topX).y(topY).setDuration(100).start()
        // Makes the small window take taps itself, and lets it be dragged from its docked spot.
        binding.root.isClickable = true
        DragViewUtil.enableDrag(binding.root)
    }

    private fun expand() {
        binding.minimizedTopCl.also {
            it.hide()
        }
        // Restores full-screen size and the origin position, undoing minimize(). The root is set
        // back to not clickable at the end.
        binding.root.updateLayoutParams<LayoutParams> {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
        }
        binding.root.animate().x(0f).y(0f).start()
        binding.normalTopCl.also {
            it.show()
        }
        binding.rankCl.also {
            it.show()
        }
        binding.closeBtn.also {
            it.show()
        }
        binding.root.isClickable = false
    }
}
