/*
 * Starts playback of a FileContainer on the MixedEffectPlayer's LoopPlayer once the player reports
 * a usable surface, checking a cancel flag between steps. run ignores tasks whose URL no longer
 * equals playUrl. It then gives the LoopPlayer an output Surface: one built on the player's
 * SurfaceTexture in VIDEO_MODE_NONE, or the renderer's Surface otherwise. Next it stops the
 * LoopPlayer, replaces its decoder and AudioPlayer with new instances, sets loop count, volume and
 * surface again, and starts video before audio. Without a surface it records a pending start and
 * asks the listener for one.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.data.FileContainer;
import com.tencent.tcmediax.tceffectplayer.mediacodec.AudioPlayer;
import com.tencent.tcmediax.tceffectplayer.mediacodec.LoopPlayer;
import com.tencent.tcmediax.tceffectplayer.mediacodec.McDecoderImpl;
import com.tencent.tcmediax.tceffectplayer.j.CancelableRunnable;
import com.tencent.tcmediax.utils.Log;

/*
 MC播放启动任务
 * */
public class McStartTask extends CancelableRunnable {
    public final MixedEffectPlayer player;
    public final FileContainer playInfo;

    public McStartTask(MixedEffectPlayer player, FileContainer playInfo) {
        this.player = player;
        this.playInfo = playInfo;

    }

    @Override
    public void run() {
        // 等到Surface可用后才启动MC播放，并且可cancel
        if (!playInfo.url.equals(player.playUrl)) {
            Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC playInfo not match! mPlayUrl:" + player.playUrl
                    + ", fileContainer:" + playInfo);
            return;
        }
        // Checked before any surface work; checks [2] to [4] re-read the flag, so a cancel set
        // while the renderer is being created stops the task before the decoder is touched.
        if (cancelled) {
            Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC canceled[1] mPlayUrl:" + player.playUrl
                    + ", fileContainer:" + playInfo);
            return;
        }
        if (player.surfaceAvailable) {
            Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC SurfaceAvailable MC startPlay start "
                    + player.mcPlayer);
            LoopPlayer mcPlayer = player.mcPlayer;
            // A null mcPlayer ends the task without recording a pending start, so this request is
            // dropped.
            if (mcPlayer == null) {
                Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC bad MCPlayer");
                return;
            }

            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                Log.i("TCEffect.MP.VOD.MC",
                        player + " [MC] innerStartPlayForMC SurfaceAvailable for VIDEO_MODE_NONE " + mcPlayer);
                if (cancelled) {
                    Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC canceled[2] mPlayUrl:" + player.playUrl
                            + ", fileContainer:" + playInfo);
                    return;
                }
                // The same Surface is stored on the LoopPlayer and on its current decoder; that
                // decoder is replaced further down, and the copy held on mcPlayer is what gets
                // passed on afterwards.
                Surface tmpSurface = new Surface(player.surfaceTexture);
                mcPlayer.surface = tmpSurface;
                if (mcPlayer.decoder != null) {
                    mcPlayer.decoder.surface = tmpSurface;
                }
            } else {
                // With a null renderer outside VIDEO_MODE_NONE, no surface is set in this branch
                // and startup continues with whatever surface mcPlayer already holds.
                if (player.renderer != null) {
                    // Compared by reference, not equals: the renderer is reconfigured and
                    // recreated only when it holds a different config object, so repeated starts
                    // with the same videoConfig reuse it.
                    if (player.renderer.config != player.videoConfig) {
                        Log.i("TCEffect.MP.VOD.MC", player
                                + " [MC] innerStartPlayForMC SurfaceAvailable for Render renderCreate " + mcPlayer);
                        player.renderer.setConfig(player.videoConfig);
                        player.renderer.create();
                    }
                    if (cancelled) {
                        Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC canceled[3] mPlayUrl:" + player.playUrl
                                + ", fileContainer:" + playInfo);
                        return;
                    }
                    mcPlayer.setSurface(player.renderer.getSurface());
                }
            }
            Log.i("TCEffect.MP.VOD.MC",
                    player + " [MC] innerStartPlayForMC SurfaceAvailable for Render setSurface " + mcPlayer);
            if (cancelled) {
                Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC canceled[4] mPlayUrl:" + player.playUrl
                        + ", fileContainer:" + playInfo);
                return;
            }

            mcPlayer.listener = player.mcListener;
            if (mcPlayer.decoder != null) {
                mcPlayer.decoder.listener = mcPlayer.decoderListener;
            }
            // 设置循环播放次数
            player.mcPlayer.setLoopCount(player.loopCount);
            // 停止上一次播放后重新创建视频解码器和音频播放器
            mcPlayer.stop();
            Log.i("TCEffect.MCPlayer", mcPlayer + " start fileContainer:" + playInfo.url);
            // The new decoder and AudioPlayer are created only after stop, and the listener is
            // attached again because the one set above went to the decoder object just replaced.
            mcPlayer.decoder = new McDecoderImpl();
            mcPlayer.decoder.listener = mcPlayer.decoderListener;
            mcPlayer.audioPlayer = new AudioPlayer();
            // setLoopCount and setVolume are called again with the values mcPlayer already holds,
            // now that the new decoder and AudioPlayer exist.
            mcPlayer.setLoopCount(mcPlayer.loopCount);
            mcPlayer.setVolume(mcPlayer.volume);
            Surface surface = mcPlayer.surface;
            if (surface != null) {
                mcPlayer.setSurface(surface);
            }
            // Audio is started only when the video start returns a non-negative code; an audio
            // failure or a null audioPlayer is only logged as a warning.
            int videoResult = mcPlayer.decoder.start(playInfo);
            if (videoResult < 0) {
                Log.e("TCEffect.MCPlayer", mcPlayer + " MCPlayer VideoDecoder start failed with : " + videoResult);
            } else {
                AudioPlayer audioPlayer = mcPlayer.audioPlayer;
                if (audioPlayer != null) {
                    int audioResult = audioPlayer.start(playInfo);
                    if (audioResult < 0) {
                        Log.w("TCEffect.MCPlayer", mcPlayer + " MCPlayer AudioPlayer start failed with : " + audioResult);
                    }
                } else {
                    Log.w("TCEffect.MCPlayer", mcPlayer + " MCPlayer AudioPlayer start failed because stop already");
                }
            }
            // Video failure is checked again after the audio block so the task ends with an error
            // log instead of the finish log below.
            if (videoResult < 0) {
                Log.e("TCEffect.MP.VOD.MC",
                        player + " [MC] innerStartPlayForMC VideoPlayer start failed : " + videoResult + " with:" + mcPlayer);
                return;
            }
            Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC SurfaceAvailable MC startPlay finish with loopCount:" + player.loopCount + " for "
                    + mcPlayer);
        } else {

            MixedEffectPlayer.setPendingStart(player, true);
            Log.i("TCEffect.MP.VOD.MC",
                    player + " [MC] innerStartPlayForMC Surface not available,so need surface : " + player.listener);
            if (player.listener != null) {
                // 请求外部提供Surface
                player.listener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
