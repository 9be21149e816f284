/*
 * Names the file suffixes a skin resource can have, with Unknown for any other suffix.
 */
package com.lanlatix.alrivio.module.skin.data

enum class SkinFileSuffix(val suffix: String) {
    Unknown(""),
    PNG("png"),
    SVGA("svga");

    companion object
}
