/*
 * Defines the public constants of the effect player API: orientation values, event parameter keys,
 * codes reported during playback, and enums for video layout and scaling. The fields are static
 * and need no instance.
 */
package com.tencent.tcmediax.tceffectplayer.api;

public class TCEffectPlayerConstant {
    public static String TAG = "TCEffectPlayer";

    // 调用成功
    public static int OK = 0;

    // 常用参数
    public static final String TAG_TPEG = "com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.TAG_TPEG";

    // 方向
    public static int ORIEN_DEFAULT = 0;     // 默认方向
    /**
     * Orientation codes run from 0 to 2, with 0 as the default.
     */
    public static int ORIEN_PORTRAIT = 1;    // 竖向
    public static int ORIEN_LANDSCAPE = 2;   // 横向


    // 事件参数键
    public static final String EVT_PARAM1  = "EVT_PARAM1";
    public static final String EVT_PARAM2  = "EVT_PARAM2";


    // - 常用回调信息 -
    // 配置信息加载
    public static final int REPORT_INFO_ON_VIDEO_CONFIG_READY = 200001;     // 视频配置信息加载完成
    // 显示界面
    public static final int REPORT_INFO_ON_NEED_SURFACE = 200002;   // 通知surface信息
    public static final int REPORT_INFO_ON_VIDEO_SIZE_CHANGE = 200003;      // 视频宽高变化
    public static final int REPORT_ANIM_INFO = 200004;      // 动画信息
    // 播放启动
    public static final int REPORT_INFO_ON_PLAY_EVT_RCV_FIRST_I_FRAME = 2003;  // 首帧已渲染
    // 播放结束
    public static final int REPORT_INFO_ON_PLAY_EVT_PLAY_END = 2006;     // 播放结束
    /**
     * 6001 reports the end of one pass, while 2006 reports the end of the whole playback.
     */
    public static final int REPORT_INFO_ON_PLAY_EVT_LOOP_ONCE_COMPLETE = 6001;    // 一次播放结束
    // 宽高变化
    public static final int REPORT_INFO_ON_PLAY_EVT_CHANGE_RESOLUTION = 2009;    // 视频分辨率改变

    // 出错信息
    // 兜底错误
    public static final int REPORT_ERROR_TYPE_UNKNOWN_ERROR = -20000;        // 未知错误
    // 线程内部错误
    public static final int REPORT_ERROR_TYPE_EXTRACTOR_EXC = -10001;       // 解析线程错误
    public static final int REPORT_ERROR_TYPE_DECODE_EXC = -10002;          // 解码线程错误
    public static final int REPORT_ERROR_TYPE_CREATE_THREAD = -10003;       // 创建线程失败
    // 视频数据错误
    public static final int REPORT_ERROR_TYPE_PARSE_CONFIG = -10004;        // 解析配置错误
    public static final int REPORT_ERROR_TYPE_CONFIG_PLUGIN_MIX = -10005;   // 解析配置内混合参数错误
    public static final int REPORT_ERROR_TYPE_FILE_ERROR = -10006;          // 文件错误
    // 环境错误
    public static final int REPORT_ERROR_TYPE_HEVC_NOT_SUPPORT = -10007;    // 不支持hevc解码
    public static final int REPORT_ERROR_TYPE_INVALID_PARAM = -10008;       // 输入数据错误
    public static final int REPORT_ERROR_TYPE_INVALID_LICENSE = -10009;     // License校验失败
    // AdvanceMediaPlayer相关错误
    public static final int REPORT_ERROR_TYPE_ADVANCE_MEDIA_PLAYER = -10010;   // AdvanceMediaPlayer错误
    public static final int REPORT_ERROR_TYPE_MC_DECODER = -10011;             // MC解码器错误
    // 环境
    public static final int REPORT_ERROR_TYPE_LACK_DEPENDENT = -10012;    // 缺失依赖库


    // 视频模式
    public enum VideoMode {
        /**
         * This is the value type taken by TCEffectPlayer.setVideoMode, which records it in the
         * player state and forwards it to any current implementation.
         */
        VIDEO_MODE_NONE,

        VIDEO_MODE_SPLIT_HORIZONTAL,

        VIDEO_MODE_SPLIT_VERTICAL,

        VIDEO_MODE_SPLIT_HORIZONTAL_REVERSE,

        VIDEO_MODE_SPLIT_VERTICAL_REVERSE
    }

    // 缩放类型
    public enum ScaleType {
        FIT_XY,
        FIT_CENTER,
        CENTER_CROP
    }

}
