/*
 * Game-style on/off switch built from an inflated layout with a track image, a thumb image and two
 * labels, of which only the one matching the state is shown. The constructor reads images, label
 * strings, text size and starting state from XML, then bindState applies them and installs the
 * view as its own click listener. A click or setChecked goes through applyChecked, which stores
 * the state, redraws through updateViews and tells checkedChangedListener, with checkChanged true
 * only for clicks.
 */
package com.lanlatix.alrivio.commonui.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import binding.SwitchGameButtonBinding
import viewutil.ViewVisibilityUtils
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import numeric.DimensionUtils

class SwitchGameButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), View.OnClickListener {
    private var checked: Boolean = false

    @DrawableRes
    var trackCheckedResId: Int =
        R.drawable.commonui_switch_game_button_checked_ic

    @DrawableRes
    var trackUnCheckedResId: Int = R.drawable.commonui_switch_game_button_un_checked_ic

    @DrawableRes
    var thumbResId: Int = R.drawable.commonui_switch_game_button_thumb_ic

    @DrawableRes
    var thumbUnResId: Int = R.drawable.commonui_switch_game_button_un_thumb_ic
    var checkedTextResId: Int = R.string.commonui_on
    var unCheckedTextResId: Int = R.string.commonui_off
    /**
     * Read below through getDimensionPixelSize, so it holds pixels and is applied with
     * COMPLEX_UNIT_PX.
     */
    var textSize : Int = DimensionUtils.intToRounded(14)

    interface CheckedChangedListener {
        fun onCheckedChanged(isChecked: Boolean, checkChanged: Boolean)
    }

    /**
     * Inflated before the init block runs, because bindState in init reads the binding's views.
     */
    private val binding = SwitchGameButtonBinding.inflate(LayoutInflater.from(context), this)
    var checkedChangedListener: CheckedChangedListener? = null

    init {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.SwitchGameButton)
        trackCheckedResId = ta.getResourceId(
            R.styleable.SwitchGameButton_track_check, trackCheckedResId
        )

        trackUnCheckedResId = ta.getResourceId(
            R.styleable.SwitchGameButton_track_un_check, trackUnCheckedResId
        )
        thumbResId = ta.getResourceId(
            R.styleable.SwitchGameButton_thumb, thumbResId
        )
        thumbUnResId = ta.getResourceId(
            R.styleable.SwitchGameButton_thumb, thumbUnResId
        )
        checkedTextResId = ta.getResourceId(
            R.styleable.SwitchGameButton_checked_text, checkedTextResId
        )
        unCheckedTextResId = ta.getResourceId(
            R.styleable.SwitchGameButton_un_checked_text, unCheckedTextResId
        )
        textSize = ta.getDimensionPixelSize(
            R.styleable.SwitchGameButton_text_size, textSize
        )
        checked = ta.getBoolean(R.styleable.SwitchGameButton_is_checked, false)
        ta.recycle()
        bindState(checked)
    }

    /**
     * There is no same-state check here, so setChecked with the current value still redraws and
     * calls the listener.
     */
    private fun applyChecked(checkedNew: Boolean, checkChanged: Boolean) {
        checked = checkedNew
        updateViews()
        checkedChangedListener?.onCheckedChanged(checked, checkChanged)
    }

    /**
     * Only swaps label visibility and the track and thumb images; label text and size changed
     * after construction take effect only through another bindState call.
     */
    fun updateViews() {
        if (checked) {
            ViewVisibilityUtils.show(binding.tvSwitchOn)
            ViewVisibilityUtils.hide(binding.tvSwitchOff)
            binding.ivTrack.setImageResource(trackCheckedResId)
            binding.ivThumb.setImageResource(thumbResId)
        } else {
            ViewVisibilityUtils.hide(binding.tvSwitchOn)
            ViewVisibilityUtils.show(binding.tvSwitchOff)
            binding.ivTrack.setImageResource(trackUnCheckedResId)
            binding.ivThumb.setImageResource(thumbUnResId)
        }

    }


    /**
     * Shows the given state's visuals but does not store it in checked, so a later click toggles
     * from the stored value rather than from checkedState.
     */
    fun bindState(checkedState: Boolean) {
        if (checkedState) {
            ViewVisibilityUtils.show(binding.tvSwitchOn)
            ViewVisibilityUtils.hide(binding.tvSwitchOff)
            binding.ivTrack.setImageResource(trackCheckedResId)
            binding.ivThumb.setImageResource(thumbResId)
        } else {
            ViewVisibilityUtils.hide(binding.tvSwitchOn)
            ViewVisibilityUtils.show(binding.tvSwitchOff)
            binding.ivTrack.setImageResource(trackUnCheckedResId)
            binding.ivThumb.setImageResource(thumbUnResId)
        }

        // A resource id of 0 or below clears the label instead of looking up a string.
        if (checkedTextResId > 0) {
            binding.tvSwitchOn.text = ResourceUtil.getString(checkedTextResId)
        } else {
            binding.tvSwitchOn.text = null
        }
        binding.tvSwitchOn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

        if (unCheckedTextResId > 0) {
            binding.tvSwitchOff.text = ResourceUtil.getString(unCheckedTextResId)
        } else {
            binding.tvSwitchOff.text = null
        }
        binding.tvSwitchOff.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        isClickable = true
        isFocusable = true
        // Each call registers this view as its own click listener again, replacing any listener
        // set from outside.
        setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        applyChecked(!checked, true)
    }

    fun setChecked(checked: Boolean) {
        applyChecked(checked, false)
    }
}
