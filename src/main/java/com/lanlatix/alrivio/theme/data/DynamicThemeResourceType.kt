/*
 * Kinds of dynamic theme resource, each carrying its file-name suffix.
 */
package com.lanlatix.alrivio.theme.data

enum class DynamicThemeResourceType(val suffix: String) {
    UnKnow(""),
    SVGA("svga"),
    MP4("mp4")
}
