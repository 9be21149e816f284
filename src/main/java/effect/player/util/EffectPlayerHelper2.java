/*
 * Frame queries on an a_2 player that ignore it, yielding null frame info and zero frames.
 */
package effect.player.util;

import com.tencent.tcmediax.tceffectplayer.h.c_2;

public final class EffectPlayerHelper2 {

    public static c_2 getFrameInfo(com.tencent.tcmediax.tceffectplayer.f.a_2 player) {
        return null;
    }

    public static int getFrameCount(com.tencent.tcmediax.tceffectplayer.f.a_2 player) {
        return 0;
    }
}
