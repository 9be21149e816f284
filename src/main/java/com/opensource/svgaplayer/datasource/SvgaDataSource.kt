/*
 * A data source tied to the Producer that fills it: closing the source also closes that producer,
 * and setFinalResult marks completion.
 */
package com.opensource.svgaplayer.datasource

import com.opensource.svgaplayer.producer.Producer

class SvgaDataSource<T>(producer: Producer<T>) : AbstractDataSource<T>() {

    private var producer: Producer<T>? = producer

    /**
     * The field is cleared before the producer is closed, so a repeated close does not close the
     * producer a second time.
     */
    override fun close(): Boolean {
        val closeable = this.producer
        this.producer = null
        closeable?.close()
        return super.close()
    }

    override fun setFailure(throwable: Throwable): Boolean {
        return super.setFailure(throwable)
    }

    override fun setProgress(progress: Int): Boolean {
        return super.setProgress(progress)
    }

    private fun requireNonNull(o: T): T = o ?: throw NullPointerException()

    /**
     * A null value throws NullPointerException; otherwise status becomes SUCCESS and progress
     * becomes 100.
     */
    fun setFinalResult(o: T): Boolean {
        return super.setResult(requireNonNull(o), true)
    }
    
     override fun toString(): String {
        val producerToDump = producer
        val finished: Boolean = isFinished()
         val failed: Boolean = isFailed()
         return "SvgaDataSource(producer:$producerToDump, isFinished:$finished, hasFailed:$failed)"
     }
}
