package com.lanlatix.frame.security

/**
 * Exposed as a field so Java callers reach the same Lazy; the service is built on first access.
 */
@JvmField
val securityService = lazy { SecurityService() }

fun getSecurityService(): ISecurityService = securityService.value
