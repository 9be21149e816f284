/*
 * Drives a TXVodPlayer entirely through reflection, so each control call is looked up by name and
 * invoked on a stored Object. The constructor creates the player; if that fails, playerInstance
 * stays null and every later method logs and returns without acting, giving false or 0 where a
 * value is due. Player events reach callers through a dynamic proxy of ITXVodPlayListener that
 * forwards onPlayEvent to a PlayerEngineListener. Each method catches every Exception and only
 * logs it, so a caller cannot tell a failed call from a successful one except through the log.
 */
package com.tencent.tcmediax.tceffectplayer.vodplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.tcmediax.utils.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class VodPlayer {
    private static final String TAG = "TCEffect.VodReflect";
    /**
     * Typed as Object so only the reflective calls below use it; null when construction failed.
     */
    public Object playerInstance;

    public VodPlayer(Context context) {
        try {
            // Any failure here, including an exception thrown inside the player's own constructor,
            // is caught and leaves playerInstance null.
            Constructor<?> constructor = TXVodPlayer.class.getConstructor(Context.class);
            playerInstance = constructor.newInstance(context);
        } catch (Exception e) {
            Log.e(TAG, "TXVodPlayerReflect: " + e);
        }
    }

    /**
     * Returns true without probing the player class; whether construction worked shows only in
     * playerInstance.
     */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * Shape the proxy forwards to; player is the untyped first argument of the underlying event
     * call.
     */
    public interface PlayerEngineListener {
        void onPlayEvent(Object player, int event, Bundle params);
    }

    /**
     * listenerProxy holds the generated proxy, or stays null if proxy creation threw.
     */
    public static class ListenerProxy {
        public Object listenerProxy = null;

        public ListenerProxy(final PlayerEngineListener listener) {
            try {

                // Only onPlayEvent is forwarded; a call to any other method of the interface is
                // ignored and gets null back.
                InvocationHandler handler = (proxy, method, args) -> {
                    if ("onPlayEvent".equals(method.getName())) {
                        // The checks guard the casts: an event whose code is not an Integer, whose
                        // params are not a Bundle, or that arrives with a null listener is dropped
                        // silently. For example args (player, 5, bundle) reach the listener as
                        // onPlayEvent(player, 5, bundle).
                        if (args[1] instanceof Integer &&
                                args[2] instanceof Bundle &&
                                listener != null) {
                            listener.onPlayEvent(args[0], (int) args[1], (Bundle) args[2]);
                        }
                    }
                    return null;
                };
                // Uses the interface's own class loader so the proxy implements the same
                // ITXVodPlayListener type that the setVodListener lookup below names.
                listenerProxy = Proxy.newProxyInstance(
                        ITXVodPlayListener.class.getClassLoader(),
                        new Class[]{ITXVodPlayListener.class},
                        handler);
            } catch (Exception e) {
                Log.e(TAG, "ITXVodPlayListenerReflect: " + e);
            }
        }
    }

    /**
     * Builds a new proxy on every call; if proxy creation failed, null is what gets passed to the
     * player's setVodListener.
     */
    public void setVodListener(PlayerEngineListener listener) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "setVodListener failed because no playerInstance");
                return;
            }
            ListenerProxy listenerProxy = new ListenerProxy(listener);
            // getMethod finds only a public method whose parameter type is exactly
            // ITXVodPlayListener.
            Method method = playerInstance.getClass().getMethod("setVodListener", ITXVodPlayListener.class);
            method.invoke(playerInstance, listenerProxy.listenerProxy);
        } catch (Exception e) {
            Log.e(TAG, "setVodListener: " + e);
        }
    }

    public boolean isPlaying() {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "isPlaying failed because no playerInstance");
                return false;
            }
            Method method = playerInstance.getClass().getMethod("isPlaying");
            // A null or non-Boolean result fails the unboxing cast inside the try, so the method
            // returns false.
            return (boolean) method.invoke(playerInstance);
        } catch (Exception e) {
            Log.e(TAG, "isPlaying: " + e);
            return false;
        }
    }

    /**
     * Every wrapper looks its Method up again on each call rather than caching it, so the
     * reflection cost repeats per call.
     */
    public void pause() {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "pause failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("pause");
            method.invoke(playerInstance);
        } catch (Exception e) {
            Log.e(TAG, "pause: " + e);
        }
    }

    public void resume() {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "resume failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("resume");
            method.invoke(playerInstance);
        } catch (Exception e) {
            Log.e(TAG, "resume: " + e);
        }
    }

    /**
     * Builds a TXVodPlayConfig with its no-argument constructor and passes it unchanged, so the
     * player gets that class's default settings.
     */
    public void applyDefaultConfig() {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "setConfig failed because no playerInstance");
                return;
            }
            Constructor<?> constructor = TXVodPlayConfig.class.getConstructor();
            Object o = constructor.newInstance();
            Method method = playerInstance.getClass().getMethod("setConfig", TXVodPlayConfig.class);
            method.invoke(playerInstance, o);
        } catch (Exception e) {
            Log.e(TAG, "setConfig: " + e);
        }
    }

    public void setRenderRotation(int rotation) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "setRenderRotation failed because no playerInstance");
                return;
            }
            // int.class makes getMethod match the primitive parameter; invoke unboxes the boxed
            // rotation argument to fit it.
            Method method = playerInstance.getClass().getMethod("setRenderRotation", int.class);
            method.invoke(playerInstance, rotation);
        } catch (Exception e) {
            Log.e(TAG, "setRenderRotation: " + e);
        }
    }

    public void setMute(boolean mute) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "setMute failed because no playerInstance");
                return;
            }
            // boolean.class is needed here: a lookup with Boolean.class would not match a
            // primitive parameter and would throw NoSuchMethodException.
            Method method = playerInstance.getClass().getMethod("setMute", boolean.class);
            method.invoke(playerInstance, mute);
        } catch (Exception e) {
            Log.e(TAG, "setMute: " + e);

        }
    }

    public void setRequestAudioFocus(boolean focus) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "setRequestAudioFocus failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("setRequestAudioFocus", boolean.class);
            method.invoke(playerInstance, focus);
        } catch (Exception e) {
            Log.e(TAG, "setRequestAudioFocus: " + e);

        }
    }

    /**
     * clear is passed straight through; what it does is up to the player's stopPlay.
     */
    public void stopPlay(boolean clear) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "stopPlay failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("stopPlay", boolean.class);
            method.invoke(playerInstance, clear);
        } catch (Exception e) {
            Log.e(TAG, "stopPlay: " + e);

        }
    }

    /**
     * No range check on rate is made here; any validation happens inside the player.
     */
    public void setRate(float rate) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "setRate failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("setRate", float.class);
            method.invoke(playerInstance, rate);
        } catch (Exception e) {
            Log.e(TAG, "setRate: " + e);

        }
    }

    /**
     * The failure log includes the URL, unlike the other wrappers, so a failed start can be tied
     * to its source.
     */
    public void startVodPlay(String url) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "startVodPlay failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("startVodPlay", String.class);
            method.invoke(playerInstance, url);
        } catch (Exception e) {
            Log.e(TAG, "startVodPlay: " + url + ", with exception:" + e);

        }
    }

    public void setLoop(boolean loop) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "setLoop failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("setLoop", boolean.class);
            method.invoke(playerInstance, loop);
        } catch (Exception e) {
            Log.e(TAG, "setLoop: " + e);

        }
    }

    /**
     * A null surface is forwarded as is; this wrapper does not check it.
     */
    public void setSurface(Surface surface) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "setSurface failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("setSurface", Surface.class);
            method.invoke(playerInstance, surface);
        } catch (Exception e) {
            Log.e(TAG, "setSurface: " + e);
        }
    }

    public void setRenderMode(int mode) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "setRenderMode failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("setRenderMode", int.class);
            method.invoke(playerInstance, mode);
        } catch (Exception e) {
            // This log carries only the exception text, without the method name the other wrappers
            // add.
            Log.e(TAG, "" + e);
        }
    }

    public void enableHardwareDecode(boolean enable) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "enableHardwareDecode failed because no playerInstance");
                return;
            }
            Method method = playerInstance.getClass().getMethod("enableHardwareDecode", boolean.class);
            method.invoke(playerInstance, enable);
        } catch (Exception e) {
            Log.e(TAG, "enableHardwareDecode: " + e);
        }
    }


    public void seek(float seek) {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "seek failed because no playerInstance");
                return;
            }
            // Looks up seek(float) only, so the value reaches the player as a float.
            Method method = playerInstance.getClass().getMethod("seek", float.class);
            method.invoke(playerInstance, seek);
        } catch (Exception e) {
            Log.e(TAG, "seek: " + e);

        }
    }

    /**
     * Returns the player's duration, or 0 when there is no player, the call throws, or the result
     * is not a Float.
     */
    public float getDuration() {
        try {
            if (playerInstance == null) {
                Log.e(TAG, "getDuration failed because no playerInstance");
                return 0.f;
            }
            Method method = playerInstance.getClass().getMethod("getDuration");
            Object d = method.invoke(playerInstance);

            // The instanceof test guards the cast; a null or differently typed result falls
            // through to the final return of 0.
            if (d instanceof Float) {
                return (float) d;
            }
        } catch (Exception e) {
            Log.e(TAG, "getDuration: " + e);

        }
        return 0;
    }
}
