/*
 * Maps skin file extensions to values; Unknown carries an empty suffix.
 */
package com.lanlatix.alrivio.skin.data

enum class SkinFileSuffix(val suffix: String) {
    Unknown(""),
    PNG("png"),
    SVGA("svga");

    companion object
}
