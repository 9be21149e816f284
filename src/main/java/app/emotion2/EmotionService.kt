package app.emotion2

import androidx.lifecycle.LiveData
import app.emotion.EmotionKind
import app.emotion.GetEmotionsResponse
import app.emotion.SendEmotionNotify
import app.emotion.ServerSendEmotionNotify
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import app.settings.Result2

/**
 * 表情服务接口
 * 负责管理表情的购买、发送、监听等核心功能
 */
interface EmotionService {
    /**
     * 发送表情
     * @param roomId 房间ID
     * @param emotionId 表情ID
     * @param scene 发送场景
     * @param showType 显示类型
     * @param targetUids 目标用户IDs
     */
    fun sendEmotion(
        roomId: Long,
        emotionId: Int,
        scene: SendEmotionScene,
        showType: Long? = null,
        targetUids: List<Long>? = null
    ): LiveData<Result2<Boolean>>
    
    /**
     * 购买表情
     * @param emotionIds 要购买的表情ID列表
     */
    fun buyEmotion(roomId: Long, uid: Long, emotionIds: List<Long>): LiveData<Result2<Boolean>>

    /**
     * 检测并获得表情所属权
     */
    fun fetchEmotionOwnership(roomId: Long, uid: Long, emotionIds: List<Long>): LiveData<Result2<Boolean>>
    
    /**
     * 预览表情
     * @param emotion 表情信息
     */
    fun previewEmotion(emotion: EmotionInfo, scene: SendEmotionScene)
    
    /**
     * 表情事件流
     * 监听房间内用户的表情发送事件
     */
    fun emotionEventFlow(): TrackedLiveData<Pair<EmotionKind, ServerSendEmotionNotify>>
    
    /**
     * 表情添加事件
     */
    val emotionResultFlow: TrackedLiveData<Result2<GetEmotionsResponse>>
    
    /**
     * 购买结果事件
     */
    val buyResultFlow: TrackedLiveData<Result2<Boolean>>
    
    /**
     * 发送表情事件
     */
    val sentEmotionFlow: TrackedLiveData<Pair<EmotionInfo, SendEmotionScene>>

    /**
     * 更新表情事件
     */
    val emotionUpdateFlow: TrackedLiveData<SendEmotionNotify>

    /**
     * 当前选中表情信息
     */
    val selectedEmotionInfo: LiveData<EmotionInfo?>

    /**
     * 获取表情信息
     */
    fun getEmotionInfo(emotionId: Int): LiveData<Result2<EmotionInfo?>>

    /**
     * 获取所有表情包
     */
    val emotionPackages: LiveData<List<EmotionPackage>?>

    /**
     * 获取表情图
     */
    fun getEmotionUrls(roomId: Int, start: Int, limit: Int): LiveData<Result2<List<String>?>>

    /**
     * 获取表情状态
     */
    fun emotionStateFlow(): TrackedLiveData<SendEmotionNotify>

    /**
     * 设置静音
     */
    fun setEmotionMuted(mute: Boolean)

    /**
     * 设置表情开关
     */
    fun setEmotionEnabled(enable: Boolean)

    /**
     * 获取最近发送的表情
     */
    fun getLastSentEmotion(): LiveData<EmotionInfo?>

    /**
     * 清除缓存
     */
    fun clearEmotionCache()
}
