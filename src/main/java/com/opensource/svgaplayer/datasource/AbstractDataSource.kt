/*
 * Holds the state of one asynchronous value: status, latest result, failure and progress, changed
 * under the object's lock. Producers call setResult, setFailure and setProgress, and each accepted
 * change notifies subscribers afterwards, outside the lock, each on its own Executor. A subscriber
 * registers with subscribe while the source is in progress, and it gets a callback right away if
 * there is already something to report. close ends the source and drops the result, and it tells
 * subscribers that are still waiting that the work was cancelled; once the source is closed, every
 * setter is rejected.
 */
package com.opensource.svgaplayer.datasource

import android.util.Pair
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor

abstract class AbstractDataSource<T> : DataSource<T> {

    private var closed = false

    private var status = DataSourceStatus.IN_PROGRESS

    private var result: T? = null

    private var failure: Throwable? = null

    private var progress = 0

    /**
     * A thread-safe queue of subscriber and executor pairs, so notification can iterate it without
     * holding the lock.
     */
    private val subscribers = ConcurrentLinkedQueue<Pair<DataSubscriber<T>, Executor>>()

    /**
     * Each dispatch makes exactly one callback: failure wins over cancellation, and otherwise
     * onNewResult runs, which also covers intermediate results.
     */
    private fun notifySubscriber(
        failed: Boolean,
        dataSubscriber: DataSubscriber<T>?,
        source: AbstractDataSource<T>,
        cancelled: Boolean
    ) {
        when {
            failed -> dataSubscriber!!.onFailure(source)
            cancelled -> dataSubscriber!!.onCancellation(source)
            else -> dataSubscriber!!.onNewResult(source)
        }
    }

    private fun notifyProgressUpdate(
        dataSubscriber: DataSubscriber<T>,
        source: AbstractDataSource<T>
    ) {
        dataSubscriber.onProgressUpdate(source)
    }

    @Synchronized
    override fun hasResult(): Boolean = this.result != null

    @Synchronized
    final override fun getResult(): T? = result

    @Synchronized
    final override fun getFailure(): Throwable? = this.failure

    @Synchronized
    final override fun getProgress(): Int = this.progress

    /**
     * A finished source delivers its outcome once and does not keep the subscriber. A source in
     * progress keeps the subscriber and, if an intermediate result already exists, also delivers
     * it at once. A closed source ignores the call.
     */
    override fun subscribe(dataSubscriber: DataSubscriber<T>, executor: Executor) {
        var fn: Boolean
        synchronized(this) {
            if (this.closed) return
            if (status == DataSourceStatus.IN_PROGRESS) {
                subscribers.add(Pair(dataSubscriber, executor))
            }
            fn = hasResult() || isFinished() || isClosedNotFinished()
        }
        if (fn) dispatchToSubscriber(
            dataSubscriber,
            executor,
            isFailed(),
            isClosedNotFinished()
        )
    }

    /**
     * A second call returns false. The result is detached under the lock but released outside it.
     * Subscribers of an unfinished source get onCancellation, because closed is already true when
     * they are notified.
     */
    override fun close(): Boolean {
        val toRelease: T?
        synchronized(this) {
            if (closed) return false
            closed = true
            toRelease = result
            this.result = null
        }
        if (toRelease != null) this.releaseResult(toRelease)
        if (!isFinished()) {
            this.notifyFinalSubscribers()
        }
        synchronized(this) { subscribers.clear() }
        return true
    }

    fun releaseResult(o: T) {}

    @Synchronized
    open fun isFailed(): Boolean = status == DataSourceStatus.FAILURE

    private fun dispatchToSubscriber(
        dataSubscriber: DataSubscriber<T>?,
        executor: Executor,
        failed: Boolean,
        cancelled: Boolean
    ) {
        executor.execute { notifySubscriber(failed, dataSubscriber, this, cancelled) }
    }

    @Synchronized
    override fun isFinished(): Boolean = status != DataSourceStatus.IN_PROGRESS

    /**
     * Reads failed and cancelled once, so every subscriber in this round sees the same outcome.
     */
    private fun notifyFinalSubscribers() {
        val failed = isFailed()
        val cancelled = isClosedNotFinished()
        for (pair in this.subscribers) {
            this.dispatchToSubscriber(
                pair.first,
                pair.second,
                failed,
                cancelled
            )
        }
    }

    private fun notifyProgressSubscribers() {
        for (pair in this.subscribers) {
            val first = pair.first
            pair.second.execute { notifyProgressUpdate(first, this) }
        }
    }

    open fun setFailure(throwable: Throwable): Boolean {
        val result = this.setFailureInternal(throwable)
        if (result) this.notifyFinalSubscribers()
        return result
    }

    @Synchronized
    private fun setFailureInternal(throwable: Throwable?): Boolean {
        if (closed || status != DataSourceStatus.IN_PROGRESS) return false
        this.status = DataSourceStatus.FAILURE
        this.failure = throwable
        return true
    }

    open fun setProgress(progress: Int): Boolean {
        val result = this.setProgressInternal(progress)
        if (result) this.notifyProgressSubscribers()
        return result
    }

    @Synchronized
    private fun setProgressInternal(progress: Int): Boolean {
        // Progress can only grow: after 40, a call with 30 returns false and nobody is notified.
        if (closed || status != DataSourceStatus.IN_PROGRESS || progress < this.progress) return false
        this.progress = progress
        return true
    }

    open fun setResult(newResult: T, isFinal: Boolean): Boolean {
        val result = this.setResultInternal(newResult, isFinal)
        if (result) this.notifyFinalSubscribers()
        return result
    }

    /**
     * With isFinal, status becomes SUCCESS and progress becomes 100. An earlier, different result
     * is replaced and released. If the source is closed or already done, the new value itself is
     * released and false is returned.
     */
    private fun setResultInternal(newResult: T, isFinal: Boolean): Boolean {
        // value that is no longer kept and gets released afterwards
        var toRelease: T? = null
        val result: Boolean
        synchronized(this) {
            if (closed || status != DataSourceStatus.IN_PROGRESS) {
                toRelease = newResult
                result = false
            } else {
                if (isFinal) {
                    this.status = DataSourceStatus.SUCCESS
                    this.progress = 100
                }
                if (this.result !== newResult) {
                    toRelease = this.result
                    this.result = newResult
                }
                result = true
            }
        }
        toRelease?.let { this.releaseResult(it) }
        return result
    }

    @Synchronized
    private fun isClosedNotFinished(): Boolean {
        return this.closed && !this.isFinished()
    }

    enum class DataSourceStatus {
        IN_PROGRESS,
        SUCCESS,
        FAILURE
    }
}
