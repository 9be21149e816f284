package com.tencent.tcmediax.tceffectplayer;

public final class R {

  private R() {
  }

  public static final class string {
    public static int app_name = 0x7F11002F;

    private string() {
    }
  }
}
