/*
 * Authentication counts as passed only when the native check, given 1002, returns zero.
 */
package com.tencent.tcmediax.tceffectplayer.utils;

public class Auth {


    static {
        System.loadLibrary("TCEffectPlayer");
    }

    public static boolean isAuthenticated() {
        return _checkP(1002) == 0;
    }


    public static native int _checkP(int i);
}
