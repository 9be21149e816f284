/*
 * Names the four match states by their integer codes 0 to 3.
 */
package com.lanlatix.alrivio.module.uno.data

enum class UnoMatchStatus(val status: Int) {
    START(0),
    SUCCESS(1),
    FAILED(2),
    CANCEL(3);

    companion object
}
