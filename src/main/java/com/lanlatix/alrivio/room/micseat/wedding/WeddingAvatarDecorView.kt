/*
 * Places the wedding avatar decoration as an avatar-sized square, centered horizontally in its
 * parent and held below the parent's top by a margin that scales with the avatar size and decor
 * scale.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.micseat.decor.AvatarDecorView
import common.LazyFactory

class WeddingAvatarDecorView(context: Context) : AvatarDecorView(context) {

    private val layoutParamsLazy = LazyFactory.create {
        ConstraintLayout.LayoutParams(this.getAvatarSize(), this.getAvatarSize()).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID

            // With an avatar size of 100 px and a decor scale of 1.2, the margin is 100 × 0.25 ×
            // 1.2 = 30 px, truncated by toInt.
            topMargin = (this@WeddingAvatarDecorView.getAvatarSize() * 0.25f * this@WeddingAvatarDecorView.getDecorScale()).toInt()
        }
    }

    override fun getDecorLayoutParams(): ConstraintLayout.LayoutParams {
        return layoutParamsLazy.value
    }
}
