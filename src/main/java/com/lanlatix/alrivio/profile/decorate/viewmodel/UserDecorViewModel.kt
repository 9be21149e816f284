/*
 * Fetches a user's profile decorations and applies config updates through the user decor manager,
 * and hands the results to the UI as LiveData. For an avatar frame with a non-empty SVGA URL, the
 * animation is decoded before the frame is posted. Each request method creates a fresh
 * MutableLiveData2, returns it at once and fills it later from a coroutine in viewModelScope. The
 * instance also listens for decoration changes from the manager from construction until onCleared,
 * and mirrors every reported map into decorMapLiveData.
 */
package com.lanlatix.alrivio.profile.decorate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.effect.svga.decodeUrl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.manager.getUserDecorManager
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource
import wf.DecorChangeListener as DecorObserver

class UserDecorViewModel : BaseViewModel(), UserDecorViewModel2, DecorObserver {

    init {
        // The manager keeps a reference to this view model from here until onCleared removes it,
        // so the add and remove calls must stay paired.
        getUserDecorManager().addListener(this)
    }

    /**
     * Only onDecorChanged writes this value, so it holds nothing until the manager first reports a
     * change.
     */
    override val decorMapLiveData: LiveData<Map<Long, Map<DecorType, DecorItem>>> = MutableLiveData()

    /**
     * The returned LiveData is empty when the caller gets it. The coroutine fills it, and does not
     * run to the end if the view model is cleared first.
     */
    override fun getDecor(uid: Long, decorType: DecorType, cache: Boolean): LiveData<Resource<DecorItem>> {
        val decorResourceLiveData = MutableLiveData2<Resource<DecorItem>>()
        viewModelScope.launch {
            val resource = getUserDecorManager().getDecor(uid, decorType, cache)
            if (resource is Resource.Success) {
                val decorItem = resource.data
                // Only avatar frames with a non-empty svgaUrl are decoded. Other item types,
                // frames without a URL and non-success resources all reach the plain post at the
                // end.
                if (decorItem is AvatarFrameDecor && decorItem.svgaUrl.isNotEmpty()) {
                    // Parse the SVGA animation before handing out the avatar frame
                    val svgaResource = getParser().decodeUrl(decorItem.svgaUrl)
                    when (svgaResource) {
                        is Resource.Success -> {
                            // A new frame is built instead of changing decorItem. It keeps the
                            // URL, icon and config and adds the decoded video entity. It also adds
                            // a dynamic entity, which is null when extraConfig is null.
                            val newAvatarFrameDecor = AvatarFrameDecor(
                                svgaUrl = decorItem.svgaUrl,
                                iconUrl = decorItem.iconUrl,
                                extraConfig = decorItem.extraConfig,
                                svgaVideoEntity = svgaResource.data,
                                svgaDynamicEntity = decorItem.extraConfig?.createSVGADynamicSupplier()?.get()
                            )
                            postLiveValue(decorResourceLiveData, Resource.Success(newAvatarFrameDecor))
                        }
                        is Resource.Failure -> postLiveValue(decorResourceLiveData, svgaResource)
                    }
                    // Without this return, the fallthrough post below would also send the
                    // undecoded resource after the decoded frame or the decode failure.
                    return@launch
                }
            }
            postLiveValue(decorResourceLiveData, resource)
        }
        return decorResourceLiveData
    }

    /**
     * The map is keyed by uid, then by decor type, and is forwarded as it is.
     */
    override fun onDecorChanged(map: Map<Long, Map<DecorType, DecorItem>>) {
        postLiveValue(decorMapLiveData, map)
    }

    /**
     * Works like getDecor, except the manager resolves the item from configValue, and an empty
     * svgaUrl is checked inside the avatar-frame branch.
     */
    override fun getDecorWithConfigValue(
        uid: Long,
        decorType: DecorType,
        configValue: String,
        cache: Boolean
    ): LiveData<Resource<DecorItem>> {
        val decorResourceLiveData = MutableLiveData2<Resource<DecorItem>>()
        viewModelScope.launch {
            // The manager takes configValue before decorType, which is the reverse of this
            // method's own parameter order.
            val resource = getUserDecorManager().getDecorWithConfigValue(uid, configValue, decorType, cache)
            if (resource is Resource.Success) {
                val decorItem = resource.data
                if (decorItem is AvatarFrameDecor) {
                    // As in getDecor, an avatar frame with an empty svgaUrl is posted unchanged.
                    if (decorItem.svgaUrl.isEmpty()) {
                        postLiveValue(decorResourceLiveData, resource)
                        return@launch
                    }
                    // Parse the SVGA animation before handing out the avatar frame
                    val svgaResource = getParser().decodeUrl(decorItem.svgaUrl)
                    when (svgaResource) {
                        is Resource.Success -> {
                            val newAvatarFrameDecor = AvatarFrameDecor(
                                svgaUrl = decorItem.svgaUrl,
                                iconUrl = decorItem.iconUrl,
                                extraConfig = decorItem.extraConfig,
                                svgaVideoEntity = svgaResource.data,
                                svgaDynamicEntity = decorItem.extraConfig?.createSVGADynamicSupplier()?.get()
                            )
                            postLiveValue(decorResourceLiveData, Resource.Success(newAvatarFrameDecor))
                        }
                        is Resource.Failure -> postLiveValue(decorResourceLiveData, svgaResource)
                    }
                    return@launch
                }
            }
            postLiveValue(decorResourceLiveData, resource)
        }
        return decorResourceLiveData
    }

