/*
 * Function object returning a new single-thread executor on each call, so two calls yield two
 * separate executors.
 */
package com.lanlatix.frame.apm.plugins.uiblock

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object AnalyzeExecutorImplClosure2 : () -> ExecutorService {
    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }
}
