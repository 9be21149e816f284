package com.lanlatix.frame.audio;

public final class R {
    private R() {
    }
}
