/*
 * Empty final class with no fields or methods.
 */
package com.lanlatix.frame.aab.util;

public final class AabUtils {
}
