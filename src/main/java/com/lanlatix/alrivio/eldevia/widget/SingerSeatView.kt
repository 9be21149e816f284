/*
 * Displays a singer seat made of an avatar image, two alternative avatar frames, a sound ripple
 * and an evaluation marker. Each part is switched by showing or hiding its view.
 */
package com.lanlatix.alrivio.eldevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SingerSeatViewBinding
import viewutil.hide
import viewutil.show

class SingerSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = SingerSeatViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The SVGA and static frames are shown one at a time; this method and showStaticAvatarFrame
     * each hide the other frame.
     */
    fun showSvgaAvatarFrame() {
        binding.ivAvatarFrame.hide()
        binding.svgaAvatarFrame.show()
    }

    /**
     * The ripple is toggled independently of which frame is showing.
     */
    fun showSoundRipple() {
        binding.svgaSoundRipple.show()
    }

    fun showStaticAvatarFrame() {
        binding.ivAvatarFrame.show()
        binding.svgaAvatarFrame.hide()
    }

    fun hideSoundRipple() {
        binding.svgaSoundRipple.hide()
    }

    fun setEvaluateOut(shout: Boolean) {
        if (shout) {
            binding.vEvaluateOut.show()
        } else {
            binding.vEvaluateOut.hide()
        }
    }

    fun setSinger(avatar: String?) {
        binding.ivAvatar.setImageUrl(avatar)
    }
}
