package com.lanlatix.frame.commonui.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import databinding.SwitchGameButtonBinding
import density.DensityUtils
import viewutil.ViewVisibilityUtils

/**
 * @Description: 用于游戏内展示的开关
 */
class SwitchGameButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    var textSize: Int = DensityUtils.dp2px(14)
    //check状态文字
    var checkedTextResId = R.string.commonui_on
    var unCheckedTextResId = R.string.commonui_off

    var trackCheckedResId = R.drawable.commonui_switch_game_button_checked_ic//背景check状态
    var trackUnCheckedResId = R.drawable.commonui_switch_game_button_un_checked_ic//背景uncheck状态
    var thumbResId = R.drawable.commonui_switch_game_button_thumb_ic//小滑块
    var thumbUnResId = R.drawable.commonui_switch_game_button_un_thumb_ic//小滑块

    private val binding = SwitchGameButtonBinding.inflate(LayoutInflater.from(context), this)
    private var checked: Boolean = false

    fun interface OnCheckedChangedListener {
        fun onCheckedChanged(checked: Boolean, isFromUser: Boolean)
    }

    var checkedChangedListener: OnCheckedChangedListener?=null

    init {
        // Attributes are read through the SwitchButton styleable while indices come from
        // SwitchGameButton; the two index sets must line up for the values to be read correctly.
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.SwitchButton)

        //背景切换xml
        trackCheckedResId = a.getResourceId(R.styleable.SwitchGameButton_track_check, trackCheckedResId)
        trackUnCheckedResId =
            a.getResourceId(R.styleable.SwitchGameButton_track_un_check, trackUnCheckedResId)
        //滑块切换xml
        thumbResId = a.getResourceId(R.styleable.SwitchGameButton_thumb, thumbResId)
        // Both thumb fields read the same thumb attribute, so one XML value sets the thumb image
        // for both states.
        thumbUnResId = a.getResourceId(R.styleable.SwitchGameButton_thumb, thumbUnResId)
        //文字切换
        checkedTextResId = a.getResourceId(R.styleable.SwitchGameButton_checked_text, checkedTextResId)
        unCheckedTextResId =
            a.getResourceId(R.styleable.SwitchGameButton_un_checked_text, unCheckedTextResId)
        // The text size attribute is read in pixels and applied with COMPLEX_UNIT_PX, so the dp
        // default of 14 is converted once here rather than again when drawing.
        textSize = a.getDimensionPixelSize(R.styleable.SwitchGameButton_text_size, textSize)

        checked = a.getBoolean(R.styleable.SwitchButton_is_checked, checked)
        a.recycle()

        // Only bindState runs at init, so the XML initial state never reaches the listener.
        bindState(checked)
    }

    private fun bindState(checked: Boolean) {

        if (checked) {
            ViewVisibilityUtils.show(binding.tvSwitchOn)
            ViewVisibilityUtils.hide(binding.tvSwitchOff)
            binding.ivSwitchBg.setImageResource(trackCheckedResId)
            binding.ivThumb.setImageResource(thumbResId)
        } else {
            ViewVisibilityUtils.hide(binding.tvSwitchOn)
            ViewVisibilityUtils.show(binding.tvSwitchOff)
            binding.ivSwitchBg.setImageResource(trackUnCheckedResId)
            binding.ivThumb.setImageResource(thumbUnResId)
        }

        // A resource id of 0 or less clears the label instead of looking up a string.
        if (checkedTextResId > 0) {
            binding.tvSwitchOn.text = ResourceUtils.getString(checkedTextResId)
        } else {
            binding.tvSwitchOn.text = null
        }
        binding.tvSwitchOn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        //文字
        if (unCheckedTextResId > 0) {
            binding.tvSwitchOff.text = ResourceUtils.getString(unCheckedTextResId)
        } else {
            binding.tvSwitchOff.text = null
        }
        binding.tvSwitchOff.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // Making the view clickable and setting this as the click listener happens inside
        // bindState, so it only runs when bindState runs, at init.
        this.isClickable = true
        this.isFocusable = true
        this.setOnClickListener(this)
    }

    /**
     * Unlike SwitchButton there is no equality check: setting the same state still refreshes the
     * images and calls the listener.
     */
    private fun applyChecked(checked: Boolean, isFromUser: Boolean) {
        this.checked = checked//同步选中状态

        //切换显示view
        if (this.checked) {
            ViewVisibilityUtils.show(binding.tvSwitchOn)
            ViewVisibilityUtils.hide(binding.tvSwitchOff)
            binding.ivSwitchBg.setImageResource(trackCheckedResId)
            binding.ivThumb.setImageResource(thumbResId)
        } else {
            ViewVisibilityUtils.hide(binding.tvSwitchOn)
            ViewVisibilityUtils.show(binding.tvSwitchOff)
            binding.ivSwitchBg.setImageResource(trackUnCheckedResId)
            binding.ivThumb.setImageResource(thumbUnResId)
        }

        //回调状态,isFromUser=是否由用户点击触发
        checkedChangedListener?.onCheckedChanged(this.checked, isFromUser)
    }

    /**
     * Each click toggles unconditionally and reports isFromUser = true; there is no interceptor.
     */
    override fun onClick(v: View?) {
        // 切换状态
        applyChecked(!checked, true)
    }

    /**
     * 用于外部设置选中状态(thumb.on/off+状态回调)
     * @param checked:targetState
     */
    fun setChecked(checked: Boolean) {
        // External calls report isFromUser = false and always notify the listener, even when the
        // state does not change.
        applyChecked(checked, false)
    }
}
