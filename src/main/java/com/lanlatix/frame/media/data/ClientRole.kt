package com.lanlatix.frame.media.data

/**
 * @Description: 角色权限
 */
enum class ClientRole(val role: Int) {
    // Broadcaster: 主播
    CLIENT_ROLE_BROADCASTER(1),

    // Audience: 观众
    CLIENT_ROLE_AUDIENCE(2),
}
