/*
 * Gives Boolean receivers an integer form, usable wherever an Int flag is expected.
 */
package com.lanlatix.frame.ext

/**
 * true转换成1，false转换成0
 */
fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}
