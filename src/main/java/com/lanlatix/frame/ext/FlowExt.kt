package com.lanlatix.frame.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 节流流，确保在指定的时间间隔内只发出第一个元素。
 *
 * 这个扩展函数创建一个新的流，该流在指定的节流间隔内只发出第一个元素。
 * 如果在节流间隔内有多个元素被发射，只有第一个元素会被收集并发出，其他元素会被忽略。
 */

fun <T> Flow<T>.throttleFirst(duration: Long): Flow<T> = flow {
    // Each window starts when a value is emitted, so a value arriving within duration of collection
    // start is still emitted once.
    var lastEmitTime = System.currentTimeMillis()
    var blocked = false
    collect { value ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastEmitTime >= duration) {
            lastEmitTime = currentTime
            blocked = false
        }
        // Within one window only the first value passes; e.g. duration 500, values at 0ms and
        // 300ms emit just the first.
        if (!blocked) {
            emit(value)
            lastEmitTime = currentTime
            blocked = true
        }
    }
}
