package com.lanlatix.frame.deviceid;

public final class R {
  private R() {
  }
}
