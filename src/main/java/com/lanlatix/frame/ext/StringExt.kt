package com.lanlatix.frame.ext

object StringExt {
    /**
     * A display name on one line: line breaks become spaces and the ends are trimmed.
     */
    fun formatName(name: String): String {
        return name.replace(Regex("[\\r\\n]+"), " ").trim()
    }

    /**
     * [text] without control characters and surrounding blanks.
     */
    fun filterInvalidChars(text: String): String {
        return text.filterNot { Character.isISOControl(it) }.trim()
    }
}

/**
 * The text a stat event reports for this value; "none" when it is null or empty.
 */
fun String?.toStatValue(): String = if (isNullOrEmpty()) "none" else this
