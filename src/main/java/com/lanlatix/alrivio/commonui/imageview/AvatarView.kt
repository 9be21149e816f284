/*
 * Sets up a NetworkImageView for avatars. At construction it turns on circular display, sets the
 * default avatar drawable and has the Fresco hierarchy center-crop the loaded image.
 */
package com.lanlatix.alrivio.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.R
import com.facebook.drawee.drawable.ScalingUtils

class AvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NetworkImageView(context, attrs, defStyleAttr) {
    init {
        setIsAsCircle(true)
        setDefaultImageResId(R.drawable.commonui_default_avatar_ic)
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
    }
}
