/*
 * An AbstractDataSource with no added behaviour, made through create() and driven by its public
 * setters.
 */
package com.opensource.svgaplayer.datasource

class SettableDataSource<T> private constructor() : AbstractDataSource<T>() {

    companion object Factory {

        fun <T> create(): SettableDataSource<T> {
            return SettableDataSource()
        }
    }
}
