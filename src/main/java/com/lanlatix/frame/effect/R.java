package com.lanlatix.frame.effect;

public final class R {
  private R() {
  }
}
