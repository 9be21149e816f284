/*
 * Static entry points that hand an effect player of type b_2 its view, resource fetcher, video
 * mode, click listener, size, playback commands and surface changes. None of these void methods
 * has a body, so calling them leaves the player as it was. Call order therefore has no effect, and
 * the only value-returning method gives back no texture.
 */
package effect.player.util;

import android.graphics.SurfaceTexture;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;

public final class EffectPlayerHelper {

    public static void attachView(com.tencent.tcmediax.tceffectplayer.f.b_2 player, TCEffectAnimView view) {}

    public static void start(com.tencent.tcmediax.tceffectplayer.f.b_2 player) {
    }

    /**
     * Returns null for any player, so callers must cope with having no a_2 texture.
     */
    public static com.tencent.tcmediax.tceffectplayer.i.a_2 getAnimTexture(com.tencent.tcmediax.tceffectplayer.f.b_2 player) {
        return null;
    }

    public static void setFetchResource(com.tencent.tcmediax.tceffectplayer.f.b_2 player, IFetchResource mResourceFetcher) {
    }

    public static void setVideoMode(com.tencent.tcmediax.tceffectplayer.f.b_2 player, TCEffectPlayerConstant.VideoMode videoMode) {
    }

    public static void setResourceClickListener(com.tencent.tcmediax.tceffectplayer.f.b_2 player, OnResourceClickListener listener) {}

    public static void setSize(com.tencent.tcmediax.tceffectplayer.f.b_2 player, int width, int height) {}

    public static void stop(com.tencent.tcmediax.tceffectplayer.f.b_2 player) {}

    public static void seekTo(com.tencent.tcmediax.tceffectplayer.f.b_2 player, long timeUS) {}

    /**
     * Ignores the surface and both dimensions it receives.
     */
    public static void onSurfaceChanged(com.tencent.tcmediax.tceffectplayer.f.b_2 player, SurfaceTexture sfTex, int width, int height) {}
}
