package com.tencent.tcmediax;

public final class R {
    private R() { }
}
