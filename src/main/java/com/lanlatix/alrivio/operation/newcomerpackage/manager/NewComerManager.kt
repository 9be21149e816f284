/*
 * Holds one lazily created NewComerManager at top level, whose Retrofit service is likewise built
 * only on first use.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.manager

import api.NewComerService
import com.lanlatix.alrivio.App

val newComerManager by lazy(NewComerManagerNewComerManagerClosure2)
class NewComerManager {

    internal val newComerHttpService by lazy {
        App.instance.retrofitProvider.create(NewComerService::class.java)
    }
}
