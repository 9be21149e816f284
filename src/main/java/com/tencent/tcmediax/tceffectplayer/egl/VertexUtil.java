/*
 * Builds the four corner positions of a video region for drawing. It divides each region edge by
 * the video size and passes the result through the native _switchX or _switchY conversion.
 */
package com.tencent.tcmediax.tceffectplayer.egl;

import com.tencent.tcmediax.tceffectplayer.h.AnimConfig2;

/**
 * Java层调用JNI用的VertexUtil
 *
 */
public class VertexUtil {
    static {
        System.loadLibrary("TCEffectPlayer");
    }

    public static native float _switchX(float x);

    public static native float _switchY(float y);

    /**
     * Writes four x,y pairs into buf in the order (x, y), (x, y+height), (x+width, y), (x+width,
     * y+height) and returns buf itself, so buf needs at least eight slots. For example, x=100,
     * width=200 and videoWidth=400 give 0.25 and 0.75 before _switchX.
     */
    public static float[] computeVertices(int videoWidth, int videoHeight, AnimConfig2.Region region, float[] buf) {
        buf[0] = _switchX((float) region.x / (float) videoWidth);
        buf[1] = _switchY((float) region.y / (float) videoHeight);

        buf[2] = _switchX((float) region.x / (float) videoWidth);
        buf[3] = _switchY(((float) region.y + region.height) / (float) videoHeight);

        buf[4] = _switchX(((float) region.x + region.width) / (float) videoWidth);
        buf[5] = _switchY((float) region.y / (float) videoHeight);

        buf[6] = _switchX(((float) region.x + region.width) / (float) videoWidth);
        buf[7] = _switchY(((float) region.y + region.height) / (float) videoHeight);

        return buf;
    }
}
