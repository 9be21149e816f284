/*
 * Replaces the process-wide default uncaught-exception handler with one that swallows three known
 * crash patterns and passes everything else to the handler that was set before. Each pattern is
 * matched on exception type and message text. Two of them also need ThrowableChecker.matchesFrames
 * to find given stack frame names. A matched error is only logged.
 */
package com.lanlatix.frame.crash.install

import android.util.Log
import throwablecheck.ThrowableChecker
import java.util.concurrent.TimeoutException

// 全局异常处理器安装
class UncaughtHandlerInstaller : Installer {

    override fun install() = installHandler()


    // 安装全局异常处理器
    private fun installHandler() {

        // Captured before the replacement so unmatched errors still reach the earlier handler; if
        // it is null, nothing further is done with an unmatched error.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            handleUncaught(defaultHandler, thread, error)
        }
    }

    companion object {

        // 处理未捕获异常
        private fun handleUncaught(
            defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?,
            thread: Thread,
            error: Throwable
        ) {
            var isConsumed = false

            // A TimeoutException is consumed only when it is raised on the FinalizerWatchdogDaemon
            // thread and its message mentions finalize().
            if (error is TimeoutException) {
                val errMsg = error.message
                if (thread.name == "FinalizerWatchdogDaemon" && errMsg != null &&
                    errMsg.contains("finalize()")
                ) {
                    isConsumed = true
                    Log.e(
                        "tag_crash_catch", "TimeoutException, thread:${thread.name}, " +
                                "error:${error.message}, FinalizeWatchDogDaemon thread has been dead!"
                    )
                }

            } else if (error is IndexOutOfBoundsException) { // 数组越界

                val errMsg = error.message
                if (errMsg != null && errMsg.isNotEmpty()) {
                    // Consumed only when the message mentions setSpan and a stack frame matches
                    // replaceWithSuggestion; any other out-of-bounds error is passed on.
                    if (errMsg.contains("setSpan") && ThrowableChecker.matchesFrames(
                            error,
                            arrayOf("replaceWithSuggestion")
                        )
                    ) {
                        isConsumed = true
                        Log.e(
                            "tag_crash_catch",
                            "IndexOutOfBoundsException, error:$errMsg",
                        )
                    }
                }
            } else if (error is RuntimeException) {

                // IndexOutOfBoundsException is itself a RuntimeException, so it must be tested in
                // the branch above. Here the message must name DeadSystemException and a frame
                // must match a service create, stop or unbind handler.
                val errMsg = error.message
                if (errMsg != null && errMsg.isNotEmpty()) {
                    if (errMsg.contains("DeadSystemException") && ThrowableChecker.matchesFrames(
                            error, arrayOf("handleCreateService", "handleStopService",
                                "handleUnbindService")
                        )
                    ) {
                        isConsumed = true
                        Log.e("tag_crash_catch", "DeadSystemException, error:$errMsg",
                        )
                    }
                }
            }

            if (!isConsumed) { // 不做处理，让原来的异常处理器处理
                defaultUncaughtExceptionHandler?.uncaughtException(thread, error)
            }
        }
    }
}
