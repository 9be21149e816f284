/*
 * Links the AdvMPPlayer listener interface to one MixedEffectPlayer, which PlayEventNotifier
 * reaches through mixedPlayer.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import com.tencent.tcmediax.tceffectplayer.j.AdvMPPlayer;

public class PlayerCallback implements AdvMPPlayer.PlayerListener {
    public final MixedEffectPlayer mixedPlayer;

    public PlayerCallback(MixedEffectPlayer mixedPlayer) {
        this.mixedPlayer = mixedPlayer;
    }
}
