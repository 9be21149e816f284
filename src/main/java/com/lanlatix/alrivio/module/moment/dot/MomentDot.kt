/*
 * Lazily created dot singletons; the parent momentDot groups the follow and message dots as its
 * children.
 */
package com.lanlatix.alrivio.module.moment.dot

import com.lanlatix.frame.dot.Dot

val momentDot: Dot by lazy {
    Dot(arrayListOf(momentFollowDot, momentMsgDot), "MomentDot")
}

val momentFollowDot: MomentFollowDot by lazy {
    MomentFollowDot()
}

val momentMsgDot: MomentMsgDot by lazy {
    MomentMsgDot()
}
