package emotion

import app.settings.Result2

/**
 * Desc: Emotion Service
 */
interface EmotionResultService {

    /**
     * 获取Emotion结果数据
     */
    fun getAndDownloadEmotionResultPath(
        type: Int,
        page: Int,
        pageSize: Int,
        callBack: (Result2<List<String>>) -> Unit
    )
}
