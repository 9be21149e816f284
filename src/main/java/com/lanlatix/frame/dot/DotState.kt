/*
 * Common base of the badge states, with a mutable show flag.
 */
package com.lanlatix.frame.dot

sealed class DotState(open var show: Boolean) {

}
