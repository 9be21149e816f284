/*
 * Plain event record for a bitmap judged too large. It holds the target view's size, path and
 * activity, the source URL, the bitmap's dimensions, size text and file path, and the resized
 * dimensions.
 */
package com.lanlatix.frame.apm.plugins.largebitmap;

import androidx.annotation.NonNull;

import com.lanlatix.frame.apm.core.base.MonitorEvent;

/**
 * 过大的Bitmap监控事件
 */
public class LargeBitmapStat extends MonitorEvent {

    public int viewWidth;
    public int viewHeight;
    public String viewXPath;
    public String attachActivityName;
    public String urlPath;
    public int bitmapWidth;
    public int bitmapHeight;
    public String bitmapSize;
    public String bitmapFilePath;
    public int resizeWidth;
    public int resizeHeight;

    @Override
    public String getTitle() {
        return "LargeBitmap";
    }

    @NonNull
    @Override
    public String toString() {
        // Prints fields in a fixed order with bitmapFilePath last; string values are wrapped in
        // single quotes and numbers are bare.
        return "LargeBitmapStat{" +
                "viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", viewXPath='" + viewXPath + '\'' +
                ", attachActivityName='" + attachActivityName + '\'' +
                ", urlPath='" + urlPath + '\'' +
                ", bitmapWidth=" + bitmapWidth +
                ", bitmapHeight=" + bitmapHeight +
                ", bitmapSize='" + bitmapSize + '\'' +
                ", resizeWidth=" + resizeWidth +
                ", resizeHeight=" + resizeHeight +
                ", bitmapFilePath='" + bitmapFilePath + '\'' +
                '}';
    }
}
