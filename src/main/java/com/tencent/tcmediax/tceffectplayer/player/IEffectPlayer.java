/*
 * Extends the base player contract with a ConfigLoader renderer getter and an integer status.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import com.tencent.tcmediax.tceffectplayer.h.ConfigLoader;

/**
 * 动效实现类需要实现的接口
 */
public interface IEffectPlayer extends EffectPlayerBase {

    ConfigLoader getRenderer();

    int getStatus();

}
