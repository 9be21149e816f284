/*
 * Lazy singletons, with momentDot holding the follow and message dots as its children.
 */
package com.lanlatix.alrivio.moment.dot

import com.lanlatix.frame.dot.Dot

// 动态红点入口
val momentDot by lazy { Dot(arrayListOf(momentFollowDot, momentMsgDot), "MomentDot") }
val momentFollowDot by lazy { MomentFollowDot() }
val momentMsgDot by lazy { MomentMsgDot() }
