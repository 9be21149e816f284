/*
 * Read-only view of a channel: its level, name, enabled flag, entry key and display tags.
 */
package app.channel

interface ChannelInfo {

    /**
     * 渠道等级
     */
    val level: Int

    /**
     * 频道名称
     */
    val name: String

    /**
     * 是否可使用
     */
    val isEnabled: Boolean

    /**
     * 频道入口Key
     */
    val key: String

    /**
     * 显示tag
     */
    val tags: List<String>
}
