package com.lanlatix.frame.apm;

public final class R {
    private R() {
    }
}
