package token

/**
 * Temporary storage credentials; expiredTime is in seconds since the epoch (0 when the server gives
 * only the expiration text).
 */
data class OssToken(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiredTime: Long,
    val expiration: String,
)
