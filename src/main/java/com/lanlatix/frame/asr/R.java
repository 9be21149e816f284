package com.lanlatix.frame.asr;

public final class R {
    private R() {
    }
}
