/*
 * Ends a suspended download wait with a Success holding the given path, and skips the resume once
 * the continuation is no longer active.
 */
package com.lanlatix.alrivio.theme.manager

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2 as Resource

internal class ThemeManagerSuspendDownloadThemeClosure2x1(
  private val continuation: CancellableContinuation<Resource<String>>,
) : (String) -> Unit {
  override fun invoke(path: String) {
    if (continuation.isActive) {
      continuation.resume(Resource.Success(path))
    }
  }
}
