package com.lanlatix.frame.effect.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.MediaController.MediaPlayerControl;

import androidx.annotation.NonNull;

import app.log2.Logger;

import java.io.IOException;
import java.util.Map;

/**
 * A SurfaceView based video view driven by a MediaPlayer.
 */

public class WPVideoView extends SurfaceView implements MediaPlayerControl {

	/** The Constant STATE_ERROR. */
	private static final int STATE_ERROR = -1;
	
	/** The Constant STATE_IDLE. */
	private static final int STATE_IDLE = 0;
	
	/** The Constant STATE_PREPARING. */
	private static final int STATE_PREPARING = 1;
	
	/** The Constant STATE_PREPARED. */
	private static final int STATE_PREPARED = 2;
	
	/** The Constant STATE_PLAYING. */
	private static final int STATE_PLAYING = 3;
	
	/** The Constant STATE_PAUSED. */
	private static final int STATE_PAUSED = 4;
	
	/** The Constant STATE_PLAYBACK_COMPLETED. */
	private static final int STATE_PLAYBACK_COMPLETED = 5;

	// All the stuff we need for playing and showing a video
	/** The surface holder. */
	public SurfaceHolder surfaceHolder = null;
	
	/** The media player. */
	public MediaPlayer mediaPlayer = null;
	
	/** The audio session id. */
	public int audioSessionId;
	
	/** The surface width. */
	public int surfaceWidth;
	
	/** The surface height. */
	public int surfaceHeight;
	
	/** The video width. */
	public int videoWidth = 0;
	
	/** The video height. */
	public int videoHeight = 0;
	
	/** The buffer percentage. */
	public int bufferPercentage;
	
	/** The seek when prepared. */
	public int seekWhenPrepared;
	
	/** The current state. */
	public int currentState = STATE_IDLE;
	
	/** The target state. */
	public int targetState = STATE_IDLE;
	
	/** The video uri. */
	public Uri videoUri;
	
	/** The headers. */
	public Map<String, String> headers;
	
	/** The completion listener. */
	public OnCompletionListener completionListener;
	
	/** The prepared listener. */
	public OnPreparedListener preparedListener;
	
	/** The error listener. */
	public OnErrorListener errorListener;
	
	/** The info listener. */
	public OnInfoListener infoListener;

	/** The logger. */
	public Logger logger;
    public boolean mute = false;
	public boolean scaleToFit = false;

	/**
	 * Instantiates a new WP video view.
	 *
	 * @param context the context
	 */
	public WPVideoView(Context context) {
		this(context, null);
	}

	/**
	 * Instantiates a new WP video view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public WPVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Instantiates a new WP video view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public WPVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Surface creation and destruction drive opening and releasing the player.
		getHolder().addCallback(surfaceCallback);
		// Needed only on old platform versions; newer ones set the surface type themselves and
		// ignore this.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		currentState = STATE_IDLE;
		targetState = STATE_IDLE;
	}

	/**
	 * Sets the video behind a path.
	 * 
	 * @param path the new video path
	 */
	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	/**
	 * Sets the video behind a URI.
	 * 
	 * @param uri the new video uri
	 */
	public void setVideoURI(Uri uri) {
		setVideoURI(uri, null);

	}

	/**
	 * Sets the video behind a URI.
	 * 
	 * @param uri the uri
	 * @param headers the headers
	 */
	public void setVideoURI(Uri uri, Map<String, String> headers) {
		this.videoUri = uri;
		this.headers = headers;
		// A new source drops any offset queued for the previous one.
		this.seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * Adjust size.
	 */
	public void adjustSizeToAspect() {
		if (videoWidth != 0 && videoHeight != 0) {
			if (scaleToFit) {
				float viewWidth = getMeasuredWidth();
                float viewHeight = getMeasuredHeight();
                // Before the first measure pass, both sizes are zero, so this returns and leaves
                // the layout params unchanged instead of dividing by zero.
                if (viewWidth == 0 || viewHeight == 0) {
                    return;
                }
                // Fill mode when scaleToFit is set: one side is enlarged so the view covers its
                // measured area at the video's aspect, and the overflow is cropped by the parent.
                // Example: 1920x1080 video in a 1080x1920 view gives ratio 0.5625 < 1.78, so the
                // width becomes 1920 / 0.5625 = 3413.
                float aspectRatio = (float) videoHeight / (float) videoWidth;
                float viewAspectRatio = viewHeight / viewWidth;
                if (aspectRatio > viewAspectRatio) {
                    viewHeight = (int) (viewWidth * aspectRatio);
                } else if (aspectRatio < viewAspectRatio) {
                    viewWidth = (int) (viewHeight / aspectRatio);
                }
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (int) viewWidth;
                params.height = (int) viewHeight;
                setLayoutParams(params);
            }
		}
	}

	/**
	 * Stop playback.
	 */
	public void stopPlayback() {
		// Unlike release(false), this always clears the target state, so no callback restarts
		// playback.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
			targetState = STATE_IDLE;
		}
	}

