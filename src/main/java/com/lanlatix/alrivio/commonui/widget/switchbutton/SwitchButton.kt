/*
 * Image toggle that shows one of two drawables for its checked state; both drawables and the
 * starting state can be set from XML attributes. A click flips the state through setChecked unless
 * checkInterceptor consumes it, and setChecked tells checkChangedListener, passing true only when
 * the change came from a click.
 */
package com.lanlatix.alrivio.commonui.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.alrivio.R

class SwitchButton @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(ctx, attrs, defStyleAttr) {

    private var checked = false
    var checkChangedListener: CheckChangedListener? = null
    var checkInterceptor: (() -> Boolean)? = null

    @DrawableRes
    var checkedDrawableResId: Int = R.drawable.commonui_switch_button_checked_ic

    @DrawableRes
    var unCheckedDrawableResId: Int = R.drawable.commonui_switch_button_un_checked_ic

    init {
        // Each attribute falls back to the current default, and the typed array is recycled once
        // the first image is set.
        val ta = ctx.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
        checkedDrawableResId =
            ta.getResourceId(R.styleable.SwitchButton_checked_drawable, checkedDrawableResId)
        unCheckedDrawableResId =
            ta.getResourceId(R.styleable.SwitchButton_un_checked_drawable, unCheckedDrawableResId)
        checked = ta.getBoolean(R.styleable.SwitchButton_is_checked, checked)
        setImageResource(if (checked) checkedDrawableResId else unCheckedDrawableResId)
        ta.recycle()

        setOnClickListener {
            handleClick(this, it)
        }
    }

    fun isChecked(): Boolean {
        return checked
    }

    @JvmOverloads
    fun setChecked(checked: Boolean, checkChanged: Boolean = false) {
        if (this.checked == checked) return
        this.checked = checked

        setImageResource(if (checked) checkedDrawableResId else unCheckedDrawableResId)

        checkChangedListener?.onCheckChanged(checked, checkChanged)
    }

    // The interceptor returns true to consume the click and keep the current state
    private fun handleClick(button: SwitchButton, v: View) {
        // The let block yields Unit, never null, so the elvis branch runs only when no interceptor
        // is set; an interceptor returning false lets the toggle through.
        button.checkInterceptor?.let {
            if (!it.invoke()) {
                button.setChecked(!button.checked, true)
            }
        } ?: button.setChecked(!button.checked, true)
    }

    interface CheckChangedListener {
        fun onCheckChanged(isChecked: Boolean, checkChanged: Boolean)
    }
}
