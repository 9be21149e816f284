/*
 * Receives a producer's output: results, failures, completion and progress, which the shown
 * producers send as 100.
 */
package com.opensource.svgaplayer.producer

interface Consumer<T> {

    fun onNewResult(newResult: T)

    fun onFailure(t: Throwable)

    fun onCompletion()

    fun onProgressUpdate(progress: Int)

}
