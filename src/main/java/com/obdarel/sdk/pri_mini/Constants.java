/*
 * Holds a zero constant and the millisecond time when this class was initialized.
 */
package com.obdarel.sdk.pri_mini;

public class Constants {

    public static final int ZERO = 0;

    public static final long START_TIME = System.currentTimeMillis();
}
