/*
 * A Runnable base that carries a public cancelled flag for subclasses to check; toString shows the
 * identity hash and the flag.
 */
package com.tencent.tcmediax.tceffectplayer.j;

public abstract class CancelableRunnable implements Runnable{
    public boolean cancelled ;

    @Override
    public String toString() {
        return "CancelableRunnable@" + Integer.toHexString(hashCode())  + "[" + cancelled + "]";
    }

}
