/*
 * Runs up to two image uploads at once in the given scope and posts the successful ones as (file
 * path, result data) pairs.
 */
package com.lanlatix.alrivio.party.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.settings.Result2 as Resource2

/**
 * Uploads the cover and the banner at the same time and emits the (file path, upload result) pairs of the successful uploads.
 */
internal class PartyViewModelUploadPartyImageClosure(
    private val coverFilePath: String?,
    private val bannerFilePath: String?,
    private val viewModel: PartyViewModel,
    private val liveData: MutableLiveData2<List<Pair<String, String>>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val coverResult = coverFilePath?.let { scope.async(block = PartyViewModelUploadPartyImageClosure1x1(viewModel, it)) }
        val bannerResult = bannerFilePath?.let { scope.async(block = PartyViewModelUploadPartyImageClosure1x2(viewModel, it)) }
        // Both jobs start before either is awaited, so the uploads overlap; a null path leaves its
        // result null and adds no pair.
        val result = coverResult?.await()
        val result1 = bannerResult?.await()
        val uploadSuccessData = mutableListOf<Pair<String, String>>()
        if (coverFilePath != null && result is Resource2.Success) {
            uploadSuccessData.add(coverFilePath to result.data)
        }
        if (bannerFilePath != null && result1 is Resource2.Success) {
            uploadSuccessData.add(bannerFilePath to result1.data)
        }
        // An empty list is still posted when no path is given or every upload fails.
        viewModel.updateLiveData(liveData, uploadSuccessData)
    }
}
