/*
 * Wraps the base drawable in an InsetDrawable padded equally on all four sides by one inset value.
 */
package com.lanlatix.alrivio.commonui.drawabletoolbox

import android.graphics.drawable.Drawable

/**
 * Drawable Toolbox
 * Inset builder.
 */
class InsetBuilder : DrawableBuilder<InsetBuilder>() {

    private var inset: Int = 0

    /**
     * Inset size.
     */
    fun setInset(inset: Int): InsetBuilder {
        this.inset = inset
        return this
    }

    override fun build(): Drawable {
        // Throws when no base drawable was set.
        return InsetDrawable(baseDrawable()!!, inset)
    }
}
