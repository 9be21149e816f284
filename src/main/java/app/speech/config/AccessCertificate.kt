package app.speech.config

/**
 * Access token for the recognition service and the time it expires.
 */
class AccessCertificate(val token: String, val expireTime: Long)
