/*
 * Exposes a view's clicks as a Flow of Unit for coroutine collectors.
 */
package com.lanlatix.frame.ext

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose

/**
 * `View.clicks()`是一个扩展函数，它返回一个`Flow<Unit>`，这个`Flow`会在视图被点击时发出一个值。
 *
 * 它使用`callbackFlow`构建了一个冷流。冷流在被收集时开始执行。
 *
 * 在`callbackFlow`的代码块中，我们首先设置视图的点击监听器。当视图被点击时，`trySend(Unit)`会被调用，这会向流中发出一个`Unit`值。
 *
 * `awaitClose`函数用于在流被关闭时执行清理工作：当流被关闭时，将视图的点击监听器设置为`null`。
 */

fun View.clicks(): Flow<Unit> = callbackFlow {
    // Replaces any existing click listener, and closing later clears it to null rather than
    // restoring the old one.
    setOnClickListener {
        trySend(Unit)
    }
    awaitClose {
        setOnClickListener(null)
    }
}
