/*
 * Holds meDot, built on first use from a list whose only element is fansDot.
 */
package com.lanlatix.alrivio.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.alrivio.module.follow.dot.fansDot

val meDot: Dot by lazy {
    /**
     * children:
     * 1. fansDot
     */
    Dot(arrayListOf(fansDot), "MeDot")
}
