/*
 * Translates player data between the native core's structures and the public API's structures, in
 * both directions, with one static converter per pair of types and no shared mutable state.
 * Native-to-API converters pass enum-like ints through TPNativeKeyMap tables via toTPIntValue and
 * turn microsecond timestamps into milliseconds. API-to-native converters use toNativeIntValue and
 * the native builders, and turn milliseconds back into microseconds. Bit-flag sets are translated
 * by walking a table's to-native entries and OR-ing the native bits of every entry whose key
 * overlaps the input. Every converter returns a new object, and most of them return null when
 * given null.
 */
package com.tencent.thumbplayer.adapter.convert;

import com.tencent.thumbplayer.adapter.strategy.utils.TPNativeKeyMap;
import com.tencent.thumbplayer.adapter.strategy.utils.TPNativeKeyMapUtil;
import com.tencent.thumbplayer.api.TPAudioAttributes;
import com.tencent.thumbplayer.api.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.TPDashFormat;
import com.tencent.thumbplayer.api.TPDrmInfo;
import com.tencent.thumbplayer.api.TPJitterBufferConfig;
import com.tencent.thumbplayer.api.TPPlayerDetailInfo;
import com.tencent.thumbplayer.api.TPPlayerMsg;
import com.tencent.thumbplayer.api.TPPostProcessFrameBuffer;
import com.tencent.thumbplayer.api.TPRemoteSdpInfo;
import com.tencent.thumbplayer.api.TPSubtitleFrameBuffer;
import com.tencent.thumbplayer.api.TPSubtitleRenderModel;
import com.tencent.thumbplayer.api.TPSurfaceDolbyVisionInfo;
import com.tencent.thumbplayer.api.TPSurfaceRenderInfo;
import com.tencent.thumbplayer.api.TPVideoFrameBuffer;
import com.tencent.thumbplayer.api.TPVideoPacketBuffer;
import com.tencent.thumbplayer.core.common.TPAudioFrame;
import com.tencent.thumbplayer.core.common.TPDetailInfo;
import com.tencent.thumbplayer.core.common.TPMediaTrackDashFormat;
import com.tencent.thumbplayer.core.common.TPNativeAudioAttributes;
import com.tencent.thumbplayer.core.common.TPPostProcessFrame;
import com.tencent.thumbplayer.core.common.TPSubtitleFrame;
import com.tencent.thumbplayer.core.common.TPVideoFrame;
import com.tencent.thumbplayer.core.common.TPVideoPacket;
import com.tencent.thumbplayer.core.demuxer.TPNativeJitterBufferConfig;
import com.tencent.thumbplayer.core.demuxer.TPNativeRemoteSdpInfo;
import com.tencent.thumbplayer.core.player.ITPNativePlayerMessageCallback;
import com.tencent.thumbplayer.core.player.TPGeneralPlayFlowParams;
import com.tencent.thumbplayer.core.player.TPNativePlayerSurfaceDolbyVisionInfo;
import com.tencent.thumbplayer.core.player.TPNativePlayerSurfaceRenderInfo;
import com.tencent.thumbplayer.core.subtitle.TPNativeSubtitleRenderParams;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class TPApiConverter {
    private static String TAG = "TPThumbPlayerUtils";

    /**
     * Holds a pair of ints where -1 marks a missing value; the no-argument constructor produces a
     * pair that is unset in both slots.
     */
    public static final class IntPair {
        public IntPair() {
            first = -1;
            second = -1;
        }

        /**
         * A pair counts as unset when either slot is -1, so (5, -1) is unset even though its first
         * value is present.
         */
        public final boolean isUnset() {
            return first == -1 || second == -1;
        }

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }

        final int first;
        final int second;
    }

    /**
     * Translates API subtitle-render flag bits into native bits using the MapSubtitleRenderParams
     * table, where each key is an API flag and each value is its native flag. An input bit that no
     * key covers is dropped, and a key counts as present if it shares any bit with the input. For
     * example, a table of 1→8 and 4→32 turns input 5 into 40 and input 2 into 0.
     */
    private static long mapSubtitleRenderFlags(long value) {
        long javaVal = 0;

        Iterator iterator = TPNativeKeyMapUtil.getEntrySetOfToNativeMap(TPNativeKeyMap.MapSubtitleRenderParams.class).iterator();
        while (iterator.hasNext()) {
            Map.Entry kv = (Map.Entry) iterator.next();
            long current = ((Number) kv.getKey()).longValue();

            // The test is "shares a bit" rather than equality, so a key made of several bits
            // matches when any one of them is set.
            if ((value & current) > 0) {
                javaVal |= ((Number) kv.getValue()).longValue();
            }
        }

        return javaVal;
    }

    /**
     * Builds a public audio buffer from a native frame. The sample data is shared by reference
     * rather than copied, and the sample format goes through the audio-sample-format table.
     */
    public static TPAudioFrameBuffer toAudioFrameBuffer(TPAudioFrame fr) {
        if (fr == null) {
            return null;
        }

        TPAudioFrameBuffer buffer = new TPAudioFrameBuffer();
        buffer.format = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapAudioSampleFormat.class, fr.format);
        buffer.data = fr.data;
        // The native linesize becomes the buffer's size.
        buffer.size = fr.linesize;
        buffer.sampleRate = fr.sampleRate;
        buffer.channelLayout = fr.channelLayout;
        // Converts the native microsecond timestamp to milliseconds.
        buffer.ptsMs = fr.ptsUs / 1000;

        buffer.nbSamples = fr.nbSamples;
        buffer.channels=fr.channels;
        return buffer;
    }

    /**
     * Copies a DASH track description field by field with no value translation; a null input gives
     * null.
     */
    public static TPDashFormat toDashFormat(TPMediaTrackDashFormat nativeDashFormat) {
        if (nativeDashFormat == null) {
            return null;
        }
        TPDashFormat tpDashFormat = new TPDashFormat();
        tpDashFormat.representationId = nativeDashFormat.representationId;
        tpDashFormat.codecs = nativeDashFormat.codecs;
        tpDashFormat.mimeType = nativeDashFormat.mimeType;
        tpDashFormat.language = nativeDashFormat.language;
        tpDashFormat.label = nativeDashFormat.label;
        tpDashFormat.width = nativeDashFormat.width;
        tpDashFormat.height = nativeDashFormat.height;
        tpDashFormat.bandwidth = nativeDashFormat.bandwidth;
        tpDashFormat.audioChannels = nativeDashFormat.audioChannels;
        tpDashFormat.audioSamplingRate = nativeDashFormat.audioSamplingRate;
        tpDashFormat.frameRate = nativeDashFormat.frameRate;
        return tpDashFormat;
    }

    /**
     * Copies DRM session parameters and every prepare, session, provisioning and key-request
     * timestamp into a public TPDrmInfo. This converter has no null guard, so the caller must pass
     * a non-null parameter object. Only the DRM type goes through a table (MapReportDrmType);
     * every timestamp is copied unchanged.
     */
    public static TPDrmInfo toDrmInfo(TPGeneralPlayFlowParams.TPPlayerDrmParams playerDrmParams) {
        TPDrmInfo drmInfo = new TPDrmInfo();
        drmInfo.drmSecureLevel = playerDrmParams.mSecureLevel;
        drmInfo.drmSupportSecureDecoder = playerDrmParams.mSupportSecureDecoder;
        drmInfo.drmSupportSecureDecrypt = playerDrmParams.mSupportSecureDecrypt;
        drmInfo.drmComponentName = playerDrmParams.mComponentName;
        drmInfo.drmType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapReportDrmType.class, playerDrmParams.mDrmType);
        drmInfo.drmPrepareStartTimeMs = playerDrmParams.mPrepareSTimeMs;
        drmInfo.drmPrepareEndTimeMs = playerDrmParams.mPrepareETimeMs;
        drmInfo.drmOpenSessionStartTimeMs = playerDrmParams.mOpenSessionSTimeMs;
        drmInfo.drmOpenSessionEndTimeMs = playerDrmParams.mOpenSessionETimeMs;
        drmInfo.drmGetProvisionReqStartTimeMs = playerDrmParams.mGetProvisionReqSTimeMs;
        drmInfo.drmGetProvisionReqEndTimeMs = playerDrmParams.mGetProvisionReqETimeMs;
        drmInfo.drmSendProvisionReqTimeMs = playerDrmParams.mSendProvisionReqTimeMs;
        drmInfo.drmRecvProvisionRespTimeMs = playerDrmParams.mRecvProvisionRespTimeMs;
        drmInfo.drmProvideProvisionRespStartTimeMs = playerDrmParams.mProvideProvisionRespSTimeMs;
        drmInfo.drmProvideProvisionRespEndTimeMs = playerDrmParams.mProvideProvisionRespETimeMs;
        drmInfo.drmGetKeyReqStartTimeMs = playerDrmParams.mGetKeyReqSTimeMs;
        drmInfo.drmGetKeyReqEndTimeMs = playerDrmParams.mGetKeyReqETimeMs;
        drmInfo.drmSendKeyReqTimeMs = playerDrmParams.mSendKeyReqTimeMs;
        drmInfo.drmRecvKeyRespTimeMs = playerDrmParams.mRecvKeyRespTimeMs;
        drmInfo.drmProvideKeyRespStartTimeMs = playerDrmParams.mProvideKeyRespSTimeMs;
        drmInfo.drmProvideKeyRespEndTimeMs = playerDrmParams.mProvideKeyRespETimeMs;
        return drmInfo;
    }

    /**
     * Turns a native detail event into the public type, translating its type through
     * MapDetailInfoType.
     */
    public static TPPlayerDetailInfo toPlayerDetailInfo(TPDetailInfo nativeInfo) {
        if (nativeInfo == null) {
            return null;
        }
        int type = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapDetailInfoType.class, nativeInfo.type);
        // Long division truncates, so 1_700_000_000_123_999 µs becomes 1_700_000_000_123 ms and
        // the sub-millisecond part is lost.
        long timeSince1970 = nativeInfo.timeSince1970Us / 1000;
        return new TPPlayerDetailInfo(type, timeSince1970);
    }

    /**
     * Maps the native codec message's media type and info type onto the public constants by
     * explicit switches rather than a table. Any native value outside the listed cases becomes the
     * matching UNKNOWN constant, and the message text is copied as is.
     */
    public static TPPlayerMsg.TPMediaCodecInfo toMediaCodecInfo(ITPNativePlayerMessageCallback.MediaCodecInfo nativeCodecInfo) {
        if (nativeCodecInfo == null) {
            return null;
        }
        TPPlayerMsg.TPMediaCodecInfo codecInfo = new TPPlayerMsg.TPMediaCodecInfo();
        // native media type: 0 = video, 1 = audio
        switch (nativeCodecInfo.mediaType) {
            case 0:
                codecInfo.mediaType = TPPlayerMsg.TPMediaCodecInfo.TP_DEC_MEDIA_TYPE_VIDEO;
                break;
            case 1:
                codecInfo.mediaType = TPPlayerMsg.TPMediaCodecInfo.TP_DEC_MEDIA_TYPE_AUDIO;
                break;
            default:
                codecInfo.mediaType = TPPlayerMsg.TPMediaCodecInfo.TP_DEC_MEDIA_TYPE_UNKNOWN;
                break;
        }

        // native info type: 0 = codec ready, 1 = codec exception
        switch (nativeCodecInfo.infoType) {
            case 1:
                codecInfo.infoType = TPPlayerMsg.TPMediaCodecInfo.TP_INFO_MEDIA_CODEC_EXCEPTION;
                break;
            case 0:
                codecInfo.infoType = TPPlayerMsg.TPMediaCodecInfo.TP_INFO_MEDIA_CODEC_READY;
                break;
            default:
                codecInfo.infoType = TPPlayerMsg.TPMediaCodecInfo.TP_INFO_UNKNOWN;
                break;
        }
        // The message text is carried over unchanged, whatever the info type.
        codecInfo.msg = nativeCodecInfo.msg;

        return codecInfo;
    }

    /**
     * Copies native DRM capability info; the DRM type uses MapDrmType, which is not the reporting
     * table that toDrmInfo uses.
     */
    public static TPPlayerMsg.TPMediaDrmInfo toMediaDrmInfo(ITPNativePlayerMessageCallback.MediaDrmInfo nativeDrmInfo) {
        if (nativeDrmInfo == null) return null;

        TPPlayerMsg.TPMediaDrmInfo tpMediaDrmInfo = new TPPlayerMsg.TPMediaDrmInfo();
        tpMediaDrmInfo.supportSecureDecoder = nativeDrmInfo.supportSecureDecoder;
        tpMediaDrmInfo.supportSecureDecrypt = nativeDrmInfo.supportSecureDecrypt;
        tpMediaDrmInfo.componentName = nativeDrmInfo.componentName;
        tpMediaDrmInfo.drmType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapDrmType.class, nativeDrmInfo.drmType);
        return tpMediaDrmInfo;
    }

    /**
     * Copies the crop rectangle and frame size unchanged; a null input gives null.
     */
    public static TPPlayerMsg.TPVideoCropInfo toVideoCropInfo(ITPNativePlayerMessageCallback.VideoCropInfo nativeVideoCropInfo) {
        if (nativeVideoCropInfo == null) return null;

        TPPlayerMsg.TPVideoCropInfo videoCropInfo = new TPPlayerMsg.TPVideoCropInfo();
        videoCropInfo.width = nativeVideoCropInfo.width;
        videoCropInfo.height = nativeVideoCropInfo.height;
        videoCropInfo.cropLeft = nativeVideoCropInfo.cropLeft;
        videoCropInfo.cropRight = nativeVideoCropInfo.cropRight;
        videoCropInfo.cropTop = nativeVideoCropInfo.cropTop;
        videoCropInfo.cropBottom = nativeVideoCropInfo.cropBottom;
        return videoCropInfo;
    }

    /**
     * Builds public SEI info. The codec type is translated first, because choosing the SEI-type
     * table depends on the translated value.
     */
    public static TPPlayerMsg.TPVideoSeiInfo toVideoSeiInfo(ITPNativePlayerMessageCallback.VideoSeiInfo nativeVideoSeiInfo) {
        if (nativeVideoSeiInfo == null) return null;

        TPPlayerMsg.TPVideoSeiInfo videoSeiInfo = new TPPlayerMsg.TPVideoSeiInfo();
        videoSeiInfo.videoCodecType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapCodecType.class, nativeVideoSeiInfo.videoCodecType);

        // A special SEI type is passed through in its native numbering without translation.
        if (nativeVideoSeiInfo.isSpecialType) {
            videoSeiInfo.videoSeiType = nativeVideoSeiInfo.videoSeiType;
        } else {
            // 26 = H.264, 172 = HEVC
            if (videoSeiInfo.videoCodecType == 26) {
                videoSeiInfo.videoSeiType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapVideoH264SeiType.class, nativeVideoSeiInfo.videoSeiType);
            } else if (videoSeiInfo.videoCodecType == 172) {
                videoSeiInfo.videoSeiType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapVideoHevcSeiType.class, nativeVideoSeiInfo.videoSeiType);
            }
        }

        videoSeiInfo.seiDataSize = nativeVideoSeiInfo.dataSize;
        // Unlike the frame converters, the SEI payload is copied, truncated or zero-padded to
        // dataSize by Arrays.copyOf. The native data must be non-null and dataSize non-negative,
        // or copyOf throws.
        videoSeiInfo.seiData = Arrays.copyOf(nativeVideoSeiInfo.data, videoSeiInfo.seiDataSize);

        return videoSeiInfo;
    }

    /**
     * Builds a public post-processing frame from a native one; it carries both audio and video
     * fields, and toPostProcessFrame performs the reverse conversion.
     */
    public static TPPostProcessFrameBuffer toPostProcessFrameBuffer(TPPostProcessFrame frFormat) {
        if (frFormat == null) {
            return null;
        }

        TPPostProcessFrameBuffer frameBuffer = new TPPostProcessFrameBuffer();
        frameBuffer.mediaType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapMediaType.class, frFormat.mediaType);
        // media type: 0 = video, 1 = audio
        if (frameBuffer.mediaType == 0) {
            frameBuffer.format = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapPixelFormat.class, frFormat.format);
        } else if (frameBuffer.mediaType == 1) {
            frameBuffer.format = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapAudioSampleFormat.class, frFormat.format);
        }
        // The sample or pixel data is shared by reference, so changes made through the buffer are
        // visible to the native frame.
        frameBuffer.data = frFormat.data;
        frameBuffer.size = frFormat.linesize;
        frameBuffer.sampleRate = frFormat.sampleRate;
        frameBuffer.channelLayout = frFormat.channelLayout;
        frameBuffer.ptsMs = frFormat.ptsUs / 1000;
        frameBuffer.nbSamples = frFormat.nbSamples;
        frameBuffer.channels = frFormat.channels;
        frameBuffer.width = frFormat.width;
        frameBuffer.height = frFormat.height;
        frameBuffer.sampleAspectRatioNum = frFormat.sampleAspectRatioNum;
        frameBuffer.sampleAspectRatioDen = frFormat.sampleAspectRatioDen;
        frameBuffer.rotation = frFormat.rotation;
        frameBuffer.perfData = frFormat.perfData;
        return frameBuffer;
    }

    /**
     * Builds a public subtitle buffer from a native subtitle frame. The destination size is set
     * equal to the source size, so no scaling is implied.
     */
    public static TPSubtitleFrameBuffer toSubtitleFrameBuffer(TPSubtitleFrame in_fr) {
        if (in_fr == null) {
            return null;
        }

        TPSubtitleFrameBuffer fr = new TPSubtitleFrameBuffer();
        fr.data = in_fr.data;
        fr.lineSize = in_fr.linesize;
        fr.format = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapSubtitleFormat.class, in_fr.format);
        fr.srcHeight = in_fr.height;
        fr.srcWidth = in_fr.width;
        fr.dstHeight = in_fr.height;
        fr.dstWidth = in_fr.width;
        fr.rotation = in_fr.rotation;
        fr.ptsMs = in_fr.ptsUs / 1000;

        return fr;
    }

    /**
     * Copies the display size and, when present, the crop rectangle; a native frame without crop
     * info yields a null videoCropInfo rather than an empty one.
     */
    public static TPSurfaceRenderInfo toSurfaceRenderInfo(TPNativePlayerSurfaceRenderInfo nativeInfo) {
        if (nativeInfo == null) {
            return null;
        }

        TPSurfaceRenderInfo info = new TPSurfaceRenderInfo();
        info.displayWidth = nativeInfo.displayWidth;
        info.displayHeight = nativeInfo.displayHeight;

        TPSurfaceRenderInfo.TPVideoCropInfo cropInfo = null;
        TPNativePlayerSurfaceRenderInfo.TPVideoCropInfo nativeCropInfo = nativeInfo.videoCropInfo;
        if (nativeCropInfo != null) {
            cropInfo = new TPSurfaceRenderInfo.TPVideoCropInfo();
            cropInfo.cropLeft = nativeCropInfo.cropLeft;
            cropInfo.cropRight = nativeCropInfo.cropRight;
            cropInfo.cropTop = nativeCropInfo.cropTop;
            cropInfo.cropBottom = nativeCropInfo.cropBottom;
            cropInfo.width = nativeCropInfo.width;
            cropInfo.height = nativeCropInfo.height;
        }

        info.videoCropInfo = cropInfo;

        return info;
    }

    /**
     * Builds a public video buffer from a native frame. This converter has no null guard, so the
     * caller must pass a non-null frame. The destination width is adjusted for non-square pixels,
     * while the destination height always equals the source height.
     */
    public static TPVideoFrameBuffer toVideoFrameBuffer(TPVideoFrame in_fr) {

        TPVideoFrameBuffer fr = new TPVideoFrameBuffer();
        fr.data = in_fr.data;
        fr.lineSize = in_fr.linesize;
        fr.format = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapPixelFormat.class, in_fr.format);
        fr.srcHeight = in_fr.height;
        fr.srcWidth = in_fr.width;
        fr.dstHeight = fr.srcHeight;
        fr.dstWidth = fr.srcWidth;

        // The aspect correction applies only when both parts of the sample aspect ratio are
        // positive; a zero or negative part, such as an unset 0/0, leaves dstWidth equal to
        // srcWidth. For example, 1440 pixels at 4/3 gives round(1.3333 × 1440) = 1920.
        if (in_fr.sampleAspectRatioDen > 0 && in_fr.sampleAspectRatioNum > 0) {
            fr.dstWidth = Math.round(in_fr.sampleAspectRatioNum / (float) in_fr.sampleAspectRatioDen * fr.srcWidth);
        }
        fr.rotation = in_fr.rotation;
        fr.ptsMs = in_fr.ptsUs / 1000;

        return fr;
    }

    /**
     * Builds a public packet buffer from a native video packet, sharing its data by reference.
     * Both the presentation and decode timestamps are converted from microseconds to milliseconds.
     */
    public static TPVideoPacketBuffer toVideoPacketBuffer(TPVideoPacket packet) {
        if (packet == null) {
            return null;
        }

        TPVideoPacketBuffer packetBuffer = new TPVideoPacketBuffer();
        packetBuffer.mData = packet.mData;
        packetBuffer.mSize = packet.mSize;
        packetBuffer.mPtsMs = packet.mPtsUs / 1000;
        packetBuffer.mDtsMs = packet.mDtsUs / 1000;

        // Dolby Vision info is optional. It is copied into a new public object only when the
        // packet carries it, and otherwise stays null.
        TPSurfaceDolbyVisionInfo surfaceDolbyVisionInfo = null;
        TPNativePlayerSurfaceDolbyVisionInfo nativeInfo = packet.mDolbyVisionInfo;
        if (nativeInfo != null) {
            surfaceDolbyVisionInfo = new TPSurfaceDolbyVisionInfo();
            surfaceDolbyVisionInfo.mProfile = nativeInfo.mProfile;
            surfaceDolbyVisionInfo.mLevel = nativeInfo.mLevel;
            surfaceDolbyVisionInfo.mBlSignalCompatibilityId = nativeInfo.mBlSignalCompatibilityId;
        }

        packetBuffer.mDolbyVisionInfo = surfaceDolbyVisionInfo;

        return packetBuffer;
    }

    /**
     * Builds native audio attributes from the public ones. Usage and content type go through the
     * reverse (to-native) tables, and flags are filtered bit by bit before the builder assembles
     * the result.
     */
    public static TPNativeAudioAttributes toNativeAudioAttributes(TPAudioAttributes tpAudioAttributes) {
        if (tpAudioAttributes == null) {
            return null;
        }

        int usage = TPNativeKeyMapUtil.toNativeIntValue(TPNativeKeyMap.MapTPAudioAttributeUsage.class, tpAudioAttributes.getUsage());
        int contentType = TPNativeKeyMapUtil.toNativeIntValue(TPNativeKeyMap.MapTPAudioAttributeContentType.class, tpAudioAttributes.getContentType());
        // the flag bits 0x1, 0x10 and 0x100 are passed through unchanged
        int flags = 0;
        if ((tpAudioAttributes.getFlags() & 0x1) != 0) {
            flags |= 0x1;
        }
        if ((tpAudioAttributes.getFlags() & 0x10) != 0) {
            flags |= 0x10;
        }
        if ((tpAudioAttributes.getFlags() & 0x100) != 0) {
            flags |= 0x100;
        }

        return new TPNativeAudioAttributes.Builder()
                .setUsage(usage)
                .setContentType(contentType)
                .setFlags(flags)
                .build();
    }

    /**
     * Reverses toPostProcessFrameBuffer, translating the media type and format with the to-native
     * tables. Converting a buffer and then converting it back reproduces the timestamp only at
     * millisecond precision.
     */
    public static TPPostProcessFrame toPostProcessFrame(TPPostProcessFrameBuffer frameBuffer) {
        if (frameBuffer == null) {
            return null;
        }
        TPPostProcessFrame ppFrame = new TPPostProcessFrame();
        ppFrame.mediaType = TPNativeKeyMapUtil.toNativeIntValue(TPNativeKeyMap.MapMediaType.class, frameBuffer.mediaType);
        // native media type: 0 = video, 1 = audio
        if (ppFrame.mediaType == 0) {
            ppFrame.format = TPNativeKeyMapUtil.toNativeIntValue(TPNativeKeyMap.MapPixelFormat.class, frameBuffer.format);
        } else if (ppFrame.mediaType == 1) {
            ppFrame.format = TPNativeKeyMapUtil.toNativeIntValue(TPNativeKeyMap.MapAudioSampleFormat.class, frameBuffer.format);
        }
        ppFrame.data = frameBuffer.data;
        ppFrame.linesize = frameBuffer.size;
        ppFrame.sampleRate = frameBuffer.sampleRate;
        ppFrame.channelLayout = frameBuffer.channelLayout;
        // Converts the millisecond timestamp back to microseconds by multiplying by 1000.
        ppFrame.ptsUs = frameBuffer.ptsMs * 1000;
        ppFrame.nbSamples = frameBuffer.nbSamples;
        ppFrame.channels = frameBuffer.channels;
        ppFrame.width = frameBuffer.width;
        ppFrame.height = frameBuffer.height;
        ppFrame.sampleAspectRatioNum = frameBuffer.sampleAspectRatioNum;
        ppFrame.sampleAspectRatioDen = frameBuffer.sampleAspectRatioDen;
        ppFrame.rotation = frameBuffer.rotation;
        ppFrame.perfData = frameBuffer.perfData;
        return ppFrame;
    }

    /**
     * Passes each jitter-buffer threshold unchanged into the native builder; a null config gives
     * null.
     */
    public static TPNativeJitterBufferConfig toNativeJitterBufferConfig(TPJitterBufferConfig config) {
        if (config == null) {
            return null;
        }
        return new TPNativeJitterBufferConfig.Builder()
                .setMinDecreaseDurationMs(config.getMinDecreaseDurationMs())
                .setMaxIncreaseDurationMs(config.getMaxIncreaseDurationMs())
                .setPerIncreaseDurationMs(config.getPerIncreaseDurationMs())
                .setPerDecreaseDurationMs(config.getPerDecreaseDurationMs())
                .setAdjustIntervalThresholdMs(config.getAdjustIntervalThresholdMs())
                .setFrozenThresholdMs(config.getFrozenThresholdMs())
                .build();
    }

    /**
     * Copies the SDP negotiation result and its text into the native structure; a null input gives
     * null.
     */
    public static TPNativeRemoteSdpInfo toNativeRemoteSdpInfo(TPRemoteSdpInfo sdpInfo) {
        if (sdpInfo == null) {
            return null;
        }
        TPNativeRemoteSdpInfo nativeRemoteSdpInfo = new TPNativeRemoteSdpInfo();
        nativeRemoteSdpInfo.isSuccess = sdpInfo.isSuccess;
        nativeRemoteSdpInfo.remoteSdp = sdpInfo.remoteSdp;
        return nativeRemoteSdpInfo;
    }

    /**
     * Builds native subtitle render parameters. Canvas size, font and margin values are copied
     * directly, while the two flag sets and the font style are translated bit by bit.
     */
    public static TPNativeSubtitleRenderParams toNativeSubtitleRenderParams(TPSubtitleRenderModel tpSubtitleRenderModel) {

        if (tpSubtitleRenderModel == null) {
            return null;
        }

        TPNativeSubtitleRenderParams renderParams = new TPNativeSubtitleRenderParams();
        renderParams.canvasWidth = tpSubtitleRenderModel.canvasWidth;
        renderParams.canvasHeight = tpSubtitleRenderModel.canvasHeight;
        // The plain flags and the priority flags use the same MapSubtitleRenderParams translation.
        renderParams.paramFlags = mapSubtitleRenderFlags(tpSubtitleRenderModel.paramFlags);
        renderParams.paramPriorityFlags = mapSubtitleRenderFlags(tpSubtitleRenderModel.paramPriorityFlags);
        renderParams.familyName = tpSubtitleRenderModel.familyName;
        renderParams.fontSize = tpSubtitleRenderModel.fontSize;
        renderParams.fontColor = tpSubtitleRenderModel.fontColor;

        // This loop repeats mapSubtitleRenderFlags on the font-style table, but with int keys and
        // values. Each key is widened back to long for the test against the long style flags, so
        // any style bit above bit 31 can never match.
        int nativeFontStyle = 0;
        long value = tpSubtitleRenderModel.fontStyleFlags;

        Iterator iterator = TPNativeKeyMapUtil.getEntrySetOfToNativeMap(TPNativeKeyMap.MapSubtitleFontStyle.class).iterator();
        while (iterator.hasNext()) {
            Map.Entry kv = (Map.Entry) iterator.next();
            int current = ((Number) kv.getKey()).intValue();

            // An overlap of any bit selects the entry, so for example a bold key and an italic key
            // both match an input that has both bits set, and their native bits are OR-ed
            // together.
            if ((value & current) > 0) {
                nativeFontStyle |= ((Number) kv.getValue()).intValue();
            }
        }
        // The result is an int; style bits that no table key covers are dropped.
        renderParams.fontStyleFlags = nativeFontStyle;
        renderParams.outlineWidth = tpSubtitleRenderModel.outlineWidth;
        renderParams.outlineColor = tpSubtitleRenderModel.outlineColor;
        renderParams.lineSpace = tpSubtitleRenderModel.lineSpace;
        renderParams.startMargin = tpSubtitleRenderModel.startMargin;
        renderParams.endMargin = tpSubtitleRenderModel.endMargin;
        renderParams.verticalMargin = tpSubtitleRenderModel.verticalMargin;
        renderParams.fontScale = tpSubtitleRenderModel.fontScale;

        return renderParams;
    }

}
