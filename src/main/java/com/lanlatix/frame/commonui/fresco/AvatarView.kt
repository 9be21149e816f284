/*
 * Makes the inherited network image view circular and sets its default image to the commonui
 * default avatar drawable.
 */
package com.lanlatix.frame.commonui.fresco

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.commonui.R

class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NetworkImageView(context, attrs, defStyleAttr) {

    init {
        setIsAsCircle(true)
        setDefaultImageResId(R.drawable.commonui_default_avatar_ic)
    }
}
