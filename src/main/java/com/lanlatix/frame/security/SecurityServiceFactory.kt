/*
 * Builds a new SecurityService under a lock on each call and returns it as a SecurityChecker.
 */
package com.lanlatix.frame.security

import app.network.info.RequestInfo

object SecurityServiceFactory {
    @Synchronized
    fun create(config: RequestInfo): SecurityChecker {
        return SecurityService(config)
    }
}
