/*
 * A cancellable task that starts a MixedEffectPlayer's playback once the file and a surface are
 * ready. run first drops itself if the owner's playUrl has moved on or the task was cancelled.
 * Without a surface it marks the start as pending and reports event 200002. Otherwise it wires the
 * player's output either straight onto the owner's SurfaceTexture (VIDEO_MODE_NONE) or through the
 * owner's renderer, and then starts playback. Cancellation is rechecked before each step that
 * changes shared player state.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.file.FileContainer;
import com.tencent.tcmediax.tceffectplayer.j.CancelableRunnable;
import com.tencent.tcmediax.utils.Log;

public class InnerStartPlayRunnable extends CancelableRunnable {
    private static final String TAG = "TCEffect.MP.VOD.MC";

    public final MixedEffectPlayer owner;
    public final FileContainer fileSource;

    public InnerStartPlayRunnable(MixedEffectPlayer owner, FileContainer fileSource) {
        super();
        this.owner = owner;
        this.fileSource = fileSource;
    }

    @Override
    public void run() {
        // A task whose file no longer matches the owner's current playUrl is stale, so a later
        // start request always wins over an earlier one.
        if (!fileSource.url.equals(owner.playUrl)) {
            Log.i(TAG, owner + " [MP] innerStartPlay non-match url fileContainer:" + fileSource + ", mPlayUrl:" + owner.playUrl);
            return;
        }

        if (cancelled) {
            Log.i(TAG, owner + " [MP] innerStartPlay canceled[1] fileContainer:" + fileSource + ", mPlayUrl:" + owner.playUrl);
            return;
        }

        // With no surface yet, only the pending flag and event 200002 are left behind; nothing is
        // started here.
        if (!owner.surfaceAvailable) {
            MixedEffectPlayer.setPendingStart(owner, true);
            if (owner.listener != null) {
                owner.listener.onPlayEvent(owner, 200002, null);
            }
            return;
        }
        Log.i(TAG, owner + " [MP] innerStartPlay SurfaceAvailable startPlay start :" + owner.mpPlayer);

        if (owner.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
            if (cancelled) {
                Log.i(TAG, owner + " [MP] innerStartPlay canceled[2] fileContainer:" + fileSource + ", mPlayUrl:" + owner.playUrl);
                return;
            }
            owner.mpPlayer.setSurface(new Surface(owner.surfaceTexture));
        } else {
            // In a render mode with a null renderer, no surface is set on mpPlayer, but playback
            // below still proceeds.
            if (owner.renderer != null) {
                if (cancelled) {
                    Log.i(TAG, owner + " [MP] innerStartPlay canceled[3] fileContainer:" + fileSource + ", mPlayUrl:" + owner.playUrl);
                    return;
                }
                owner.renderer.setAnimConfig(owner.videoConfig);
                owner.renderer.init();
                owner.mpPlayer.setSurface(owner.renderer.getSurface());
            }
        }

        if (cancelled) {
            Log.i(TAG, owner + " [MP] innerStartPlay canceled[4] fileContainer:" + fileSource + ", mPlayUrl:" + owner.playUrl);
            return;
        }

        // Listener and loop count are applied before startPlayback so they are in place when
        // playback begins.
        owner.mpPlayer.listener = owner.mpListener;
        owner.mpPlayer.setLoopCount(owner.loopCount);
        owner.mpPlayer.startPlayback(owner.playUrl);
        Log.i(TAG, owner + " [MP] innerStartPlay SurfaceAvailable startPlay finish with loopCount:" + owner.loopCount + " for " + owner.mpPlayer);
    }
}
