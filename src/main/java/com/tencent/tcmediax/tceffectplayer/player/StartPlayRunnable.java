/*
 * Starts VOD playback of one file for a VodPlayerImpl, reading the player's fields directly. It
 * stops early if the player's URL has changed or the runnable was cancelled. When a surface is
 * ready it wires that surface and starts; otherwise it marks the start as pending and reports
 * event 200002.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.file.FileContainer;
import com.tencent.tcmediax.tceffectplayer.j.CancelableRunnable;
import com.tencent.tcmediax.utils.Log;

public class StartPlayRunnable extends CancelableRunnable {

    public final FileContainer fileContainer;
    public final VodPlayerImpl player;

    public StartPlayRunnable(VodPlayerImpl vodPlayer, FileContainer fileContainer) {
        this.player = vodPlayer;
        this.fileContainer = fileContainer;
    }

    @Override
    public void run() {
        // A runnable queued for an older URL does nothing once the player has moved on.
        if (!fileContainer.path.equals(player.playUrl)) {
            return;
        }

        if (cancelled) {
            Log.i("TCEffect.VOD", player + " innerStartPlay canceled[1] fileContainer:" + fileContainer + ", mPlayUrl:" + player.playUrl);
            return;
        }

        if (player.surfaceReady) {
            // With no video mode the decoder draws straight into the host SurfaceTexture;
            // otherwise it draws into the render's surface, and when render is null no surface is
            // set.
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                player.playerEngine.setSurface(new Surface(player.surfaceTexture));
            } else {
                if (player.render != null) {
                    player.render.setFrame(player.configInfo);
                    player.render.prepare();

                    player.playerEngine.setSurface(player.render.getSurface());
                }
            }

            // Cancellation can arrive during surface setup, so it is checked again before playback
            // starts.
            if (cancelled) {
                Log.i("TCEffect.VOD", player + " innerStartPlay canceled[2] fileContainer:" + fileContainer + ", mPlayUrl:" + player.playUrl);

                return;
            }

            player.playerEngine.setVodListener(player);
            player.playerEngine.startVodPlay(fileContainer.path);
        } else {
            VodPlayerImpl.markStartPending(player, true);

            if (player.playListener != null) {
                player.playListener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
