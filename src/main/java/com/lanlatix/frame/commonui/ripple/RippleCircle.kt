package com.lanlatix.frame.commonui.ripple

/**
 * One ring of a RippleView: it grows by the view's speed each frame and fades as it grows.
 */
internal class RippleCircle(var radius: Float, var alpha: Int)
