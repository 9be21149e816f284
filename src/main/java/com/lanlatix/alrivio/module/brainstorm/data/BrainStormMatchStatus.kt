/*
 * Lists the match outcomes, each paired with a fixed integer status code.
 */
package com.lanlatix.alrivio.module.brainstorm.data

enum class BrainStormMatchStatus(val status: Int) {
    START(0),
    SUCCESS(1),
    FAILED(2),
    CANCEL(3);

    companion object
}
