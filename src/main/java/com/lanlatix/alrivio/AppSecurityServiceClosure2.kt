/*
 * Produces a SecurityChecker by passing a new SecurityCheckerImpl to SecurityServiceFactory.create
 * each time it is invoked, returning whatever that factory builds.
 */
package com.lanlatix.alrivio

import com.lanlatix.frame.security.SecurityChecker
import com.lanlatix.frame.security.SecurityServiceFactory
import security.SecurityCheckerImpl

internal object AppSecurityServiceClosure2 : (() -> SecurityChecker){
    override fun invoke(): SecurityChecker = SecurityServiceFactory.create(SecurityCheckerImpl())
}
