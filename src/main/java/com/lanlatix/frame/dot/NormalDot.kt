/*
 * A plain dot with no text, whose visibility comes from show alone.
 */
package com.lanlatix.frame.dot

data class NormalDot(override var show: Boolean) : DotState(show)
