/*
 * Memory-leak event carrying the leaked object's name and an optional heap reference, which toMap
 * flattens into string parameters.
 */
package com.lanlatix.frame.apm.plugins.memory.memoryleak;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.frame.apm.core.base.MonitorEvent;

import app.leak.HeapReference;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>LeakStat</h1>
 * <h2>内存泄露事件</h2>
 */


public class LeakStat extends MonitorEvent {
    // 泄露对象的命名
    public String leakObject;
    // 泄露对象的引用信息
    public transient @Nullable
    HeapReference leakRef;

    public LeakStat() {
    }

    public LeakStat(String leakObjectName) {
        this.leakObject = leakObjectName;
    }

    /**
     * leakRef must be non-null, since its name is read directly.
     */
    public LeakStat(HeapReference leakRef) {
        this.leakObject = leakRef.name;
        this.leakRef = leakRef;
    }

    @Override
    public String getTitle() {
        return "Leak";
    }

    public Map<String, String> toMap() {
        // leak_object_name is put even when leakObject is null, which HashMap accepts.
        Map<String, String> params = new HashMap<>();
        params.put("leak_object_name", leakObject);
        // leakRef is transient, so after Java deserialization it is null and only leak_object_name
        // is reported.
        if (leakRef != null) {
            params.put("leak_ref", leakRef.toString());
        }
        return params;
    }

    @NonNull
    @Override
    public String toString() {
        return "LeakStat{" +
                "leakObject='" + leakObject + '\'' +
                ", leakRef=" + leakRef +
                '}';
    }
}
