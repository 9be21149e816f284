/*
 * Microphone states, each with a fixed integer code from 0 to 2.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class MicStatus(val status: Int) {
    NORMAL(0),
    CLOSE(1),
    SPEAKING(2)
}
