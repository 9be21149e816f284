/*
 * Enumerates operation codes, with a single entry, OP_PLAYER_SPEAKING, whose code is 2.
 */
package com.lanlatix.alrivio.module.ludo.data

enum class NativeToGameOp(var op: Int) {
    OP_PLAYER_SPEAKING(2);
}
