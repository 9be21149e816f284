/*
 * Dismiss outcomes for the grab dialog, with Opened coded as 1 and NoOpened as 0.
 */
package com.lanlatix.alrivio.module.game.data

enum class GrabDialogDismissResult(val result: Int) {
    Opened(1),
    NoOpened(0),
}