	/** The video size changed listener. */
	public OnVideoSizeChangedListener videoSizeChangedListener = new OnVideoSizeChangedListener() {
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			try {
				videoWidth = mp.getVideoWidth();
				videoHeight = mp.getVideoHeight();
			} catch (Exception e) {
				logError("VideoView", "catch exception" + e.toString(), e);
			}
			if (videoWidth != 0 && videoHeight != 0) {
				// Zero sizes are skipped so the surface is never fixed to 0x0.
				getHolder().setFixedSize(videoWidth, videoHeight);
				requestLayout();
			}
		}
	};

	/** The internal prepared listener. */
	public OnPreparedListener internalPreparedListener = new OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			currentState = STATE_PREPARED;

			// The listener runs before the video size is read and the deferred seek is applied,
			// and receives the mediaPlayer field.
			if (preparedListener != null) {
				preparedListener.onPrepared(mediaPlayer);
			}

			try {
				videoWidth = mp.getVideoWidth();
				videoHeight = mp.getVideoHeight();

			} catch (Exception e) {
				logError("VideoView", "catch exception" + e.toString(), e);
			}

			int seekToPosition = seekWhenPrepared; // seekWhenPrepared may be
													// changed after seekTo()
			if (seekToPosition != 0) {
				seekTo(seekToPosition);
			}

			if (videoWidth != 0 && videoHeight != 0) {
				getHolder().setFixedSize(videoWidth, videoHeight);
				if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
					// We didn't actually change the size (it was already at the
					// size
					// we need), so we won't get a "surface changed" callback,
					// so
					// start the video here instead of in the callback.
					if (targetState == STATE_PLAYING) {
						start();
					}
				}
				adjustSizeToAspect();
			} else {
				// Without a video size (for example audio only), no surface change will follow, so
				// a pending start happens here.
				if (targetState == STATE_PLAYING) {
					start();
				}
			}
		}
	};

	/**
	 * Called to indicate the completion of a media file playback.
	 */
	public OnCompletionListener internalCompletionListener = new OnCompletionListener() {
		public void onCompletion(MediaPlayer m) {
			// Both states change so surfaceChanged does not restart a finished video.
			currentState = STATE_PLAYBACK_COMPLETED;
			targetState = STATE_PLAYBACK_COMPLETED;
			if (completionListener != null) {
				completionListener.onCompletion(mediaPlayer);
			}
		}
	};

	/** The internal info listener. */
	public OnInfoListener internalInfoListener = new OnInfoListener() {
		public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
			if (infoListener != null) {
				infoListener.onInfo(mp, arg1, arg2);
			}
			// The event is reported as handled whatever the outer listener returns.
			return true;
		}
	};

	/** The internal error listener. */
	public OnErrorListener internalErrorListener = new OnErrorListener() {
		public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
			logDebug("HelloVideoView", "Error: " + framework_err + "," + impl_err);
			// Both states become error, so isInPlaybackState is false and start() alone will not
			// resume; a new setVideoURI or surface is needed.
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			/* If an error handler has been supplied, use it and finish. */
			if (errorListener != null) {
				if (errorListener.onError(mediaPlayer, framework_err, impl_err)) {
					return true;
				}
			}

			return true;
		}
	};
	
	/** The internal buffering listener. */
	public OnBufferingUpdateListener internalBufferingListener = new OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			bufferPercentage = percent;
		}
	};

	/** The surface callback. */
	public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			surfaceWidth = w;
			surfaceHeight = h;
			boolean isValidState = (targetState == STATE_PLAYING);
			boolean hasValidSize = (videoWidth == w && videoHeight == h);
			// setFixedSize makes the surface report the video size, so a pending start waits until
			// the surface really matches the video, then applies any deferred seek.
			if (mediaPlayer != null && isValidState && hasValidSize) {
				if (seekWhenPrepared != 0) {
					seekTo(seekWhenPrepared);
				}
				start();
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			logDebug("HelloVideoView", "surfaceCreated");
			surfaceHolder = holder;
			// The player needs a display, so opening waits for the surface; setVideoURI before
			// this point only stores the URI.
			openVideo();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			logDebug("HelloVideoView", "surfaceDestroyed");
			surfaceHolder = null;
			// Clearing the target state means a recreated surface reopens the video but does not
			// start it until start() is called again.
			release(true);
		}
	};

	/**
	 * Release the media player in any state
	 * 
	 * @param cleartargetstate
	 *            does clear the targetState. This is false when the video
	 *            is being reopened.
	 */
	public final void release(boolean cleartargetstate) {
		if (mediaPlayer != null) {
			// Reset before release so a player in any state, including preparing, can be freed.
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
			if (cleartargetstate) {
				targetState = STATE_IDLE;
			}
		}
	}

	/**
	 * Open video.
	 */
	public final void openVideo() {
		if (videoUri == null || surfaceHolder == null) {
			// not ready for playback just yet, will try again later
			return;
		}
		// we shouldn't clear the target state, because somebody might have
		// called start() previously
		release(false);
		try {

			mediaPlayer = new MediaPlayer();

			// Reuses one session id across reopens; the first open records the player's own id,
			// which getAudioSessionId then returns.
			if (audioSessionId != 0) {
				mediaPlayer.setAudioSessionId(audioSessionId);
			} else {
				audioSessionId = mediaPlayer.getAudioSessionId();
			}

			// Each new player starts at full volume, so the stored mute flag must be reapplied on
			// every open.
			applyMute(mute, mediaPlayer);


			mediaPlayer.setOnPreparedListener(internalPreparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
			mediaPlayer.setOnErrorListener(internalErrorListener);
			mediaPlayer.setOnInfoListener(internalInfoListener);
			mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
			// Buffering from the previous source must not carry over.
			bufferPercentage = 0;
			mediaPlayer.setDataSource(getContext(), videoUri, headers);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
			// Returns at once; currentState stays PREPARING until internalPreparedListener moves
			// it to PREPARED.
			mediaPlayer.prepareAsync();
			currentState = STATE_PREPARING;
		} catch (IOException ex) {
			// Open failures are routed through the same error path as player errors, with
			// MEDIA_ERROR_UNKNOWN and extra 0.
			logError("HelloVideoView", "Unable to open content: " + videoUri, ex);
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (IllegalStateException ex) {
			logError("HelloVideoView", "Unable to open content: " + videoUri, ex);
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (IllegalArgumentException ex) {
			logError("HelloVideoView", "Unable to open content: " + videoUri, ex);
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

			return;
		}
	}

	/**
	 * A MediaController reads these flags, so its pause and seek controls are reported as
	 * unsupported.
	 */
	public boolean canPause() {
		return false;
	}

	public boolean canSeekBackward() {
		return false;
	}

	public boolean canSeekForward() {
		return false;
	}

	/**
	 * Returns the current buffer percentage percentage.
	 *
	 * @return the buffer percentage
	 */
	public int getBufferPercentage() {
		// Reports 0 when no player exists, even if an older value is stored.
		if (mediaPlayer != null) {
			return bufferPercentage;
		}
		return 0;
	}

	/**
	 * Returns the current video length in milliseconds. e.g one minute is 60000
	 * milliseconds
	 *
	 * @return the duration
	 */
	@Override
	public int getDuration() {
		// Returns -1 until the player is prepared.
		if (isInPlaybackState()) {
			return mediaPlayer.getDuration();
		}

		return -1;
	}

	/**
	 * Checks if the current state is a valid state where we can play a media
	 * video
	 *
	 * @return true, if is in playback state
	 */
	public final boolean isInPlaybackState() {
		// Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED allow calls on the player.
		return (mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
				&& currentState != STATE_PREPARING);
	}

	/**
	 * Start the media file playback from a prepared or paused state.
	 */
	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			currentState = STATE_PLAYING;
		}
		// targetState is set even when the player is not ready, so onPrepared or surfaceChanged
		// starts playback later.
		targetState = STATE_PLAYING;
	}

	/**
	 * Gets the audio session id.
	 *
	 * @return the audio session id
	 */
	@Override
	public int getAudioSessionId() {
		// A temporary player is created only to obtain an id; the cached value is then applied to
		// every later player by openVideo.
		if (audioSessionId == 0) {
			MediaPlayer mp = new MediaPlayer();
			audioSessionId = mp.getAudioSessionId();
			mp.release();
		}
		return audioSessionId;
	}

	/**
	 * Gets the current position of the media file.
	 *
	 * @return the current position
	 */
	@Override
	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	/**
	 * Checks if is playing.
	 *
	 * @return true, if is playing
	 */
	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	/**
	 * Pauses the playback. If played again, start from the position where it was
	 * paused
	 */
	public void pause() {
		if (isInPlaybackState()) {
			// Pausing a player that is not playing would leave currentState wrong, so it is only
			// done while playing.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				currentState = STATE_PAUSED;
			}
		}
		// Recording the pause intent stops a later prepare or surface change from auto-starting.
		targetState = STATE_PAUSED;
	}

	/**
	 * Start from the given position
	 *
	 * @param msec the msec
	 */
	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			seekWhenPrepared = 0;
		} else {
			// Deferred offset, applied by onPrepared or surfaceChanged once the player is usable.
			seekWhenPrepared = msec;
		}
	}

	/**
	 * Register a callback to be invoked when the media file is loaded and ready
	 * to go.
	 *
	 * @param arg the new on prepared listener
	 */
	public void setOnPreparedListener(OnPreparedListener arg) {
		preparedListener = arg;
	}

	/**
	 * Register a callback to be invoked when the end of a media file has been
	 * reached during playback.
	 *
	 * @param l the new on completion listener
	 */
	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	/**
	 * Register a callback to be invoked when an error occurs during playback or
	 * setup.
	 *
	 * @param l the new on error listener
	 */
	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	/**
	 * Register a callback to be invoked when an informational event occurs
	 * during playback or setup.
	 *
	 * @param l the new on info listener
	 */
	public void setOnInfoListener(OnInfoListener l) {
		infoListener = l;
	}

	/**
	 * Sets the logger.
	 *
	 * @param aLogger the new logger
	 */
	public void setLogger(Logger aLogger) {
		logger = aLogger;
	}
    /**
     * The flag is stored for later opens even when no player exists yet; a null argument throws
     * NullPointerException on unboxing.
     */
    public void setMute(Boolean aMute) {
        mute = aMute;
        if(mediaPlayer == null){
            return;
        }
        applyMute(aMute, mediaPlayer);
    }

	/**
	 * Custom log error
	 * @param tag The string of the tag
	 * @param msg The string of the message
	 * @param ex The exception details
	 */
	public void logError(String tag, String msg, java.lang.Exception ex) {
		if (logger != null) {
			logger.logError(tag, msg, ex);
		}
	}

	/**
	 * Custom log debug
	 * @param tag The string of the tag
	 * @param msg The string of the message
	 */
	public void logDebug(String tag, String msg) {
		if (logger != null) {
			logger.logDebug(tag, msg);
		}
	}

    public final void applyMute(Boolean aMute, @NonNull MediaPlayer aMediaPlayer) {
        if(aMute){
            aMediaPlayer.setVolume(0.0f,0.0f);
        }else {
            aMediaPlayer.setVolume(1.0f,1.0f);
        }
    }

	/**
	 * Read only by adjustSizeToAspect, which runs when the video is prepared, so changes take
	 * effect on the next prepare.
	 */
	public void setScaleToFitWithCroppingEnable(Boolean enable) {
		this.scaleToFit =enable;
	}
}
