/*
 * Locates the effect config box in a media file, parses its JSON into an AnimConfig2, and hands
 * the result to the host's data source. loadConfig drives parseBoxes, which scans 8-byte box
 * headers for a "vapc" or "vapt" box, decodes it through VpacParse and reads its "info" object.
 * When no box is found, parseBoxes builds a default config from the caller's video mode and fps
 * instead. The config field is shared state: parseBoxes replaces it at its start, applyScreenSize
 * later sizes default configs, and reset clears it only while no parse is running.
 */
package com.tencent.tcmediax.tceffectplayer.h;

import android.os.SystemClock;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.file.FileContainer;
import com.tencent.tcmediax.tceffectplayer.player.EffectPlayerBase;
import com.tencent.tcmediax.tceffectplayer.parse.ParseResult;
import com.tencent.tcmediax.tceffectplayer.parse.VpacParse;
import com.tencent.tcmediax.utils.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    public AnimConfig2 config = null;
    /**
     * Set true for the duration of loadConfig, so reset leaves a config that is being built in
     * place.
     */
    public boolean parsing = false;

    public final EffectPlayerBase host;

    public ConfigLoader(EffectPlayerBase host) {
        this.host = host;
    }

    public void reset() {
        if (!parsing) {
            this.config = null;
        }
    }

    /**
     * Returns the data source's code when a config is accepted. Returns -10004 when parsing fails
     * or throws, or when it yields a default config while enableDefaultConfig is false. Any
     * Throwable is caught and logged, so callers only ever see a code.
     */
    public int loadConfig(FileContainer fileContainer, boolean enableDefaultConfig, TCEffectPlayerConstant.VideoMode videoMode, int fps) {
        int result;
        try {
            parsing = true;
            long curConfigStartMs = SystemClock.elapsedRealtime();
            result = parseBoxes(fileContainer, videoMode, fps);
            Log.i("TCEffect.Config.Manager", "run in " + Thread.currentThread() + " parseConfig cost=" + (SystemClock.elapsedRealtime() - curConfigStartMs) + "ms, enableVersion1=" + enableDefaultConfig + " ,result=" + result);
            if (result != TCEffectPlayerConstant.OK) {
                result = -10004;
            } else {
                if (this.config.isDefaultConfig && !enableDefaultConfig) {
                    result = -10004;
                } else {
                    // The data source decides the final code, and its result is returned
                    // unchanged.
                    result = this.host.getDataSource().onConfigCreate(this.config);
                    Log.i("TCEffect.Config.Manager", "run in " + Thread.currentThread() + " onConfigCreate resultCode=" + result);
                }
            }
        } catch (Throwable e) {
            result = -10004;
            Log.e("TCEffect.Config.Manager", "run in " + Thread.currentThread() + "parseConfig error:" + Log.getStackTrace(e));
        } finally {
            parsing = false;
        }
        return result;
    }

    /**
     * Only default configs are resized: the screen is split in half along the mode's axis, and
     * each half becomes one of the two rectangles. For example, 1080x1920 in
     * VIDEO_MODE_SPLIT_VERTICAL gives width 1080 and height 960, with alpha at (0,0,1080,960) and
     * rgb at (0,960,1080,960). Integer halving drops an odd pixel. Returns false and changes
     * nothing when no config is loaded or the config was parsed from a file.
     */
    public boolean applyScreenSize(int screenWidth, int screenHeight) {
        if (null != this.config && this.config.isDefaultConfig) {
            this.config.videoWidth = screenWidth;
            this.config.videoHeight = screenHeight;
            switch (this.config.defaultVideoMode) {
                case VIDEO_MODE_SPLIT_VERTICAL:
                    this.config.width = screenWidth;
                    this.config.height = screenHeight / 2;
                    this.config.alphaPointRect = new AnimConfig2.Region(0, 0, screenWidth, screenHeight / 2);
                    this.config.rgbPointRect = new AnimConfig2.Region(0, screenHeight / 2, screenWidth, screenHeight / 2);
                    break;
                // The reverse modes swap which half holds colour and which holds alpha.
                case VIDEO_MODE_SPLIT_VERTICAL_REVERSE:
                    this.config.width = screenWidth;
                    this.config.height = screenHeight / 2;
                    this.config.rgbPointRect = new AnimConfig2.Region(0, 0, screenWidth, screenHeight / 2);
                    this.config.alphaPointRect = new AnimConfig2.Region(0, screenHeight / 2, screenWidth, screenHeight / 2);
                    break;
                case VIDEO_MODE_SPLIT_HORIZONTAL_REVERSE:
                    this.config.width = screenWidth / 2;
                    this.config.height = screenHeight;
                    this.config.rgbPointRect = new AnimConfig2.Region(0, 0, screenWidth / 2, screenHeight);
                    this.config.alphaPointRect = new AnimConfig2.Region(screenWidth / 2, 0, screenWidth / 2, screenHeight);
                    break;
                case VIDEO_MODE_SPLIT_HORIZONTAL:
                default:
                    this.config.width = screenWidth / 2;
                    this.config.height = screenHeight;
                    this.config.alphaPointRect = new AnimConfig2.Region(0, 0, screenWidth / 2, screenHeight);
                    this.config.rgbPointRect = new AnimConfig2.Region(screenWidth / 2, 0, screenWidth / 2, screenHeight);
                    break;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Size and four-character type of the config box found by parseBoxes.
     */
    public class BoxHeader {
        public int boxSize = 0;
        public String boxType = null;
    }

    /**
     * Returns OK for a parsed or default config, VpacParse's own code when decoding fails, and
     * -10004 for a bad box size or missing rectangles. JSON errors outside the vapc fallback
     * propagate. this.config is assigned first, so after a failure it still holds the partly
     * filled object.
     */
    public final int parseBoxes(final FileContainer fileContainer, final TCEffectPlayerConstant.VideoMode videoMode, int fps) throws IOException, JSONException {
        BoxHeader checkResult = null;
        boolean vapxMode = false;
        AnimConfig2 curConfig = new AnimConfig2();
        this.config = curConfig;

        fileContainer.init();

        byte[] boxHeaderData = new byte[8]; // BigEndian
        int numOfBytesRead = -1;
        boolean findHeader = false;

        long totalFileSize = 0;
        long maxTotalFileSize = 1 * 1024 * 1024;
        while (true) {
            // Each header is a 4-byte big-endian size, which counts the header itself, followed by
            // a 4-byte ASCII type. A short read ends the scan with no box found.
            numOfBytesRead = fileContainer.read(boxHeaderData, 0, boxHeaderData.length);
            if (numOfBytesRead == boxHeaderData.length) {
                if (totalFileSize <= maxTotalFileSize) {
                    // Example: bytes 00 00 01 00 give boxSize 256, so a non-matching box skips 248
                    // more bytes to reach the next header.
                    int boxSize = (((int) boxHeaderData[0] & 0xFF) << 24) | (((int) boxHeaderData[1] & 0xFF) << 16) | (((int) boxHeaderData[2] & 0xFF) << 8) | (((int) boxHeaderData[3] & 0xFF) << 0);
                    String boxName = new String(boxHeaderData, 4, 4, Charset.forName("US-ASCII"));
                    if ("vapc".equals(boxName) || "vapt".equals(boxName)) {
                        checkResult = new BoxHeader();
                        checkResult.boxSize = boxSize;
                        checkResult.boxType = boxName;
                        vapxMode = "vapc".equals(boxName);
                        findHeader = true;
                        break;
                    } else {
                        int skipBoxSize = boxSize - 8;
                        fileContainer.skip(skipBoxSize);
                    }
                    // The counter grows by only 8 per skipped header, so the 1 MiB cap ends the
                    // scan after about 131072 non-matching boxes.
                    totalFileSize += 8;
                    continue;
                } else {
                    break;
                }
            }
            break;
        }


        // With no config box, a default config driven by the caller's video mode and fps is
        // reported as OK; loadConfig decides whether defaults are allowed.
        if (!findHeader) {
            Log.e("TCEffect.Config.Manager", "tep box head not found");
            curConfig.isDefaultConfig = true;
            curConfig.defaultVideoMode = videoMode;
            curConfig.fps = fps;
            return TCEffectPlayerConstant.OK;
        }

        // 读数据

        if (checkResult.boxSize < 8 || checkResult.boxSize - 8 > maxTotalFileSize) {
            // Sizes below 8 cannot hold their own header, and payloads over 1 MiB are refused
            // before the buffer is allocated.
            Log.e("TCEffect.Config.Manager", "tep box size invalid: " + checkResult.boxSize);
            fileContainer.close();
            return -10004;
        }
        // The payload is the box minus its 8-byte header, decoded as UTF-8 text for VpacParse.
        byte[] byteData = new byte[checkResult.boxSize - 8];
        fileContainer.read(byteData, 0, byteData.length);
        fileContainer.close();

        int parseResult = 0;
        JSONObject jsonObject = null;
        String jsonString = new String(byteData, 0, byteData.length, Charset.forName("UTF-8"));

        ParseResult retVal = VpacParse._parse(checkResult.boxType, jsonString);
        Log.i("TCEffect.Config.Manager", "parse tep config retCode=" + retVal.retCode);
        if (retVal.retCode != TCEffectPlayerConstant.OK) {
            return retVal.retCode;
        }

        String content = retVal.getJsonStr();
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            // Only a vapc box falls back to a default config on non-JSON content; a vapt box
            // rethrows, which loadConfig turns into -10004.
            if (!vapxMode) {
                throw e;
            } else {
                Log.e("TCEffect.Config.Manager", "tep box head found[vapc], but content not json : " + content);
                curConfig.isDefaultConfig = true;
                curConfig.defaultVideoMode = videoMode;
                curConfig.fps = fps;
                return TCEffectPlayerConstant.OK;
            }
        }

        curConfig.json = jsonObject;
        boolean hasPointRect = false;
        // w, h, videoW, videoH, aFrame and rgbFrame are required. A missing one throws, the
        // exception is swallowed, fields read so far stay set, and hasPointRect stays false. v
        // defaults to 1; f, fps and isVapx default to 0; orien defaults to ORIEN_DEFAULT.
        try {
            JSONObject infoJson = jsonObject.getJSONObject("info");
            curConfig.version = infoJson.optInt("v", 1);
            curConfig.totalFrames = infoJson.optInt("f", 0);
            curConfig.width = infoJson.getInt("w");
            curConfig.height = infoJson.getInt("h");
            curConfig.videoWidth = infoJson.getInt("videoW");
            curConfig.videoHeight = infoJson.getInt("videoH");
            curConfig.orientation = infoJson.optInt("orien", TCEffectPlayerConstant.ORIEN_DEFAULT);
            curConfig.fps = infoJson.optInt("fps");
            // Only an isVapx value of exactly 1 marks the config as a mix.
            curConfig.isMix = infoJson.optInt("isVapx") == 1;
            JSONArray aFrame = infoJson.getJSONArray("aFrame");
            if (aFrame != null) {
                curConfig.alphaPointRect = new AnimConfig2.Region(aFrame.getInt(0), aFrame.getInt(1), aFrame.getInt(2), aFrame.getInt(3));
                JSONArray rgbFrame = infoJson.getJSONArray("rgbFrame");
                if (rgbFrame != null) {
                    curConfig.rgbPointRect = new AnimConfig2.Region(rgbFrame.getInt(0), rgbFrame.getInt(1), rgbFrame.getInt(2), rgbFrame.getInt(3));
                    hasPointRect = true;
                }
            }
        } catch (Exception e) {
        }

        // A positive caller fps overrides the file's value. Zero or less keeps the file's value,
        // which is 0 when the file has none.
        if (fps > 0) {
            curConfig.fps = fps;
        }

        // Success needs both rectangles; otherwise the result is -10004, even though other fields
        // may already be filled.
        parseResult = hasPointRect ? TCEffectPlayerConstant.OK : -10004;
        return parseResult;
    }

}
