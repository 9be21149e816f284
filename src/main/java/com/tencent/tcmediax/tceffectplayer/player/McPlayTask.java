/*
 * Starts MC decoding for a queued FileContainer on the MCVodPlayerImpl once the player is flagged
 * as playing, and can be cancelled. run first ignores tasks whose URL no longer equals the
 * player's playUrl. It then picks the decoder's output Surface: a new Surface over the player's
 * SurfaceTexture in VIDEO_MODE_NONE, otherwise the render pipeline's Surface after configuring the
 * pipeline with animInfo. It attaches the MC listener and starts mcDecoder before vodDecoder. When
 * the player is not playing, it records a pending start and asks the listener for a Surface
 * instead.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.data.FileContainer;
import com.tencent.tcmediax.tceffectplayer.j.CancelableRunnable;
import com.tencent.tcmediax.utils.Log;

public class McPlayTask extends CancelableRunnable {
    public final MCVodPlayerImpl player;
    public final FileContainer playInfo;

    public McPlayTask(MCVodPlayerImpl player, FileContainer playInfo) {
        super();
        this.player = player;
        this.playInfo = playInfo;
    }

    @Override
    public void run() {
        // 等到Surface可用后才启动MC播放，并且可cancel
        if (!playInfo.url.equals(player.playUrl)) {
            return;
        }
        // 取消状态在此读取一次，用于[1]~[3]的检查
        boolean cancelledOnStart = cancelled;
        if (cancelledOnStart) {
            Log.i("TCEffect.MC.VOD", player + " innerStartPlay canceled[1] fileContainer:" + playInfo + ", mPlayUrl:" + player.playUrl);
            return;
        }
        if (player.playing) {
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                if (cancelledOnStart) {
                    Log.i("TCEffect.MC.VOD", player + " innerStartPlay canceled[2] fileContainer:" + playInfo + ", mPlayUrl:" + player.playUrl);
                    return;
                }
                Surface tmpSurface = new Surface(player.surfaceTexture);
                player.mcDecoder.surface = tmpSurface;
            } else {
                if (player.renderPipeline != null) {
                    if (cancelledOnStart) {
                        Log.i("TCEffect.MC.VOD", player + " innerStartPlay canceled[3] fileContainer:" + playInfo + ", mPlayUrl:" + player.playUrl);
                        return;
                    }
                    player.renderPipeline.setConfig(player.animInfo);
                    player.renderPipeline.create();
                    player.mcDecoder.surface = player.renderPipeline.getSurface();
                }
            }
            // Read fresh here, unlike the value captured at start, so a cancel set while the
            // Surface or pipeline was being prepared still stops the start before any decoder
            // runs.
            if (cancelled) {
                Log.i("TCEffect.MC.VOD", player + " innerStartPlay canceled[4] fileContainer:" + playInfo + ", mPlayUrl:" + player.playUrl);
                return;
            }
            player.mcDecoder.listener = player.mcListener;
            int result = player.mcDecoder.start(playInfo);
            if (result < 0) {
                Log.e("TCEffect.MC.VOD", "VideoPlayer start failed : " + result);
                return;
            }
            // Reached only when mcDecoder.start returned a non-negative result; a negative result
            // from either start is logged and ends the task with nothing further done.
            result = player.vodDecoder.start(playInfo);
            if (result < 0) {
                Log.e("TCEffect.MC.VOD", "AudioPlayer start failed : " + result);
                return;
            }

        } else {
            // The pending flag is set before the listener call, so it is already recorded when the
            // listener is asked for a Surface.
            MCVodPlayerImpl.setPendingStart(player, true);
            if (player.listener != null) {
                // 请求外部提供Surface
                player.listener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
