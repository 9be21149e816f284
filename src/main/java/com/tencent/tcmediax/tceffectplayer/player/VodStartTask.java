/*
 * Starts VOD playback of a FileContainer's URL on the MixedEffectPlayer's vodPlayer once the
 * player reports its surface available, checking the cancel flag before each stage. run ignores
 * tasks whose URL differs from playUrl. It then gives vodPlayer an output Surface: a new one over
 * the player's SurfaceTexture in VIDEO_MODE_NONE, or the renderer's Surface after recreating the
 * renderer when its config object is not videoConfig. It registers the player as listener, sets
 * looping and remainLoopCount from loopCount, and calls startPlay. Without a surface it records a
 * pending start and asks the listener for one.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.data.FileContainer;
import com.tencent.tcmediax.tceffectplayer.j.CancelableRunnable;
import com.tencent.tcmediax.utils.Log;

/*
 VOD播放启动任务
 * */
public class VodStartTask extends CancelableRunnable {
    public final MixedEffectPlayer player;
    public final FileContainer playInfo;

    public VodStartTask(MixedEffectPlayer player, FileContainer playInfo) {
        this.player = player;
        this.playInfo = playInfo;

    }

    @Override
    public void run() {
        // 等到Surface可用后才启动VOD播放，并且可cancel
        if (!playInfo.url.equals(player.playUrl)) {
            Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD playInfo not match! mPlayUrl:" + player.playUrl
                    + ", fileContainer:" + playInfo);
            return;
        }
        if (cancelled) {
            Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD canceled[1] mPlayUrl:" + player.playUrl
                    + ", fileContainer:" + playInfo);
            return;
        }
        if (player.surfaceAvailable) {
            // NOTE: 不创建Render时需要设置一个SurfaceTexture作为解码器的输出
            if (player.vodPlayer == null) {
                Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD bad vod player");
                return;
            }
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD SurfaceAvailable for VIDEO_MODE_NONE");
                if (cancelled) {
                    Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD canceled[2] mPlayUrl:" + player.playUrl
                            + ", fileContainer:" + playInfo);
                    return;
                }
                player.vodPlayer.setSurface(new Surface(player.surfaceTexture));
            } else {
                // With a null renderer outside VIDEO_MODE_NONE, no setSurface call is made before
                // startPlay.
                if (player.renderer != null) {

                    if (player.renderer.config != player.videoConfig) {
                        Log.i("TCEffect.MP.VOD.MC", player
                                + " [VOD] innerStartPlayForVOD SurfaceAvailable for Render renderCreate");
                        player.renderer.setConfig(player.videoConfig);
                        player.renderer.create();
                    }
                    // Checked after the renderer may have been recreated and before its Surface is
                    // handed to vodPlayer.
                    if (cancelled) {
                        Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD canceled[3] mPlayUrl:" + player.playUrl
                                + ", fileContainer:" + playInfo);
                        return;
                    }
                    Log.i("TCEffect.MP.VOD.MC",
                            player + " [VOD] innerStartPlayForVOD SurfaceAvailable for Render setSurface");
                    player.vodPlayer.setSurface(player.renderer.getSurface());
                }
            }
            if (cancelled) {
                Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD canceled[4] mPlayUrl:" + player.playUrl
                        + ", fileContainer:" + playInfo);
                return;
            }
            // The MixedEffectPlayer itself is registered as listener before startPlay, so it is in
            // place when playback begins.
            player.vodPlayer.setListener(player);
            // 提示循环播放次数，循环播放参数非1都认为是开启循环
            player.vodPlayer.setLooping(player.loopCount != 1 ? true : false);
            // loopCount 1 turns looping off and leaves remainLoopCount at 0; loopCount 5 gives 4;
            // zero or below gives Integer.MAX_VALUE - 1 as an effectively endless count.
            player.remainLoopCount = (player.loopCount <= 0 ? Integer.MAX_VALUE - 1 : player.loopCount - 1);
            player.vodPlayer.startPlay(playInfo.url);
            Log.i("TCEffect.MP.VOD.MC",
                    player + " [VOD] innerStartPlayForVOD SurfaceAvailable VOD startPlay finish with loopCount:" + player.loopCount);
        } else {
            // The pending flag is set before the listener is asked, so it is already recorded when
            // a Surface is requested.
            MixedEffectPlayer.setPendingStart(player, true);
            Log.i("TCEffect.MP.VOD.MC",
                    player + " [VOD] innerStartPlayForVOD Surface not available,so need surface : " + player.listener);
            if (player.listener != null) {
                // 请求外部提供Surface
                player.listener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
