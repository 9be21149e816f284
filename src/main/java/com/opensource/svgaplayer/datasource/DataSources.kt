/*
 * Factories for data sources that have already failed, built either directly or through a Provider
 * that makes a new one on every get.
 */
package com.opensource.svgaplayer.datasource

import app.cache.Provider2 as Provider

class DataSources {

    companion object Factory {

        fun <T> createFailureSupplier(failure: Throwable): Provider<DataSource<T>> {
            return FailureSupplier(failure)
        }

        /**
         * Subscribers added later get onFailure at once, since the source is already finished.
         */
        fun <T> createFailedDataSource(failure: Throwable): DataSource<T> {
            val dataSource = SettableDataSource.create<T>()
            dataSource.setFailure(failure)
            return dataSource
        }
    }

    private class FailureSupplier<T>(private val failure: Throwable) : Provider<DataSource<T>> {

        override fun get(): DataSource<T> {
            return DataSources.createFailedDataSource(failure)
        }
    }
}
