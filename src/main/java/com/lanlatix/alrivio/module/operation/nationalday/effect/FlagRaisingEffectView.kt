/*
 * Shows a full-screen overlay that plays an SVGA or MP4 background from a FlagRaisingEffectConfig
 * and lists the notify's users in a ranking list. play requires that config type and restores
 * whichever size the view was last in. It hands bgEffectView a wrapping listener, so the overlay
 * hides itself on completion or error, and then fills the list. minimize and maximize switch
 * between full screen and a small draggable card, and the minimized field records which one is
 * current across play calls. The mute preference in OperationLocalService is read at construction,
 * on each toggle and on each MP4 play.
 */
package com.lanlatix.alrivio.module.operation.nationalday.effect

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseMultiTypeAdapter
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import com.lanlatix.alrivio.module.gift.data.GiftType
import com.lanlatix.alrivio.module.operation.datasource.local.OperationLocalService
import app.ui.binding.FlagRaisingEffectBinding
import app.settings.lazyUnsafe
import effect.BaseEffect
import effect2.SvgaEffectConfig
import gift2.GiftRankAdapter
import immersive.ImmersiveUtil
import app.notify.FlagUserInfo
import numeric.DimensionUtils
import app.player.PlayerListener
import viewutil.hide
import viewutil.show
import app.video.effect.Mp4EffectParams

@SuppressLint("ViewConstructor")
class FlagRaisingEffectView(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attr, defStyle), EffectView2 {

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    private val binding = FlagRaisingEffectBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = BaseMultiTypeAdapter()

    private val minimizedWidth: Int by lazyUnsafe { DimensionUtils.intToInt(118) }
    private val minimizedHeight: Int by lazyUnsafe { DimensionUtils.intToInt(195) }

    /**
     * Kept across play calls, so a new effect opens in the size the user last left it in.
     */
    private var minimized: Boolean = false

