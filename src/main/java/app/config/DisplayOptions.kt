package app.config

import app.sound.media.SoundEngine as UserEnterAttr

/**
 * 特效播放的配置
 */
interface DisplayOptions {
    /**
     * 是否启用
     */
    val isEnabled: Boolean

    /**
     * 优先级
     */
    val priority: Int

    /**
     * 特效地址
     */
    val path: String

    /**
     * 用户进场信息
     */
    val userEnterAttr: UserEnterAttr

    /**
     * 是否静音
     */
    val isMuted: Boolean

    /**
     * 是否自动播放
     */
    val isAutoPlay: Boolean

    /**
     * 是否循环
     */
    val isLooping: Boolean

    /**
     * 标签
     */
    val tag: String?
}
