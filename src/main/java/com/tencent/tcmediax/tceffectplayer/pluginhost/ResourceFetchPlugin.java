/*
 * Loads the images and texts a mixed animation config needs before playback, and maps touches to
 * the mixed item under the finger. onConfigCreate stores the config, installs a default handler if
 * none was set, then blocks in fetchResourcesSync until every item has reported loaded or release
 * marks the wait finished. The load count and the finished flag are shared through lock. A down
 * touch is mapped from view pixels into composition coordinates, and a hit is reported on the main
 * thread.
 */
package com.tencent.tcmediax.tceffectplayer.pluginhost;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.libtcpag.PAGLayer;
import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceImgResult;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceTxtResult;
import com.tencent.tcmediax.tceffectplayer.api.mix.Resource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.player.TepgImpl;
import com.tencent.tcmediax.tceffectplayer.mix.MixItem;
import com.tencent.tcmediax.tceffectplayer.config.EffectConfig;
import com.tencent.tcmediax.tceffectplayer.config.PagMixConfig;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;
import com.tencent.tcmediax.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourceFetchPlugin implements IAlphaAnimPlugin {
    public final TepgImpl source;
    public PagMixConfig mixConfig;

    public IFetchResource fetchHandler;
    public OnResourceClickListener clickListener;

    public int loadingCount = 0;
    public final Object lock = new Object();
    public boolean finished = false;

    public ResourceFetchPlugin(TepgImpl source) {
        this.source = source;
    }

    ///////////////////////
    // IAlphaAnimPlugin
    ///////////////////////

    @Override
    public TCEffectAnimInfo.MixInfo getMixInfo() {
        // A config from onConfigCreate takes precedence; before that the player's mapping is used,
        // and null results if neither exists.
        PagMixConfig config = mixConfig == null ? (source == null ? null : source.mapping) : mixConfig;
        return config == null ? null : config.getMixInfo();
    }

    @Override
    public int onConfigCreate(EffectConfig instance) {
        // Other config types are ignored and reported OK so dispatch goes on to later plugins.
        if (!(instance instanceof PagMixConfig)) return TCEffectPlayerConstant.OK;

        mixConfig = (PagMixConfig)instance;
        // A handler set earlier through setMixFetchResourceHandler is kept. The default answers at
        // once with a null image or an empty string, so every item is counted within the fetch
        // loop itself.
        if (fetchHandler == null) {
            fetchHandler = new IFetchResource() {
                @Override
                public void fetchImage(Resource resource, IFetchResourceImgResult result) {
                    result.fetch(null);
                }

                @Override
                public void fetchText(Resource resource, IFetchResourceTxtResult result) {
                    result.fetch("");
                }

                @Override
                public void releaseResource(List<Resource> resourceList){
                    for (Resource res: resourceList) {
                        if (res.bitmap != null) res.bitmap.recycle();
                    }
                }
            };
        }
        // Blocks the calling thread until all items are loaded or release runs.
        fetchResourcesSync();
        return TCEffectPlayerConstant.OK;
    }

    @Override
    public void onRenderCreate() {
    }

    @Override
    public boolean onDispatchTouchEvent(MotionEvent ev) {
        // Without a listener or a config, touches are never consumed.
        if(clickListener == null || mixConfig == null) return false;
        int action = ev.getAction();
        float screenX = ev.getX();
        float screenY = ev.getY();
        // Only ACTION_DOWN is hit-tested; move and up events return false.
        if (action == MotionEvent.ACTION_DOWN) {
            Resource res = getResourceUnderPoint(screenX, screenY, mixConfig);
            if (res != null){
                // The listener runs later on the main looper, after this method has already
                // returned true.
                new Handler(Looper.getMainLooper()).post(() -> notifyResourceClick(res));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRendering(int timeMs) {

    }

    @Override
    public void onDestroy() {
        Log.i("TCEffect.Plugin.TEPG", "onDestroy plugins");
        // Destroy and release share one path; a repeated call finds the item list already cleared
        // and hands the handler an empty list.
        release();
    }

    @Override
    public void onRelease() {
        Log.i("TCEffect.Plugin.TEPG", "onRelease");
        release();
    }

    @Override
    public IFetchResource getMixFetchResourceHandler() {
        return fetchHandler;
    }

    @Override
    public void setMixFetchResourceHandler(IFetchResource handler) {
        // A handler set after onConfigCreate affects only later fetches and release.
        fetchHandler = handler;
    }

    @Override
    public void setMixOnResourceClickListener(OnResourceClickListener listener) {
        clickListener = listener;
    }

    /////////////////////////

    private static Resource getResourceUnderPoint(float x, float y, PagMixConfig mix){
        // Maps a view point into composition space and returns a Resource for the mixed item
        // owning a layer under it, or null.
        int viewWidth = mix.view.getWidth();
        int viewHeight = mix.view.getHeight();
        int scaleType = mix.view.scaleMode();

        int videoWidth = (int)mix.bounds.width();
        int videoHeight = (int)mix.bounds.height();
        
        // Left as identity when any size is zero or the scale mode is 0, so the touch point passes
        // through unchanged.
        Matrix matrix = new Matrix();
        
        // Calculate scale matrix based on scale type
        if (viewWidth > 0 && viewHeight > 0 && videoWidth > 0 && videoHeight > 0 && scaleType != 0) {
            // Both ratios are composition size over view size, scaling view pixels into
            // composition units; a 1000x500 view over a 500x500 composition gives 0.5 and 1.0.
            float viewRatio = 1.0f * videoWidth / viewWidth;
            float heightRatio = 1.0f * videoHeight / viewHeight;
            switch (scaleType) {
                case 1: // stretch
                    // Stretch scales each axis on its own, with no offset.
                    matrix.setScale(viewRatio, heightRatio);
                    break;
                case 3: // crop
                    // The smaller ratio matches the axis that fills the view. The half offset,
                    // positive as the composition overflows, centres it on the other axis.
                    float cropScale = Math.min(viewRatio, heightRatio);
                    // With those numbers crop scales by 0.5 and shifts y by 125, sending the view
                    // centre (500,250) to (250,250).
                    matrix.setScale(cropScale, cropScale);
                    if (viewRatio < heightRatio) {
                        matrix.postTranslate(0, 0.5f * (videoHeight - cropScale * viewHeight));
                    } else {
                        matrix.postTranslate(0.5f * (videoWidth - cropScale * viewWidth), 0);
                    }
                    break;
                default: // fit
                    // The larger ratio is used here. The half offset, negative when the
                    // composition is letterboxed, centres it on the other axis.
                    float fitScale = Math.max(viewRatio, heightRatio);
                    // With those numbers fit scales by 1.0 and shifts x by -250, again landing the
                    // view centre (500,250) at (250,250).
                    matrix.setScale(fitScale, fitScale);
                    if (viewRatio > heightRatio) {
                        matrix.postTranslate(0, 0.5f * (videoHeight - fitScale * viewHeight));
                    } else {
                        matrix.postTranslate(0.5f * (videoWidth - fitScale * viewWidth), 0);
                    }
                    break;
            }
        }
        float[] points = new float[]{x, y};
        // Applies the scale, then the translation, rewriting the array in place.
        matrix.mapPoints(points);

        PAGLayer[] layers =  mix.composition.getLayersUnderPoint(points[0], points[1]);

        if (layers != null){
            Log.i("TCEffect.Config.PAG", "layersUnderPoint :" + Arrays.toString(layers));
            // Layer order decides the hit: the first returned layer that belongs to any item wins,
            // and within it the first matching item in the list.
            for (PAGLayer layer : layers) {
                for (MixItem item : mix.items)
                    for (PAGLayer itemLayer : item.layers)
                        if (itemLayer.equals(layer))
                            return new Resource(item);
            }
        }

        return null;
    }

    /**
     * Locks both this object and lock; each callback adds one and wakes the waiter, so a text item
     * given both callbacks is counted twice.
     */
    public final synchronized void onResourceLoaded() {
        synchronized (lock) {
            loadingCount++;
            lock.notifyAll();
        }
    }

    private void onImageFetched(MixItem item, Bitmap result) {
        // The bitmap may be null, as the default handler always passes null.
        item.bitmap = result;
        Log.i("TCEffect.Plugin.TEPG","fetch image "  + item.id + " finish bitmap is " + result);
        onResourceLoaded();
    }

    public void fetchResourcesSync() {
        synchronized (lock) {
            // Clears the flag from an earlier release so this wait is not skipped.
            finished = false;
        }
        long start = SystemClock.elapsedRealtime();
        List<MixItem> itemList = mixConfig.items;
        int total = itemList.size();
        // Reset before any fetch starts, since callbacks may count items during the loop.
        loadingCount = 0;
        // Items that are neither img nor txt are never fetched; they count as loaded at once.
        for (MixItem item : itemList) {
            if (item.type.equals("img")) {
                Log.i("TCEffect.Plugin.TEPG","fetch image "  + item.id);
                // Each lambda captures its own item, so results land on the right entry whatever
                // order they arrive in.
                fetchHandler.fetchImage(new Resource(item), result -> onImageFetched(item, result));
            } else if (item.type.equals("txt")) {
                Log.i("TCEffect.Plugin.TEPG","fetch txt "  + item.id);
                fetchHandler.fetchText(new Resource(item), new IFetchResourceTxtResult() {
                    @Override
                    public void fetch(String s) {
                        item.text = s;
                        Log.i("TCEffect.Plugin.TEPG", "fetch text " + item.id + " finish txt is " + s);
                        onResourceLoaded();
                    }

                    @Override
                    public void loadTextForPlayer(TCEffectText textData) {
                        item.effectText = textData;
                        Log.i("TCEffect.Plugin.TEPG","fetch text(TCEffectText) "  + item.id + " finish txt is " + EffectUtils.textToString(textData));
                        onResourceLoaded();
                    }
                });
            } else {
                onResourceLoaded();
            }
        }

        synchronized (lock) {
            // Rechecks after every wake-up; an empty item list returns at once, and interrupts are
            // swallowed so the wait continues.
            while (loadingCount < total && !finished) {
                try {
                    lock.wait();
                } catch (InterruptedException ignored) {}
            }
        }

        Log.i("TCEffect.Plugin.TEPG","fetchResourceSync cost=" + (SystemClock.elapsedRealtime() - start) + "ms");
    }

    public final void release() {
        synchronized (lock) {
            // Setting finished first wakes a blocked fetchResourcesSync even while items are still
            // outstanding.
            finished = true;
            lock.notifyAll();
        }
        if (mixConfig == null || mixConfig.items == null) return;
        List<Resource> resourceList = new ArrayList<>();
        List<MixItem> itemList = mixConfig.items;
        for (MixItem item : itemList) {
            // Image items go to the handler's releaseResource; text items recycle their own bitmap
            // here.
            if (item.type.equals("img")) {
                resourceList.add(new Resource(item));
            }else if (item.type.equals("txt")) {
                if(item.bitmap != null) item.bitmap.recycle();
            }
        }

        // Read once into a local so the null check and the call use the same handler.
        IFetchResource fetch = fetchHandler;
        if (fetch != null) fetch.releaseResource(resourceList);

        // Later fetches and hit tests then see no items at all.
        itemList.clear();
    }

    private void notifyResourceClick(Resource resource) {
        // Checked when the posted task runs, so clearing the listener after the touch suppresses
        // the click.
        if (clickListener != null) clickListener.onClick(resource);
    }

}