    /**
     * A success with several avatar frames decodes them one after another within a single
     * coroutine, so the map is posted only after all decodes finish.
     */
    override fun getDecorSet(uid: Long, decorTypeSet: Set<DecorType>, cache: Boolean): LiveData<Resource<Map<DecorType, DecorItem>>> {
        val decorResourceLiveData = MutableLiveData2<Resource<Map<DecorType, DecorItem>>>()
        viewModelScope.launch {
            val resource = getUserDecorManager().getDecor(uid, decorTypeSet, cache)
            if (resource is Resource.Success) {
                // The result map is a copy, so replacing entries never changes resource.data while
                // it is being iterated. For example, if the input holds one frame with a URL and
                // one other item, both are copied and only the frame may be replaced.
                val decorTypeMap = HashMap<DecorType, DecorItem>(resource.data)
                val iterator = resource.data.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val decorType = entry.key
                    val decorItem = entry.value
                    if (decorItem is AvatarFrameDecor && decorItem.svgaUrl.isNotEmpty()) {
                        // Parse the SVGA animation; frames that fail to parse are kept as they are
                        val svgaResource = getParser().decodeUrl(decorItem.svgaUrl)
                        // If the decode fails, the original undecoded frame stays in the map, and
                        // the whole result is still posted as Success.
                        if (svgaResource is Resource.Success) {
                            val newAvatarFrameDecor = AvatarFrameDecor(
                                svgaUrl = decorItem.svgaUrl,
                                iconUrl = decorItem.iconUrl,
                                extraConfig = decorItem.extraConfig,
                                svgaVideoEntity = svgaResource.data,
                                svgaDynamicEntity = decorItem.extraConfig?.createSVGADynamicSupplier()?.get()
                            )
                            decorTypeMap[decorType] = newAvatarFrameDecor
                        }
                    }
                }
                val decorTypeResource = Resource.Success(decorTypeMap)
                postLiveValue(decorResourceLiveData, decorTypeResource)
            } else {
                // A non-success resource from the manager is passed on unchanged, and no decoding
                // is tried.
                postLiveValue(decorResourceLiveData, resource)
            }
        }
        return decorResourceLiveData
    }

    /**
     * Reads synchronously from the manager's cache without decoding. The result is null when
     * nothing is cached, or when the cached item is not an instance of clazz; for example, asking
     * for AvatarFrameDecor when another item type is cached gives null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : DecorItem> getCachedDecor(uid: Long, decorType: DecorType, clazz: Class<T>): T? {
        return (getUserDecorManager().getCachedDecor(uid, decorType)).let {
            if (clazz.isInstance(it)) {
                (clazz as Class<T>).cast(it)
            } else {
                null
            }
        }
    }

    /**
     * The item the manager returns after the update goes through the same avatar-frame decode as
     * getDecor before it is posted.
     */
    override fun updateUserConfig(configType: DecorType, configValue: String): LiveData<Resource<DecorItem>> {
        val decorResourceLiveData = MutableLiveData2<Resource<DecorItem>>()
        viewModelScope.launch {
            val resource = getUserDecorManager().updateUserConfig(configType, configValue)
            if (resource is Resource.Success) {
                val decorItem = resource.data
                if (decorItem is AvatarFrameDecor && decorItem.svgaUrl.isNotEmpty()) {
                    // Parse the SVGA animation before handing out the avatar frame
                    val svgaResource = getParser().decodeUrl(decorItem.svgaUrl)
                    when (svgaResource) {
                        is Resource.Success -> {
                            val newAvatarFrameDecor = AvatarFrameDecor(
                                svgaUrl = decorItem.svgaUrl,
                                iconUrl = decorItem.iconUrl,
                                extraConfig = decorItem.extraConfig,
                                svgaVideoEntity = svgaResource.data,
                                svgaDynamicEntity = decorItem.extraConfig?.createSVGADynamicSupplier()?.get()
                            )
                            postLiveValue(decorResourceLiveData, Resource.Success(newAvatarFrameDecor))
                        }
                        is Resource.Failure -> postLiveValue(decorResourceLiveData, svgaResource)
                    }
                    return@launch
                }
            }
            postLiveValue(decorResourceLiveData, resource)
        }
        return decorResourceLiveData
    }

    /**
     * This removes the listener added in init, so the manager stops calling onDecorChanged on a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        getUserDecorManager().removeListener(this)
    }

}
