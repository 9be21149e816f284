/*
 * Lambda object that, on each invocation, asks the app's network service to create an
 * EmotionHttpService.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.App
import emotionapi.EmotionHttpService

internal object EmotionManagerEmotionHttpServiceClosure2 : () -> EmotionHttpService {
    override fun invoke(): EmotionHttpService =
        App.instance.networkService.createService(EmotionHttpService::class.java)
}
