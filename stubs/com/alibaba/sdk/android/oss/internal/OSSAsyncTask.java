// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), outside code. See OSSClient.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

/** A transfer in flight; cancelling it stops its request and no callback follows. */
public class OSSAsyncTask<T> {
    private final Future<?> future;
    private final Runnable stop;

    public OSSAsyncTask(Future<?> future, Runnable stop) {
        this.future = future;
        this.stop = stop;
    }

    public void cancel() {
        future.cancel(true);
        stop.run();
    }

    public boolean isCanceled() { return future.isCancelled(); }
}
