/*
 * Looks up the message-text-colour decor for one colour and reports the outcome through two
 * channels. On a successful item-backed lookup, the configured colour goes to the view model's
 * current-frame stream first; then the full result, success or not, goes to the one-shot live
 * data.
 */
package com.lanlatix.alrivio.wealthlevel

import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItemData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.MessageTextColorData
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2
import ext.isSuccess

internal class WealthLevelViewModelUpdateMessageTextColorClosure(
    private val color: String,
    private val viewModel: WealthLevelViewModel,
    private val onceMutableLiveData: OneShotLiveData<Result2<Any?>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val type = DecorType.MESSAGE_TEXT_COLOR
        // The colour is sent as the JSON form of MessageTextColorData, paired with the decor type.
        val value = gson.toJson(MessageTextColorData(color))
        val res = ProfileModule.getDecorByCode(type, value)
        with(viewModel) {
            if (res.isSuccess()) {
                val data = (res as Result2.Success<*>).data as DecorData
                // Only an item-backed decor carries the new value for the current frame
                if (data is DecorItemData) {
                    observeCurrentFrame().send(data.config.colour)
                }
            }
            // This runs even on failure, so observers of the one-shot data always get a response.
            onceMutableLiveData.send(res)
        }
    }
}
