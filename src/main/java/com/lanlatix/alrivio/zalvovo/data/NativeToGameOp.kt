/*
 * Native-to-game operation codes; MIC_STATUS, with code 2, is the only one defined.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class NativeToGameOp(var op: Int) {
    MIC_STATUS(2)
}
