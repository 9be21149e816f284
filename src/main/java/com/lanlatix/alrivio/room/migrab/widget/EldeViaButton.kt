/*
 * Runs a grab button whose label counts down whole seconds while a progress bar drains, after
 * which taps are accepted. startGrab resets state, stores the deadlines and label, and starts two
 * timed paths: posted textUpdater runnables that call refreshCountdownText, and a ValueAnimator on
 * the bar that may begin after a posted delay. Both paths compare the shared endTimeMillis and
 * finishTimeMillis with the clock when they run, so late callbacks still show the true time left.
 */
package com.lanlatix.alrivio.room.migrab.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.module.eldevia.EldeViaModule as EldeViaManager
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.room.R
import viewbinding.MicGrabButtonBinding2
import density.DensityUtils
import viewutil.hide
import viewutil.show
import kotlin.math.ceil

class EldeViaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var buttonText: CharSequence? = null
    private var clickAction: (() -> Unit)? = null
    private var endTimeMillis: Long = 0L
    private var finishTimeMillis: Long = 0L
    private var progressAnimator: ValueAnimator? = null
    /**
     * Declared before the init block because applyTextSize reads it during construction;
     * properties declared below init are set only after init runs.
     */
    private val binding = MicGrabButtonBinding2.inflate(LayoutInflater.from(context), this)
    private val textUpdater = Runnable {
        if (isAttachedToWindow) refreshCountdownText()
    }

    init {
        applyTextSize(context, attrs)
    }

    fun startGrab(
        duration: Long, text: CharSequence?, initProgress: Long, startDelay: Long, click: ()->Unit
    ) {
        reset()
        val now = System.currentTimeMillis()
        // duration, startDelay and initProgress are in seconds; duration 3 puts the deadline 3000
        // ms ahead.
        endTimeMillis = System.currentTimeMillis() + duration * 1000
        buttonText = text
        clickAction = click
        // With no countdown, the label and taps are enabled at once; otherwise taps stay off until
        // the deadline is reached.
        if (duration <= 0) {
            isClickable = true
            binding.tvText.text = text
            setOnClickListener {
                click.invoke()
                EldeViaManager.playSound(EldeViaSound.BUTTON)
                pulseAnimator.start()
            }
        } else {
            isClickable = false
            setOnClickListener {
                click.invoke()
                EldeViaManager.playSound(EldeViaSound.BUTTON)
                pulseAnimator.start()
            }
            refreshCountdownText()
            scheduleTextUpdates(endTimeMillis - System.currentTimeMillis())
        }

        // The bar ends startDelay plus initProgress seconds from now; with 2 and 5 that is 7000
        // ms, so the bar spans about 5 s once shown.
        finishTimeMillis = now + startDelay * 1000 + initProgress * 1000L
        if (startDelay > 0) {
            postDelayed(startProgressTask, startDelay * 1000)
        } else {
            startProgressAnimation(finishTimeMillis - System.currentTimeMillis())
        }
    }

    private fun applyTextSize(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.EldeViaButton, 0, 0
        )
        // Reads index 0, the styleable's first attribute, falling back to 45 dp converted to
        // pixels.
        val textSize = typedArray.getDimensionPixelSize(
            0, DensityUtils.dpToPx(45)
        )
        binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        typedArray.recycle()
    }

    private fun scheduleTextUpdates(delta: Long) {
        if (delta <= 16L) {
            isClickable = true
            binding.tvText.text = buttonText
            return
        }
        // Ticks fall on whole-second boundaries of the time left: delta 2500 posts at 500, 1500
        // and 2500 ms, so the label reads 3, 2, 1, then the text.
        val roundTime = delta % 1000L
        postDelayed(textUpdater, roundTime)
        for (i in 1 .. (delta / 1000L)) {
            postDelayed(textUpdater, i * 1000L + roundTime)
        }
    }

    private fun startProgressAnimation(delta: Long) {
        progressAnimator?.cancel()
        if (delta <= 0) {
            binding.vProgress.hide()
            return
        }
        binding.vProgress.show()
        binding.vProgress.max = delta.toInt()
        // Animating from delta to 0 over delta ms with max equal to delta keeps progress equal to
        // the milliseconds left.
        progressAnimator = ValueAnimator.ofInt(delta.toInt(), 0).apply {
            addUpdateListener {
                val progress = it.animatedValue as Int
                binding.vProgress.progress = progress
                // Hides the bar within roughly the last frame.
                if (progress <= 16) binding.vProgress.hide()
            }
        }
        progressAnimator?.duration = delta
        progressAnimator?.start()
    }

    /**
     * Recomputes the time left when it runs, so drift in the posted delay is absorbed; a
     * non-positive result hides the bar.
     */
    private val startProgressTask = Runnable {
        if (isAttachedToWindow) {
            startProgressAnimation(finishTimeMillis - System.currentTimeMillis())
        }
    }

    private fun refreshCountdownText() {
        val delta = endTimeMillis - System.currentTimeMillis()
        if (delta < 16L) {
            isClickable = true
            binding.tvText.text = buttonText
        } else {
            isClickable = false
            // Rounds up, so 1001 ms left shows 2 and 1000 ms shows 1.
            binding.tvText.text = ceil(delta / 1000.0f).toInt().toString()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(textUpdater)
        progressAnimator?.cancel()
    }

    /**
     * Keeps the click listener and clickAction; the bar is hidden only while attached.
     */
    fun reset() {
        if (isAttachedToWindow) {
            binding.vProgress.hide()
        }
        removeCallbacks(textUpdater)
        removeCallbacks(startProgressTask)
        progressAnimator?.cancel()
        buttonText = null
        endTimeMillis = 0L
        finishTimeMillis = 0L
    }

    /**
     * Tap feedback: scales from 0.92 to 1.06, then back to 1.0, in two 100 ms stages played one
     * after the other.
     */
    private var pulseAnimator = AnimatorSet().apply {
        playSequentially(
            // Scale up
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(this@EldeViaButton, View.SCALE_X, 0.92f, 1.06f),
                    ObjectAnimator.ofFloat(this@EldeViaButton, View.SCALE_Y, 0.92f, 1.06f)
                )
                duration = 100L
            },
            // Scale down
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(this@EldeViaButton, View.SCALE_X, 1.06f, 1.0f),
                    ObjectAnimator.ofFloat(this@EldeViaButton, View.SCALE_Y, 1.06f, 1.0f)
                )
                duration = 100L
            }
        )
        // On an AnimatorSet this sets every child's duration, matching the 100 ms already on each
        // stage.
        duration = 100L
    }
}
