/*
 * Wraps an Android MediaPlayer that plays one URL with a loop budget and relays its callbacks to
 * the listener of a mixed effect player. startPlayback creates a player or resets the existing
 * one, attaches the info, prepared, error, completion and size listeners, then prepares
 * asynchronously. onPrepared starts playback, and the first rendering-start info marks the player
 * as playing. Each completion replays the same player while remainingLoops is positive and stops
 * it once the budget is used up. Notifications run on a main-looper Handler, and notifyError tears
 * this player down and hands playback over to a VOD or LoopPlayer fallback on the owner.
 */
package com.tencent.tcmediax.tceffectplayer.j;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.d.EffectRender;
import com.tencent.tcmediax.tceffectplayer.player.MixedEffectPlayer;
import com.tencent.tcmediax.tceffectplayer.player.PlayEventNotifier;
import com.tencent.tcmediax.tceffectplayer.k.LoopPlayer;
import com.tencent.tcmediax.tceffectplayer.l.VodPlayer;
import com.tencent.tcmediax.utils.Log;

public class AdvMPPlayer {
	public int videoWidth ;
	public int videoHeight ;
	/**
	 * A count of 1 plays once; setLoopCount treats zero or a negative count as endless.
	 */
	public int loopCount = 1 ;
	public int remainingLoops = 0 ; // 当前剩余循环次数
	public MediaPlayer mediaPlayer;
	public PlayerCallback listener;
	public Surface surface ;
	public boolean muted ;
	public boolean playing ;
	/**
	 * Because it is bound to the main looper, every notify method runs on the UI thread, whatever
	 * thread fires the MediaPlayer callbacks.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set by every startPlayback and cleared by the first rendering-start info, so notifyStart
	 * fires once per start and not once per loop.
	 */
	public boolean pendingStart = true ;

	public AdvMPPlayer() {
		Log.i("TCEffect.AdvMPPlayer", "AdvMP create new " + this);
	}

	@Override
	public String toString() {
		return "AdvMP{" + Integer.toHexString(AdvMPPlayer.this.hashCode()) +  "}";
	}

	public interface PlayerCallback {

	}

	/**
	 * Stop and reset keep the MediaPlayer instance, so once a player has been created the object
	 * does not report idle again.
	 */
	public boolean isIdle() {
		return this.mediaPlayer == null;
	}

	/**
	 * The surface is stored so that startPlayback can apply it to a player created later; null
	 * detaches the current player from its surface.
	 */
	public void setSurface(Surface surface) {
		Log.i("TCEffect.AdvMPPlayer", this + " setSurface surface:" + surface + ",for:" + mediaPlayer);
		this.surface = surface;
		if (mediaPlayer != null) {
			mediaPlayer.setSurface(surface);
		}
	}

	public void setLoopCount(int count) {
		this.loopCount = count; // 记下实际循环次数
		// Counts the replays after the first pass: count 3 gives 2, count 1 gives 0, and zero or
		// less gives Integer.MAX_VALUE-1. startPlayback does not restore this budget, so call this
		// method before each start.
		this.remainingLoops = (count <= 0) ? Integer.MAX_VALUE-1 : count - 1; // 剩余循环次数
		Log.d("TCEffect.AdvMPPlayer", this + " setLoopCount loopCount:" + count + ", remainLoopCount:" + this.remainingLoops);
	}

