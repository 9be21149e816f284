package com.tencent.tcmediax.tceffectplayer.h;

/**
 * 基类
 */
public class EffectConfig {
}
