package com.lanlatix.frame.ext

object StringExt {
    /**
     * A display name on one line: line breaks become spaces and the ends are trimmed.
     */
    fun formatName(name: String): String {
        return name.replace(Regex("[\\r\\n]+"), " ").trim()
    }
}
