/*
 * Holds one shared FansDot, created on first access.
 */
package com.lanlatix.alrivio.module.follow.dot

// 粉丝小红点
val fansDot: FansDot by lazy {
    FansDot()
}
