/*
 * Unchecked exception that carries only a message string, with no cause.
 */
package com.tencent.tcmediax.tceffectplayer.a;

public class EffectException extends RuntimeException {
  public EffectException(String message) {
    super(message);
  }
}
