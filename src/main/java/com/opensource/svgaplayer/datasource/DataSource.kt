/*
 * The contract for reading an asynchronous value, subscribing to its changes on an Executor, and
 * ending it with close.
 */
package com.opensource.svgaplayer.datasource

import java.util.concurrent.Executor

interface DataSource<T> {

    fun hasResult(): Boolean

    fun getResult(): T?

    fun getFailure(): Throwable?

    fun subscribe(dataSubscriber: DataSubscriber<T>, executor: Executor)

    fun getProgress(): Int

    fun close(): Boolean

    fun isFinished(): Boolean
}
