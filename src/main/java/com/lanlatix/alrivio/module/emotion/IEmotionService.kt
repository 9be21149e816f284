/*
 * Contract for the emotion feature service: reloading, view-model creation, emotion URL and label
 * lookup, recording notifies and looking up their text, enabling, and clearing.
 */
package com.lanlatix.alrivio.module.emotion

import androidx.lifecycle.ViewModelStoreOwner
import app.emotion.SendEmotionNotify
import app.emotion2.EmotionService
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo

interface IEmotionService : ServiceProvider<IEmotionService> {
    fun findNotifyText(emotionNotify: SendEmotionNotify): String?
    fun reload()
    /**
     * Nullable so an unloaded feature can return no view model, as EmotionModule's fallback does.
     */
    fun createEmotionViewModel(owner: ViewModelStoreOwner): EmotionService?
    fun getEmotionUrl(emotionInfo: EmotionInfo, index: Int): String?
    fun getEmotionLabel(emotionInfo: EmotionInfo): String?
    fun release()
    fun addEmotionNotify(emotionNotify: SendEmotionNotify)
    fun clear()
    fun getNotifyText(emotionNotify: SendEmotionNotify): String?
    fun setEnabled(enabled: Boolean)
}
