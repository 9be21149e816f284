/*
 * Declares an empty final class with no members, which therefore cannot be subclassed.
 */
package com.lanlatix.frame.debug.floatkit;

public final class FloatKit {
}
