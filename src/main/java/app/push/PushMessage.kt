package app.push

/**
 * Description: Push message data class
 */

/**
 * Push 消息数据类
 *
 * @property pushId 消息 ID
 * @property messageType 消息类型（Long 类型）
 * @property pushTitle 推送标题
 * @property pushContent 推送内容
 * @property btnText 按钮文字
 * @property deeplink 深度链接
 * @property paramMap 参数映射
 */
data class PushMessage(
    val pushId: Long,
    val messageType: Long,
    val pushTitle: String? = null,
    val pushContent: String? = null,
    var btnText: String? = null,
    val deeplink: String? = null,
    val paramMap: Map<String, String>? = null
)
