/*
 * Posts a play event to the MixedEffectPlayer's listener: run reaches the player through its
 * PlayerCallback and passes event code 200003 with the stored Bundle.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.os.Bundle;

public class PlayEventNotifier implements Runnable {
    public final PlayerCallback owner;
    public final Bundle extras;

    public PlayEventNotifier(PlayerCallback owner, Bundle extras) {
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public void run() {
        MixedEffectPlayer mixedPlayer = owner.mixedPlayer;
        mixedPlayer.listener.onPlayEvent(mixedPlayer, 200003, extras);
    }
}
