/*
 * Shows a minimized room as a draggable floating view in the bottom-right corner, with the room
 * cover spinning and a close button that hands the tap to a caller-supplied callback. The binding,
 * content view and rotation animator are all built in dispatchCreate. Attaching restarts the spin
 * and reloads the cover, and detaching or destroying cancels the spin. Snapping is turned off, so
 * the view stays where it is dragged.
 */
package com.lanlatix.alrivio.room.minimize.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import bindings.MinimizedRoomFloatBinding
import com.lanlatix.frame.commonui.widget.floatview.view.BaseDragFloatView
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import density.DensityUtils
import floatview.FloatViewData

class MinimizedRoomFloatView(baseFloatData: FloatViewData) : BaseDragFloatView(baseFloatData) {
    /**
     * Stays null until dispatchCreate runs, so every later access goes through safe calls and does
     * nothing before creation.
     */
    private var binding: MinimizedRoomFloatBinding? = null
    /**
     * Called when the close view is tapped; while it is null, taps on close have no effect.
     */
    var onCloseClick: (() -> Unit)? = null

    /**
     * Created in dispatchCreate, started on each attach, and cancelled on detach and destroy, so
     * it only spins while the view is on screen.
     */
    private var rotationAnimator: ObjectAnimator? = null

    override fun dispatchCreate() {
        super.dispatchCreate()
        binding = MinimizedRoomFloatBinding.inflate(LayoutInflater.from(context)).apply {
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            contentView = root
            closeView.setOnClickListener {
                handleCloseClick(it)
            }

            // The cover is loaded here and again on attach; with no channel info the avatar keeps
            // whatever image it already had.
            val currentRoom = getRoomService().getJoinController().channelInfo
            if (currentRoom != null) {
                ivAvatar.setImageUrl(currentRoom.roomCoverUrl)
            }

            // Makes one full turn every 4000 ms at constant speed, repeating until cancelled.
            rotationAnimator = ObjectAnimator.ofFloat(ivAvatar, "rotation", 0f, 360f).apply {
                duration = 4000L
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
        }
    }

    override fun dispatchDestroy() {
        super.dispatchDestroy()
        rotationAnimator?.cancel()
    }

    override fun getClickableViews(): List<View>? {
        // Returns null before dispatchCreate, when there is no close view yet.
        return binding?.closeView?.let { listOf(it) }
    }

    override fun getLayoutParamHeight(): Int {
        return DensityUtils.dp(72)
    }

    override fun getLayoutParamWidth(): Int {
        return DensityUtils.dp(75)
    }

    override fun getLayoutParamX(): Int? {
        // Leaves a 20dp right margin; for example, a 1080px-wide screen at density 2 gives 1080 −
        // 150 − 40 = 890.
        return ScreenUtil.screenWidth() - layoutParamWidth - DensityUtils.dp(20)
    }

    override fun getLayoutParamY(): Int? {
        // Leaves a 71dp gap below the view, measured from the screen height.
        return ScreenUtil.screenHeight() - layoutParamHeight - DensityUtils.dp(71)
    }

    private fun handleCloseClick(view: View) {
        onCloseClick?.invoke()
    }

    override fun isSnapEnabled(): Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling before starting restarts the spin from 0°; if attach comes before
        // dispatchCreate, the animator is still null and nothing spins.
        rotationAnimator?.cancel()
        rotationAnimator?.start()

        // Any exception from the room lookup is logged and swallowed, so it does not propagate out
        // of onAttachedToWindow.
        try {
            val currentRoom = getRoomService().getJoinController().channelInfo
            if (currentRoom != null) {
                binding?.ivAvatar?.setImageUrl(currentRoom.roomCoverUrl)
            }
        } catch (e: Exception) {
            Log.e("tag_room_flow", "updateUI return, for ${e.message}")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator?.cancel()
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
