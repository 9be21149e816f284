package com.lanlatix.alrivio.commonui.drawabletoolbox

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

/**
 * Drawable Toolbox
 * State selector builder.
 */
class StateSelectorBuilder {

    /**
     * State selector part.
     */
    constructor()

    private var pressed: Drawable? = null
    private var disabled: Drawable? = null
    private var selected: Drawable? = null
    /**
     * Transparent by default, so a selector with no normal drawable shows nothing when no other
     * state matches.
     */
    private var normal: Drawable = ColorDrawable(Color.TRANSPARENT)

    /**
     * Drawable to use when [android.R.attr.state_pressed].
     */
    fun setPressed(pressed: Drawable?): StateSelectorBuilder {
        this.pressed = pressed
        return this
    }

    /**
     * Drawable to use when [-android.R.attr.state_enabled].
     */
    fun setDisabled(disabled: Drawable?): StateSelectorBuilder {
        this.disabled = disabled
        return this
    }

    /**
     * Drawable to use when [android.R.attr.state_selected].
     */
    fun setSelected(selected: Drawable?): StateSelectorBuilder {
        this.selected = selected
        return this
    }

    /**
     * Drawable to use when no state matches.
     */
    fun setNormal(normal: Drawable): StateSelectorBuilder {
        this.normal = normal
        return this
    }

    /**
     * Build the State Selector with the given options.
     */
    fun build(): StateListDrawable {
        // The order of applyStates matters. StateListDrawable uses the first entry that matches.
        return StateListDrawable().apply {
            applyStates(this)
        }
    }

    /**
     * Adds the configured state drawables to the given selector.
     */
    fun applyStates(drawable: StateListDrawable) {
        // Pressed comes first, so a pressed view shows it even when it is also disabled or
        // selected.
        pressed?.let {
            drawable.addState(intArrayOf(android.R.attr.state_pressed), it)
        }
        disabled?.let {
            // A negative attribute matches when the state is absent, here when the view is not
            // enabled.
            drawable.addState(intArrayOf(-android.R.attr.state_enabled), it)
        }
        selected?.let {
            drawable.addState(intArrayOf(android.R.attr.state_selected), it)
        }
        // Must stay last. WILD_CARD matches every state and would hide any entry added after it.
        drawable.addState(StateSet.WILD_CARD, normal)
    }
}
