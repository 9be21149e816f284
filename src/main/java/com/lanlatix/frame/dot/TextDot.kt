/*
 * A text badge whose visibility is given explicitly alongside its text.
 */
package com.lanlatix.frame.dot

data class TextDot(val text: String, override var show: Boolean) : DotState(show)
