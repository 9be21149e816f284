/*
 * Sets up a NetworkImageView for avatars: the constructor turns on circular display, sets a
 * default image resource and gives the drawee hierarchy the AVATAR scale type, and the
 * two-argument form delegates with a style of 0.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.image.view.NetworkImageView
import imagedisplay.ImageDisplayOptions

class AvatarView : NetworkImageView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setIsAsCircle(true)
        setDefaultImageResId(R.drawable.commonui_default_avatar_ic)

        val hierarchy = hierarchy
        hierarchy.setActualImageScaleType(ImageDisplayOptions.ScaleType2.AVATAR)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
