/*
 * Loads decorations for a set of user IDs and publishes them to a LiveData through the view model.
 * The closure runs as a suspend function that takes a coroutine scope. It asks the user decor
 * manager for a batch and decodes the SVGA animation of each avatar frame. It then posts either
 * the resulting map or the manager's failure unchanged.
 */
package com.lanlatix.alrivio.profile.decorate.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.effect.svga.decodeUrl
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.manager.getUserDecorManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class UserDecorViewModelGetBatchDecorClosure(
    private val viewModel: UserDecorViewModel,
    private val liveData: LiveData<Resource<Map<Long, DecorItem>>>,
    private val uidSet: Set<Long>,
    private val decorType: DecorType,
    private val cache: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cache flag is passed straight to the manager. This closure does not read or write
        // any cache itself.
        val decorMap = getUserDecorManager().getBatchDecors(uidSet, decorType, cache)
        when (decorMap) {
            is Resource.Success -> {
                // A new map is built so that entries can be left out. For example, three uids
                // where one frame's animation fails to decode produce a two-entry map.
                val map = mutableMapOf<Long, DecorItem>()
                for ((uid, decor) in decorMap.data) {
                    var decorItem: DecorItem? = decor
                    // Avatar frames with an animation are only kept once their SVGA file has been parsed
                    if (decorItem is AvatarFrameDecor) {
                        val dynamicPath = decorItem.svgaUrl
                        // Frames with an empty SVGA URL skip decoding and are kept as they came
                        // from the manager.
                        if (dynamicPath.isNotEmpty()) {
                            val result = getParser().decodeUrl(dynamicPath)
                            // On success the frame is rebuilt with the parsed animation and a
                            // dynamic supplier taken from extraConfig. If extraConfig is null,
                            // that last argument is null.
                            decorItem =
                                when (result) {
                                    is Resource.Success -> AvatarFrameDecor(dynamicPath, decorItem.iconUrl, decorItem.extraConfig, result.data, decorItem.extraConfig?.createSVGADynamicSupplier()?.get())
                                    is Resource.Failure -> null
                                }
                        }
                    }
                    if (decorItem != null) map[uid] = decorItem
                }
                // Success is posted even when every entry was dropped, which gives an empty map.
                viewModel.updateLiveData(liveData, Resource.Success(map))
            }
            is Resource.Failure -> viewModel.updateLiveData(liveData, decorMap)
        }
    }
}
