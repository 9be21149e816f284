/*
 * A count badge that starts visible only when num is positive.
 */
package com.lanlatix.frame.dot

data class NumDot(val num: Int) : DotState(num > 0)
