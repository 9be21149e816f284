/*
 * An image button that switches between a checked and an unchecked drawable on each click and
 * reports every real change. init reads both drawables and the starting state from XML, shows the
 * matching image, and installs the click handler. A click first asks checkInterceptor and then
 * calls setChecked with isFromUser set to true. setChecked swaps the image and calls the listener
 * only when the state really changes.
 */
package com.lanlatix.frame.commonui.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.commonui.R

/**
 * @Description: 开关按钮
 */
class SwitchButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {
    /**
     * 检测开关状态改变的回调
     */
    fun interface OnCheckChangedListener {
        fun onCheckChanged(checked: Boolean, isFromUser: Boolean)
    }

    var checkChangedListener: OnCheckChangedListener? = null

    /**
     * Returning true cancels the toggle for that click; null or false lets it go ahead.
     */
    var checkInterceptor: (() -> Boolean)? = null

    /**
     * 选中/未选中状态的图片资源
     */
    @DrawableRes
    var checkedDrawableResId = R.drawable.commonui_switch_button_checked_ic

    @DrawableRes
    var unCheckedDrawableResId = R.drawable.commonui_switch_button_un_checked_ic

    // 是否是选中状态
    var isChecked = false
        /**
         * The setter is private, so outside code must use setChecked, which keeps the image and
         * the listener in step with the state.
         */
        private set

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.SwitchButton)
        checkedDrawableResId = array.getResourceId(
            R.styleable.SwitchButton_checked_drawable,
            checkedDrawableResId
        )
        unCheckedDrawableResId = array.getResourceId(
            R.styleable.SwitchButton_un_checked_drawable,
            unCheckedDrawableResId
        )
        isChecked = array.getBoolean(
            R.styleable.SwitchButton_is_checked,
            isChecked
        )
        // Changing the drawable ids after init has no visible effect until the next state change.
        setImageResource(if (isChecked) checkedDrawableResId else unCheckedDrawableResId)
        array.recycle()
        setOnClickListener { v ->
            val isIntercept = checkInterceptor?.invoke()
            // Comparing with true treats a missing interceptor (null) the same as false.
            if (isIntercept != true) {
                setChecked(!isChecked, true)
            }
        }
    }

    /**
     * 设置是否选中
     */
    @JvmOverloads
    fun setChecked(checked: Boolean, isFromUser: Boolean = false) {
        // Setting the current state again returns here, so duplicate calls neither reload the
        // image nor notify the listener.
        if (this.isChecked == checked) {
            return
        }
        this.isChecked = checked
        setImageResource(if (isChecked) checkedDrawableResId else unCheckedDrawableResId)
        // isFromUser is true only on the click path; outside calls default to false.
        checkChangedListener?.onCheckChanged(isChecked, isFromUser)
    }


}
