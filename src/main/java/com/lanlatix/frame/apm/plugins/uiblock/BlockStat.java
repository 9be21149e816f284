/*
 * Main-thread block event with pooled instances: obtain reuses a released instance or builds a new
 * one, and recycle clears the stack and text fields before returning it to the pool. shouldIgnore
 * derives and caches a hash tag from the stack. toMap reports the block as string parameters.
 */
package com.lanlatix.frame.apm.plugins.uiblock;

import android.text.TextUtils;

import androidx.core.util.Pools;

import com.lanlatix.frame.apm.core.base.MonitorEvent;
import com.lanlatix.frame.util.AppUtil;

import stack.StackTraceUtil;

import debug.DebugFlags;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>BlockStat</h1>
 * <h2>主线程卡顿事件</h2>
 */

public class BlockStat extends MonitorEvent {

    /**
     * Holds at most 16 released instances and is synchronized, so obtain and recycle may run on
     * different threads.
     */
    private static Pools.Pool<BlockStat> POOLS = new Pools.SynchronizedPool<BlockStat>(16);

    public static String getHashTag(StackTraceElement[] stackTraceElements) {
        return StackTraceUtil.getHashTag(stackTraceElements);
    }

    public static BlockStat obtain() {
        BlockStat blockStat = POOLS.acquire();
        // A reused instance keeps its old timestamp, isANR, threadState, times, blockDumpTAG and
        // memInfo, so callers must set every field they report.
        if (blockStat == null) {
            blockStat = new BlockStat();
        }
        return blockStat;
    }

    // 当前是否是ANR
    public boolean isANR = false;
    // 主线程当前状态
    public String threadState;
    // hash tag
    public String hashTag;
    public StackTraceElement[] stackTraceElements;
    // 页面
    public String activity;
    public String trace;
    public long traceTime;
    public int blockDumpTAG = 0;
    // 记录发生的时间
    public long recordTime;
    // 卡顿耗时
    public long blockTime;
    public String memInfo = "";

    public boolean isBlockedByMMKV() {
        // Only the top frame is checked, by exact class name, so a non-null stack must have at
        // least one element.
        if (stackTraceElements != null && stackTraceElements[0].getClassName() != null) {
            return stackTraceElements[0].getClassName().equals("MMKV");
        }
        return false;
    }

    public boolean isBlockedInNativeMethod() {
        return stackTraceElements != null ? stackTraceElements[0].isNativeMethod() : false;
    }

    public String getStackTrace( ) {
        return StackTraceUtil.format(stackTraceElements);
    }

    @Override
    public String getTitle() {
        return "UIBlock";
    }

    public void recycle() {
        stackTraceElements = null;
        activity = "";
        hashTag = "";
        trace = "";
        // The pool rejects an instance already inside it, so recycle each obtained instance once.
        POOLS.release(this);
    }

    public boolean shouldIgnore() {
        String tag = hashTag;
        if (TextUtils.isEmpty(tag)) {
            tag = getHashTag(stackTraceElements);
            // Caching the derived tag lets toMap reuse it.
            hashTag = tag;
        }
        // Blocks whose tag is empty or names the looper idle wait or vsync scheduling are skipped.
        if (TextUtils.isEmpty(tag) || tag.contains("nativePollOnce") || tag.contains("nativeScheduleVsync")) {
            return true;
        }
        return false;
    }

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        params.put("time_cost", String.valueOf(blockTime));
        params.put("thread_state", threadState);
        params.put("anr_tag", String.valueOf(isANR));
        params.put("block_stack", StackTraceUtil.format(stackTraceElements));
        params.put("block_tag", TextUtils.isEmpty(hashTag) ? getHashTag(stackTraceElements) : hashTag);
        // Falls back to the activity that is current when the report is built.
        params.put("block_page", !TextUtils.isEmpty(activity) ? activity : AppUtil.INSTANCE.getCurrentActivityName());
        params.put("block_trace", trace);
        params.put("block_dump_tag", String.valueOf(blockDumpTAG));
        params.put("block_trace_cost", String.valueOf(traceTime));
        // memInfo defaults to empty, so block_mem_info appears only when set.
        if (!TextUtils.isEmpty(memInfo)) {
            params.put("block_mem_info", memInfo);
        }
        if (DebugFlags.isEnabled()) {
            DebugFlags.getInstance();
        }
        return params;
    }
}
