/*
 * Wraps the view model's cover upload for the given file path as a suspend function of a coroutine
 * scope, returning the upload result unchanged.
 */
package com.lanlatix.alrivio.party.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

internal class PartyViewModelUploadPartyImageClosure1x1(
  private val viewModel: PartyViewModel,
  private val coverFilePath: String
) : suspend (CoroutineScope) -> Resource2<String> {

  override suspend fun invoke(scope: CoroutineScope): Resource2<String> {
    return viewModel.uploadPartyCover(coverFilePath)
  }
}
