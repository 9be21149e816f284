package com.lanlatix.frame.data;

public final class R {
  private R() {
  }
}
