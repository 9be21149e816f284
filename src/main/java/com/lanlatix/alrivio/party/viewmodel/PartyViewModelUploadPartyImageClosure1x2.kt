/*
 * Wraps the view model's banner upload for the given file path as a suspend function, returning
 * its result unchanged; the scope is ignored.
 */
package com.lanlatix.alrivio.party.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

internal class PartyViewModelUploadPartyImageClosure1x2(
  private val viewModel: PartyViewModel,
  private val bannerFilePath: String
) : suspend (CoroutineScope) -> Resource2<String> {

  override suspend fun invoke(scope: CoroutineScope): Resource2<String> {
    return viewModel.uploadPartyBanner(bannerFilePath)
  }
}
