/*
 * Displays one player slot that is either searching for a match or showing a matched player. In
 * the searching state a radar image spins endlessly and the avatar shows a configurable icon. In
 * the player state the spin stops and the slot shows the avatar, name and a click handler.
 * updatePlayer picks the state from the given UserInfo. The single rotation animator is shared
 * across these calls and is released on detach.
 */
package com.lanlatix.alrivio.module.brainstorm.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import clickutil.bind
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.data.UserInfo
import databinding.PlayerMatchBinding
import viewutil.ViewVisibilityUtils

class PlayerMatchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The third argument attaches the inflated layout to this FrameLayout, so no separate addView
     * call is needed.
     */
    private val binding = PlayerMatchBinding.inflate(LayoutInflater.from(context), this, true)

    private var rotationAnimator : ObjectAnimator? = null

    /**
     * Starts as the default icon and is replaced in init when the matching_drawable attribute is
     * set in XML.
     */
    private var matchingDrawable = R.drawable.game_matching_ic

    var listener : AvatarClickListener? = null

    init {
        val arrayType = R.styleable.PlayerMatchView
        context.obtainStyledAttributes(attrs,arrayType,0,0).apply {
            matchingDrawable = getResourceId(R.styleable.PlayerMatchView_matching_drawable,R.drawable.game_matching_ic)
            recycle()
        }
    }

    fun showMatching() {
        ViewVisibilityUtils.show(binding.ivRadar)
        // The animator is built once and reused, so repeated showMatching calls restart the same 0
        // to 360 degree loop instead of stacking animators.
        if(rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(binding.ivRadar, "rotation", 0f, 360f).apply {
                duration = 1000L // 设置动画时长
                repeatMode = ValueAnimator.RESTART // 设置重复模式
                repeatCount = ValueAnimator.INFINITE // 设置无限重复
                interpolator = LinearInterpolator()
            }
        }
        rotationAnimator?.start()
        // Clears any click listener on the avatar, so the matching icon does not keep a handler
        // from a previously shown player.
        binding.avatarView.setOnClickListener(null)
        // Uses matchingDrawable, so the styled attribute sets the placeholder icon on the avatar.
        binding.avatarView.setActualImageResource(matchingDrawable)
        binding.tvName.text = ResourceUtil.getString(R.string.common_matching)
        binding.tvName.setTextColor(ResourceUtil.getColor(R.color.color_99FFFFFF))
    }

    fun showPlayer(info : UserInfo) {
        // Cancelling stops the radar wherever it is before it is hidden, and leaves the animator
        // in place for the next showMatching.
        rotationAnimator?.cancel()
        ViewVisibilityUtils.hide(binding.ivRadar)
        binding.avatarView.setImageUrl(info.url)
        binding.tvName.setTextColor(ResourceUtil.getColor(R.color.white))
        binding.tvName.text = info.name
        // The listener field is read when the avatar is clicked, not here, so a listener assigned
        // after showPlayer still receives the uid.
        binding.avatarView.bind {
            listener?.onAvatarClick(info.uid)
        }
    }

    fun updatePlayer(player : UserInfo){
        // A player that fails isValid is treated as no player yet, so the slot falls back to the
        // searching state.
        if (player.isValid()){
            showPlayer(player)
        }else{
            showMatching()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator?.cancel()
        // Dropping the reference lets the next showMatching build a fresh animator if the view is
        // attached again.
        rotationAnimator = null
    }
}
