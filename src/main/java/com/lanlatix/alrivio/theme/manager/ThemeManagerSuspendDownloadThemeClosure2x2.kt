/*
 * Ends a suspended download wait with a Failure holding the error. The isActive check avoids a
 * second resume, which would throw, and ignores callbacks that arrive after cancellation.
 */
package com.lanlatix.alrivio.theme.manager

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource

internal class ThemeManagerSuspendDownloadThemeClosure2x2(
  private val continuation: CancellableContinuation<Resource<String>>,
) : (ErrorInfo) -> Unit {
  override fun invoke(errorInfo: ErrorInfo) {
    if (continuation.isActive) {
      continuation.resume(Resource.Failure(errorInfo))
    }
  }
}
