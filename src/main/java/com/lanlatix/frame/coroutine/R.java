package com.lanlatix.frame.coroutine;

public final class R {
    private R() {
    }
}
