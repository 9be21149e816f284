/*
 * Maps three preview scenes to fixed Int codes 0, 1 and 2.
 */
package com.lanlatix.alrivio.couple.data

enum class RingPreviewScene(val scene:Int) {
    Invitation(0), Confirmed(1), Reject(2)
}
