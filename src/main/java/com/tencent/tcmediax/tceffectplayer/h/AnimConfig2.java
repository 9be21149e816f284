/*
 * Holds the playback settings for an effect, either parsed from a file's config box or filled in
 * as a built-in default when no usable box exists. These settings are the frame size, the video
 * size, the frame rate, and the two rectangles that locate the alpha and colour parts within each
 * video frame. ConfigLoader fills these public fields, and for default configs it recomputes the
 * sizes and rectangles from the screen size.
 */
package com.tencent.tcmediax.tceffectplayer.h;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;

import org.json.JSONObject;

public class AnimConfig2 extends EffectConfig {

    /**
     * An axis-aligned rectangle given by its top-left corner and its size. ConfigLoader builds it
     * from a four-element [x, y, w, h] JSON array.
     */
    public static class Region {

        public int x;
        public int y;
        public int width;
        public int height;

        public Region(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "PointRect{" +
                    "x=" + x +
                    ", y=" + y +
                    ", w=" + width +
                    ", h=" + height +
                    '}';
        }

    }

    public int version = 2;    // 动画配置版本
    public int totalFrames = 0; // 动画总帧数
    public int width = 0;  // dest
    public int height = 0; //dest
    public int videoWidth = 0;
    public int videoHeight = 0;
    public int orientation = TCEffectPlayerConstant.ORIEN_DEFAULT;
    public int fps = 0;

    // for mix
    public boolean isMix = false;
    /**
     * Both start empty, and a parse only counts as successful once both have been read from aFrame
     * and rgbFrame.
     */
    public Region alphaPointRect = new Region(0, 0, 0, 0);
    public Region rgbPointRect = new Region(0, 0, 0, 0);

    // 是否是内置默认配置
    public boolean isDefaultConfig = false;
    // 默认配置的视频组合模式（是否分左右，上下）
    public TCEffectPlayerConstant.VideoMode defaultVideoMode = TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL;

    /**
     * The whole parsed config object; it stays null for default configs, including the vapc
     * fallback where the content was not JSON.
     */
    public JSONObject json = null;

    @Override
    public String toString() {
        return "AnimConfig{" +
                "version=" + version +
                ", totalFrames=" + totalFrames +
                ", width=" + width +
                ", height=" + height +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", orien=" + orientation +
                ", fps=" + fps +
                ", isMix=" + isMix +
                ", alphaPointRect=" + alphaPointRect +
                ", rgbPointRect=" + rgbPointRect +
                ", isDefaultConfig=" + isDefaultConfig +
                ", defaultVideoMode=" + defaultVideoMode +
                '}';
    }

}
