/*
 * Exposes the "emotion" dynamic feature as one object that also implements IEmotionService. Each
 * interface call is forwarded unchanged to service, except createService, which builds a fallback
 * whose methods do nothing or return null. getEmotionViewModel bypasses service and takes
 * EmotionViewModel straight from the owner's ViewModelProvider.
 */
package com.lanlatix.alrivio.module.emotion

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.emotion.SendEmotionNotify
import app.emotion2.EmotionService
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.alrivio.emotion.viewmodel.EmotionViewModel
import com.lanlatix.alrivio.emotion.viewmodel.EmotionViewModel2
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo

object EmotionModule : BaseDynamicModule<IEmotionService>(IEmotionService::class), IEmotionService {
    override val featureName: String
        get() = "emotion"

    override fun findNotifyText(emotionNotify: SendEmotionNotify): String? = service.findNotifyText(emotionNotify)
    /**
     * Fallback service: every method does nothing or returns null, and its own service is null.
     */
    override fun createService(): IEmotionService {
        return object : IEmotionService {
            override val service: IEmotionService?
                get() = null

            override fun reload() = Unit

            override fun createEmotionViewModel(owner: ViewModelStoreOwner): EmotionService? = null

            override fun getEmotionUrl(emotionInfo: EmotionInfo, index: Int) = null

            override fun getEmotionLabel(emotionInfo: EmotionInfo) = null

            override fun release() = Unit

            override fun addEmotionNotify(emotionNotify: SendEmotionNotify) = Unit

            override fun findNotifyText(emotionNotify: SendEmotionNotify) = null

            override fun clear() = Unit

            override fun setEnabled(enabled: Boolean) = Unit

            override fun getNotifyText(emotionNotify: SendEmotionNotify) = null
        }
    }

    override fun reload() = service.reload()

    /**
     * The room's emotion view model in [owner]'s store: packages, sending and sent emotions.
     */
    fun getEmotionViewModel(owner: ViewModelStoreOwner): EmotionViewModel2 {
        // The provider reuses the instance already in owner's store for EmotionViewModel, so
        // callers sharing an owner share one view model. Returning it as EmotionViewModel2
        // compiles only because EmotionViewModel is a subtype of it.
        return ViewModelProvider(owner)[EmotionViewModel::class.java]
    }

    override fun createEmotionViewModel(owner: ViewModelStoreOwner): EmotionService? {
        return service.createEmotionViewModel(owner)
    }

    override fun getEmotionUrl(emotionInfo: EmotionInfo, index: Int) = service.getEmotionUrl(emotionInfo, index)

    override fun getEmotionLabel(emotionInfo: EmotionInfo): String? = service.getEmotionLabel(emotionInfo)

    override fun release() = service.release()

    override fun addEmotionNotify(emotionNotify: SendEmotionNotify) = service.addEmotionNotify(emotionNotify)

    override fun clear() = service.clear()

    /**
     * Separate from findNotifyText; both forward to the same service without combining results.
     */
    override fun getNotifyText(emotionNotify: SendEmotionNotify): String? = service.getNotifyText(emotionNotify)

    override fun setEnabled(enabled: Boolean) = service.setEnabled(enabled)
}
