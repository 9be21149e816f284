/*
 * Callbacks a DataSource runs on the subscriber's executor for cancellation, failure, progress or
 * a new result.
 */
package com.opensource.svgaplayer.datasource

interface DataSubscriber<T> {

    fun onCancellation(dataSource: DataSource<T>)

    fun onFailure(dataSource: DataSource<T>)

    fun onProgressUpdate(dataSource: DataSource<T>)

    fun onNewResult(dataSource: DataSource<T>)
}
