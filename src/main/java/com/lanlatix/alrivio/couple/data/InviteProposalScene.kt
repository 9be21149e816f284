/*
 * Maps two scene names to fixed Int codes held in scene.
 */
package com.lanlatix.alrivio.couple.data

enum class InviteProposalScene(val scene: Int) {
    NORMAL(0), GIFT_PANEL(1)
}
