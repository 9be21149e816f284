package com.lanlatix.frame.base;

public final class R {
    private R() {
    }
}