	public void startPlayback(final String url){
		Log.i("TCEffect.AdvMPPlayer", this + " AdvMP start:" + url + ",lastMp:" + mediaPlayer);
		// The size is cleared so the size listener reports the new video even when it has the same
		// dimensions as the last one.
		pendingStart = true ;
		videoWidth = 0 ;
		videoHeight = 0 ;
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			Log.i("TCEffect.AdvMPPlayer", this + " AdvMP start:" + url + ",create new:" + mediaPlayer);
		}else{
			// A reused player must return to the idle state before setDataSource, because
			// MediaPlayer throws IllegalStateException otherwise.
			stopAndReset();
			Log.i("TCEffect.AdvMPPlayer", this + " AdvMP start:" + url + ",reuse last:" + mediaPlayer);
		}
		// Mute is applied as volume 0 on both channels, and only here at start.
		final float volume = muted ? 0 : 1 ;
		try {
			mediaPlayer.setVolume(volume, volume);
			if (surface != null) {
				mediaPlayer.setSurface(surface);
			}
			mediaPlayer.setOnInfoListener((mp, what, extra) -> onInfo(mp, what, extra));
			mediaPlayer.setOnPreparedListener(this::onPrepared);
			mediaPlayer.setOnErrorListener((mp, what, extra) -> onError(mp, what, extra));


			mediaPlayer.setOnCompletionListener(mp -> onCompletion(url, mp));

			mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
				@Override
				public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
					Log.d("TCEffect.AdvMPPlayer", AdvMPPlayer.this + " [onVideoSizeChanged] newSize:["+width + "," + height+"], last:["+videoWidth + ","+videoHeight+"]" );
					// Repeated identical sizes return early, so the renderer and the listener see
					// each size once.
					if (AdvMPPlayer.this.videoWidth == width && AdvMPPlayer.this.videoHeight == height) {
						return ;
					}
					AdvMPPlayer.this.videoWidth = width ;
					AdvMPPlayer.this.videoHeight = height ;

					if (listener != null) {
						MixedEffectPlayer.MPListener impl = (MixedEffectPlayer.MPListener) listener ;
						Log.i("TCEffect.MP.VOD.MC", impl.owner + " [MP] MPListener onVideoSizeChange: [" + width + "," + height + "]");
						if (impl.owner.renderer != null) {
							// The anim config is passed to the renderer, and its width and height
							// are posted as EVT_PARAM1 and EVT_PARAM2, only when the config parser
							// accepts these dimensions. The size change task below is posted to
							// the render thread either way.
							if (impl.owner.configParser.matchesSize(width, height)) {
								if (impl.owner.listener != null) {
									if (impl.owner.configParser.animConfig != null) {
										Bundle bundle = new Bundle();
										bundle.putInt("EVT_PARAM1", impl.owner.configParser.animConfig.width);
										bundle.putInt("EVT_PARAM2", impl.owner.configParser.animConfig.height);
										impl.owner.mainHandler.post(new PlayEventNotifier(impl, bundle));
									}
								}
								impl.owner.renderer.setAnimConfig(impl.owner.configParser.animConfig);
							}
						}
						if (impl.owner.renderer != null) {
							impl.owner.renderer.handler.post(new EffectRender.SizeChangeTask(impl.owner.renderer, width, height));
						}
					}
				}
			});

			Log.d("TCEffect.AdvMPPlayer", this + " start url:" + url + ", for " + mediaPlayer);
			mediaPlayer.setDataSource(url);
			// prepareAsync returns at once; playback starts later in onPrepared.
			mediaPlayer.prepareAsync();
			Log.d("TCEffect.AdvMPPlayer", this + " start finish url:" + url + ", for " + mediaPlayer);
		}catch (Exception e){
			reportError("start error :" + e);
			Log.d("TCEffect.AdvMPPlayer", this + " start finish error:" + Log.a(e) + ",url:" + url + ", for " + mediaPlayer);
		}
	}

	private void onCompletion(String url, MediaPlayer mp) {
		Log.d("TCEffect.AdvMPPlayer", this + " [setOnCompletionListener] loopCount:" + loopCount + ", remainLoopCount:" + remainingLoops + ", for " + mp);
		// 通知LoopStart
		if (remainingLoops > 0) {
			// With remainingLoops at 2, the first two completions each restart playback and the
			// third stops it. start() on a completed MediaPlayer plays again from the beginning.
			remainingLoops -- ;
			try {
				handler.post(this::notifyLoopStart);
				Log.d("TCEffect.AdvMPPlayer", this + " [setOnCompletionListener] re start for " + mp);
				mediaPlayer.start();
				Log.d("TCEffect.AdvMPPlayer", this + " [setOnCompletionListener] reset finish with url:" + url + ", for " + mp);
			}catch (Exception ex){
				reportError("OnCompletion Error:" + ex);
				Log.d("TCEffect.AdvMPPlayer", this + " [setOnCompletionListener] failed with " + Log.a(ex));
			}
		} else {
			// The budget is used up: stop resets the player and posts notifyStop.
			stop();
		}
	}

	private void onPrepared(MediaPlayer mp) {
		Log.d("TCEffect.AdvMPPlayer", this + " [onPrepared] for mp:" + mp);
		if (mp != null){
			try{
				mp.start();
			}catch(Exception e){
				Log.d("TCEffect.AdvMPPlayer", this + " [onPrepared] start failed:" + Log.a(e));
			}
		}
	}

	/**
	 * Returning true marks the error as handled, so MediaPlayer does not call the completion
	 * listener afterwards.
	 */
	private boolean onError(MediaPlayer mp, int what, int extra) {
		playing = false ;
		Log.d("TCEffect.AdvMPPlayer", this + " [onError] what:" + what + ",extra:" + extra + " for " + mp);
		reportError("what:" + what + ",extra:" + extra);
		return true;
	}

	private boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.d("TCEffect.AdvMPPlayer", this + " [onInfo] what:" + what + ",extra:" + extra + " for " + mp);
		// Only the first rendering start after a startPlayback counts; later loops do not report
		// start again.
		if (pendingStart && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
			playing = true ;
			pendingStart = false ;
			handler.post(this::notifyStart);
		} else if (what == 805 && extra == MediaPlayer.MEDIA_ERROR_SYSTEM) {
			// 出错了
			stopAndReset();
			reportError("[onInfo] what:" + what + ",extra:" + extra);
		}
		// Returning false leaves the info marked as not handled.
		return false;
	}


	public void  pause(){
		Log.i("TCEffect.AdvMPPlayer", this + " pause mediaPlayer:" + mediaPlayer);
		// The flag is cleared even when no player exists yet; resume sets it in the same way.
		playing = false ;
		if (mediaPlayer == null) {
			return;
		}

		Log.i("TCEffect.AdvMPPlayer", this + " safePause mediaPlayer:" + mediaPlayer );
		if(null != mediaPlayer){
			try{
				mediaPlayer.pause();
			}catch (Exception e){
				Log.d("TCEffect.AdvMPPlayer", this + " safePause " + Log.a(e));
			}
		}
		handler.post(this::onPaused);
	}

	private void onPaused() {

	}

	public void resume() {
		Log.i("TCEffect.AdvMPPlayer", this + " resume mediaPlayer:" + mediaPlayer);
		playing = true ;
		if (mediaPlayer == null) {
			return;
		}

		Log.i("TCEffect.AdvMPPlayer", this + " safeResume mediaPlayer:" + mediaPlayer );
		if(null != mediaPlayer){
			try{
				mediaPlayer.start();
			}catch (Exception e){
				Log.d("TCEffect.AdvMPPlayer", this + " safeResume " + Log.a(e));
			}
		}
		handler.post(this::onResumed);
	}

	private void onResumed() {

	}

	/**
	 * stop and reset failures, such as calling stop in an illegal state, are logged and swallowed.
	 * The instance is kept so the next startPlayback can reuse it.
	 */
	public final void stopAndReset() {
		Log.i("TCEffect.AdvMPPlayer", this + " safeStopAndReset mediaPlayer:" + mediaPlayer);
		if (mediaPlayer == null) {
			return;
		}

		try {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}catch (Exception e){
			Log.d("TCEffect.AdvMPPlayer", this + " safeStopAndReset " + Log.a(e) + " for :" + mediaPlayer );
		}finally {
			Log.i("TCEffect.AdvMPPlayer", this + " safeStopAndReset finish for:" + mediaPlayer);
		}
	}

	public void  stop() {
		Log.i("TCEffect.AdvMPPlayer", this + " stop mediaPlayer:" + mediaPlayer);
		playing = false ;
		if (mediaPlayer == null) {
			return;
		}
		// notifyStop is posted only after the player has been reset, and only if a player exists.
		stopAndReset();
		handler.post(this::notifyStop);
	}

	// ======================
	// Handler
	// ======================

	private void notifyStart() {
		if (listener != null) {
			MixedEffectPlayer.MPListener impl = (MixedEffectPlayer.MPListener) listener;
			Log.i("TCEffect.MP.VOD.MC", impl.owner + " [MP] MPListener onStart");
			// 通知开始渲染
			if (impl.owner.listener != null) {
				if (impl.owner.mpPlayer != null) {
					if (impl.owner.configParser.animConfig != null) {
						int width = impl.owner.configParser.animConfig.width;
						int height = impl.owner.configParser.animConfig.height;
						// getDuration can return -1 when no duration is known, so negative values
						// are clamped to 0. The duration is read from the owner's mpPlayer.
						long duration = impl.owner.mpPlayer.mediaPlayer == null ? 0 : Math.max( impl.owner.mpPlayer.mediaPlayer.getDuration() , 0) ;
						TCEffectAnimInfo.MixInfo mixInfo = impl.owner.pluginHolder.host.getMixInfo();
						TCEffectAnimInfo animInfo = new TCEffectAnimInfo(1,
								duration , width, height, mixInfo);
						Log.i("TCEffect.MP.VOD.MC", impl.owner + " [MP] MPListener onStart callback animInfo : " + EffectUtils.animInfoToString(animInfo));
						// The anim info event is sent only when the owner has an mpPlayer and an
						// anim config. The event below is sent whenever the owner has a listener.
						impl.owner.listener.onPlayEvent(impl.owner, 200004,EffectUtils.makeAnimBundle(animInfo));
					}
				}
				impl.owner.listener.onPlayEvent(impl.owner, 2003,null);
			}
		}

	}

	private void notifyStop() {
		if (listener != null) {
			MixedEffectPlayer.MPListener impl = (MixedEffectPlayer.MPListener) listener;
			Log.i("TCEffect.MP.VOD.MC", impl.owner + " [MP] MPListener onStop");
			if (impl.owner.listener != null) {
				impl.owner.listener.onPlayEvent(impl.owner,2006,null);
			}
			EffectRender renderer = impl.owner.renderer ;
			// Both branches release the renderer and clear the owner's reference to it;
			// stopRendering is called first only when isFreezeFrameUnset returns false.
			if (EffectUtils.isFreezeFrameUnset(impl.owner.config)) {
				if (renderer != null) {
					renderer.release();
					impl.owner.renderer = null ;
				}
			} else {
				if (renderer != null) {
					renderer.stopRendering();
					renderer.release();
					impl.owner.renderer = null ;
				}
			}
		}
	}

	private void notifyLoopStart() {
		if (listener != null) {
			MixedEffectPlayer.MPListener impl = (MixedEffectPlayer.MPListener) listener;
			Log.i("TCEffect.MP.VOD.MC", impl.owner + " [MP] MPListener onLoopStart");
			if (impl.owner.renderer != null) {
				impl.owner.renderer.onLoopStart();
			}
		}
	}

	public final void reportError(String msg) {
		// Posting lets reportError be called from any thread, while notifyError always runs on the
		// main looper.
		handler.post(() -> notifyError(msg));
	}

	private void notifyError(String msg) {
		if (listener != null) {
			MixedEffectPlayer.MPListener impl = (MixedEffectPlayer.MPListener) listener;
			Log.i("TCEffect.MP.VOD.MC", impl.owner + " [MP] MPListener onError : " + msg);
			// stop and release mp
			impl.owner.mpPlayer.listener = null ;
			impl.owner.mpPlayer.setSurface(null);
			impl.owner.mpPlayer.stop();
			if (VodPlayer.canRetry()) {
				Log.i("TCEffect.MP.VOD.MC", impl.owner + " MPListener onError can retry VOD, so retry with VOD loopCount:" + impl.owner.loopCount);
				impl.owner. vodPlayer = new VodPlayer(impl.owner.context);
				impl.owner.vodPlayer.setAutoStart(false);
				impl.owner.vodPlayer.setDisplayEnabled(false);
				impl.owner.vodPlayer.prepare();
				impl.owner.vodPlayer.setRenderRotation(impl.owner.renderRotation);
				impl.owner.vodPlayer.setRenderMode(impl.owner.renderMode);
				impl.owner.vodPlayer.setMuted(impl.owner.muted);
				impl.owner.vodPlayer.setRate(impl.owner.rate);
				// VOD loops whenever loopCount is not 1. The remaining count is recomputed as in
				// setLoopCount: loopCount 3 gives 2, and 0 gives Integer.MAX_VALUE-1.
				impl.owner.vodPlayer.setLoop(impl.owner.loopCount != 1);
				impl.owner.remainLoopCount = impl.owner.loopCount <= 0 ? Integer.MAX_VALUE-1 : impl.owner.loopCount - 1; // 剩余循环次数
				impl.owner.startVodPlay(impl.owner.fileContainer);
			} else {
				// Without a VOD retry, a new LoopPlayer takes over with the owner's mute setting
				// and loop count.
				impl.owner.mcPlayer = new LoopPlayer();
				Log.i("TCEffect.MP.VOD.MC", impl.owner + " [MP] MPListener onError can NOT retry VOD, so retry with loopCount:" + impl.owner.loopCount + " for MC " + impl.owner.mcPlayer);
				// then use MC with loop
				impl.owner.mcPlayer.setMuted(impl.owner.muted);
				impl.owner.mcPlayer.setLoopCount(impl.owner.loopCount);
				impl.owner.startMcPlay(impl.owner.fileContainer );
			}
		}
	}

}
