package app.channel

/**
 * Read-only view of one channel; every accessor returns a non-null value.
 */
interface ChannelInfo {

    /**
     * 渠道等级
     */
    fun getLevel(): Int

    /**
     * 频道名称
     */
    fun getName(): String

    /**
     * 是否可使用
     */
    fun isEnabled(): Boolean

    /**
     * 频道入口Key
     */
    fun getKey(): String

    /**
     * 显示tag
     */
    fun getTags(): List<String>
}
