/*
 * Lazily resolves the app-wide security checker on first access, then reuses it.
 */
package com.lanlatix.frame.security

import com.lanlatix.alrivio.App

@JvmField
val securityService = lazy { App.instance.securityService }

fun getSecurityService(): SecurityChecker = securityService.value
