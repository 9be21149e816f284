/*
 * Starts VOD playback of a FileContainer's URL on the MCVodPlayerImpl's vodPlayer when the player
 * is flagged as playing. run ignores tasks whose URL no longer matches playUrl. It then sets the
 * vodPlayer's Surface, either a new Surface on the player's SurfaceTexture in VIDEO_MODE_NONE or
 * the render pipeline's Surface, rebuilding the pipeline only when its config object differs from
 * animInfo. It registers the player as vodPlayer listener, derives looping and the remaining loop
 * count from loopCount, and calls startPlay. If the player is not playing, it records a pending
 * start and asks the listener for a Surface.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.data.FileContainer;
import com.tencent.tcmediax.tceffectplayer.j.CancelableRunnable;
import com.tencent.tcmediax.utils.Log;

/* VOD play start task of the MC VOD player */
public class McVodPlayTask extends CancelableRunnable {
    public final MCVodPlayerImpl player;
    public final FileContainer playInfo;

    public McVodPlayTask(MCVodPlayerImpl player, FileContainer playInfo) {
        super();
        this.player = player;
        this.playInfo = playInfo;
    }

    @Override
    public void run() {
        // Starts VOD playback once a Surface is available; can be cancelled

        if (!playInfo.url.equals(player.playUrl)) {
            Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD playInfo not match! mPlayUrl:" + player.playUrl + ", fileContainer:" + playInfo.url);
            return;
        }
        // The cancel state read here is reused for checks [1] and [3]
        boolean cancelledOnStart = cancelled;
        if (cancelledOnStart) {
            Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD playInfo cancel[1] mPlayUrl:" + player.playUrl
                    + ", fileContainer:" + playInfo.url);
            return;
        }
        if (player.playing) {
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD SurfaceAvailable for VIDEO_MODE_NONE");
                // Unlike checks [1] and [3], this one re-reads the flag instead of using the value
                // captured at start.
                if (cancelled) {
                    Log.i("TCEffect.MC.VOD",
                            "innerStartPlayForVOD playInfo cancel[2] mPlayUrl:" + player.playUrl + ", fileContainer:" + playInfo.url);
                    return;
                }
                Surface tmpSurface = new Surface(player.surfaceTexture);
                player.vodPlayer.setSurface(tmpSurface);
            } else {
                // With a null pipeline outside VIDEO_MODE_NONE, no setSurface call is made before
                // startPlay.
                if (player.renderPipeline != null) {
                    if (cancelledOnStart) {
                        Log.i("TCEffect.MC.VOD",
                                "innerStartPlayForVOD playInfo cancel[3] mPlayUrl:" + player.playUrl + ", fileContainer:" + playInfo.url);
                        return;
                    }
                    // Reference comparison: the pipeline is recreated only when it holds a
                    // different config object than animInfo.
                    if (player.renderPipeline.config != player.animInfo) {
                        Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD SurfaceAvailable for Render renderCreate");
                        player.renderPipeline.setConfig(player.animInfo);
                        player.renderPipeline.create();
                    }
                    Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD SurfaceAvailable for Render setSurface");
                    player.vodPlayer.setSurface(player.renderPipeline.getSurface());
                }
            }
            // Re-read here so a cancel set during pipeline creation still prevents listener
            // registration and startPlay.
            if (cancelled) {
                Log.i("TCEffect.MC.VOD",
                        "innerStartPlayForVOD playInfo cancel[4] mPlayUrl:" + player.playUrl + ", fileContainer:" + playInfo.url);
                return;
            }
            player.vodPlayer.setListener(player);
            // Prompts the number of times the loop plays, and the loop play parameters that are not 1 are considered to turn on the loop
            player.vodPlayer.setLooping(player.loopCount != 1 ? true : false);
            // remainLoopCount is one less than loopCount, so 3 gives 2 and 1 gives 0; a loopCount
            // of zero or below counts as endless and gives Integer.MAX_VALUE - 1, which is
            // 2147483646.
            player.remainLoopCount = (player.loopCount <= 0 ? Integer.MAX_VALUE - 1 : player.loopCount - 1);
            player.vodPlayer.startPlay(playInfo.url);
            Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD SurfaceAvailable VOD startPlay finish with loopCount:" + player.loopCount
                    + ", remainLoopCount:" + player.remainLoopCount);
        } else {
            // The pending flag is set before the listener call, so it is already recorded when a
            // Surface is requested.
            MCVodPlayerImpl.setPendingStart(player, true);
            Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD Surface not available,so need surface : " + player.listener);
            if (player.listener != null) {
                // Ask the listener to provide a Surface
                player.listener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
