package com.lanlatix.frame.crash;

public final class R {
    private R() {
    }
}