    init {
        binding.rankRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(FlagUserInfo::class.java, GiftRankAdapter())
        binding.rankRv.adapter = adapter
        // The icon starts from the stored mute preference, not from any config's muted flag.
        binding.voiceCloseBtn.setImageResource(if (OperationLocalService.instance.flagRaisingVoiceMute) R.drawable.commonui_voice_mute_ic else R.drawable.commonui_voice_un_mute_ic)
        binding.voiceCloseBtn.setOnClickListener {
            // Toggling writes the stored preference, so later MP4 plays also start muted, and
            // mutes the running effect directly through setMute.
            val mute = !OperationLocalService.instance.flagRaisingVoiceMute
            OperationLocalService.instance.flagRaisingVoiceMute = mute
            binding.voiceCloseBtn.setImageResource(if (mute) R.drawable.commonui_voice_mute_ic else R.drawable.commonui_voice_un_mute_ic)
            binding.bgEffectView.setMute(mute)
        }

        binding.minimizeBtn.setOnClickListener {
            minimize()
        }
        binding.expandBtn.setOnClickListener {
            maximize()
        }

        // The header's top margin is the status bar height plus a fixed offset, which keeps it
        // below the status bar.
        binding.normalTopCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DimensionUtils.intToInt(95) + ImmersiveUtil.getStatusBarHeight(AppUtil.getAppContext())
        }
    }

    private fun minimize() {
        binding.normalTopCl.hide()
        binding.minimizedTopCl.show()
        binding.rankCl.hide()
        binding.closeBtn.hide()
        binding.root.updateLayoutParams<LayoutParams> {
            width = minimizedWidth
            height = minimizedHeight
        }
        // park the minimized view in a bottom corner: left in RTL, right otherwise
        val minX = if (DisplayUtils.isRtl()) DimensionUtils.floatToFloat(8f) else (DisplayUtils.screenWidth() - minimizedWidth - DimensionUtils.intToInt(8)).toFloat()
        // The card's top edge sits above the screen bottom by its own height plus a gap. For
        // example, if screenHeight() is 2000 and the two converted sizes are 500 and 200, y
        // becomes 1300.
        val maxY = DisplayUtils.screenHeight() - minimizedHeight - DimensionUtils.intToInt(80)
        binding.root.animate().x(minX).y(maxY.toFloat()).setDuration(100).start()
        binding.root.isClickable = true
        // While minimized, the root accepts clicks and can be dragged.
        DragViewUtil.attachTo(binding.root)
        minimized = true
    }

    private fun maximize() {
        binding.minimizedTopCl.hide()
        binding.root.updateLayoutParams<LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Moves the root back to the parent's top-left corner, undoing the position that minimize
        // animated it to.
        binding.root.animate().x(0f).y(0f).start()
        binding.normalTopCl.show()
        binding.rankCl.show()
        binding.closeBtn.show()
        binding.root.isClickable = false
        minimized = false
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun pause() {
        binding.bgEffectView.pause()
    }

    override fun play(effect: BaseEffect<out EffectView2>?, listener: PlayerListener?) {
        // A null effect or any other effect type is reported to the listener with code 100, and
        // nothing is shown.
        val effect2 = effect as? FlagRaisingEffectConfig
        if (effect2 == null) {
            listener?.onError(100)
            return
        }
        // Re-applies the current mode so that the size, position and visible sections match before
        // the root is shown.
        if (minimized)
            minimize()
        else
            maximize()
        binding.root.visibility = View.VISIBLE
        val absolutePath = effect2.getTag()
        // Wraps the caller's listener so the overlay hides itself before it forwards completion or
        // error.
        val listener2 = object : PlayerListener {
            override fun onError(errorCode: Int) {
                binding.root.visibility = View.GONE
                listener?.onError(errorCode)
            }

            override fun onComplete() {
                binding.root.visibility = View.GONE
                listener?.onComplete()
            }
        }
        // The format is picked by the path's file suffix, and other suffixes start no background
        // playback.
        if (absolutePath.endsWith(".svga")) {
            val svgaEffectParams = SvgaEffectConfig(
                path = absolutePath,
                pathType = PathType.FILE,
                listener = listener2
            )
            binding.bgEffectView.play(svgaEffectParams)
        } else if (absolutePath.endsWith(".mp4")) {
            // The effect is muted if either the stored preference or the config asks for it. The
            // values -1 and -2 are those of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
            binding.bgEffectView.play(
                Mp4EffectParams(
                path = absolutePath,
                mute = OperationLocalService.instance.flagRaisingVoiceMute || effect2.muted,
                width = -1,
                height = -2,
                listener = listener2)
            )
        }

        // The ranking title depends on whether the notify's gift type equals the FLAG gift type.
        binding.rankTitleTv.text = if (effect2.notify.giftType == GiftType.FLAG.type) {
            ResourceUtil.getString(R.string.operation_national_day_rank_title)
        } else {
            ResourceUtil.getString(R.string.operation_national_day_rank_title_gift)
        }

        val flagUserInfoList = mutableListOf<FlagUserInfo>()
        effect2.notify.flagUserInfoList.forEach {
            // The copy, not the notify's original entry, gets its index set to the gift type
            // before it goes to GiftRankAdapter.
            val item = it.copy()
            item.index = effect2.notify.giftType
            flagUserInfoList.add(item)
        }
        adapter.setAdapterItems(flagUserInfoList)
        // The whole item list is replaced, so the entire adapter is refreshed.
        adapter.notifyDataSetChanged()
        // Both close buttons are rebound on every play, so they report to the current call's
        // listener. They stop playback, then call onComplete on the caller directly rather than
        // through listener2.
        binding.closeBtn.setOnClickListener {
            stop()
            listener?.onComplete()
        }
        binding.closeMinimizedBtn.setOnClickListener {
            stop()
            listener?.onComplete()
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * This Boolean overload from EffectView2 sets this view's own visibility, whereas play and
     * stop change only binding.root.
     */
    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) VISIBLE else GONE
    }

    override fun stop() {
        binding.root.visibility = View.GONE
        binding.bgEffectView.stop()
    }
}
