/*
 * ANR event holding process, message, thread-state and stack details; toMap turns these into
 * string parameters under fixed key names.
 */
package com.lanlatix.frame.apm.plugins.uiblock;

import android.text.TextUtils;

import com.lanlatix.frame.apm.core.base.MonitorEvent;

import stack.StackTraceUtil;

import debug.DebugFlags;

import java.util.HashMap;
import java.util.Map;

public class ANRStat extends MonitorEvent {
    // 进程名
    public String process;
    // 短消息
    public String shortMessage;
    // 长消息
    public String longMessage;
    // 是否在后台发生的ANR
    public boolean isBackground;
    // 主线程当前状态
    public String threadState;
    // hash tag
    public String hashTag;
    /**
     * Reported as anr_tag; hashTag goes separately under block_tag.
     */
    public String tag;
    public StackTraceElement[] stackTraceElements;
    public String trace;
    public long traceTime;

    @Override
    public String getTitle() {
        return "ANR";
    }

    public Map<String, String> toMap() {
        // HashMap allows null values, so unset fields are put as null rather than skipped.
        Map<String, String> params = new HashMap<>();
        params.put("process_name", process);
        params.put("anr_short_msg", shortMessage);

        params.put("anr_long_msg", longMessage);
        // Sent as the text "true" or "false".
        params.put("is_bg", String.valueOf(isBackground));
        params.put("anr_tag", tag);
        params.put("thread_state", threadState);

        params.put("anr_stack", StackTraceUtil.format(stackTraceElements));
        params.put("anr_trace", trace);
        params.put("anr_trace_cost", String.valueOf(traceTime));

        // A null or empty hashTag falls back to the tag BlockStat derives from the stack, so ANR
        // and block reports share one tagging scheme.
        params.put("block_tag", TextUtils.isEmpty(hashTag) ? BlockStat.getHashTag(stackTraceElements) : hashTag );
        if (DebugFlags.isEnabled()) {
            DebugFlags.getInstance();
        }
        return params;
    }
}
