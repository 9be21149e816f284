/*
 * Two dismiss outcomes, each mapped to an integer code, 1 or 0.
 */
package com.lanlatix.alrivio.game.data

enum class GrabDialogDismissResult(val result: Int) {
    Opened(1), NoOpened(0)
}
