/*
 * Wraps each Play split-install error constant in an enum entry that carries its integer, and adds
 * codes from 1000 upward for failures this layer detects itself. Callers compare against `code`
 * rather than against the library constants.
 */
package com.lanlatix.frame.aab.constant

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode

/**[SplitInstallErrorCode]*/

enum class ErrorCode(val code: Int) {
    NO_ERROR(SplitInstallErrorCode.NO_ERROR),
    ACTIVE_SESSIONS_LIMIT_EXCEEDED(SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED),
    MODULE_UNAVAILABLE(SplitInstallErrorCode.MODULE_UNAVAILABLE),
    INVALID_REQUEST(SplitInstallErrorCode.INVALID_REQUEST),
    SESSION_NOT_FOUND(SplitInstallErrorCode.SESSION_NOT_FOUND),
    API_NOT_AVAILABLE(SplitInstallErrorCode.API_NOT_AVAILABLE),
    NETWORK_ERROR(SplitInstallErrorCode.NETWORK_ERROR),
    ACCESS_DENIED(SplitInstallErrorCode.ACCESS_DENIED),
    INCOMPATIBLE_WITH_EXISTING_SESSION(SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION),
    SERVICE_DIED(SplitInstallErrorCode.SERVICE_DIED),
    INSUFFICIENT_STORAGE(SplitInstallErrorCode.INSUFFICIENT_STORAGE),
    SPLITCOMPAT_VERIFICATION_ERROR(SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR),
    PLITCOMPAT_EMULATION_ERROR(SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR),
    SPLITCOMPAT_COPY_ERROR(SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR),
    INTERNAL_ERROR(SplitInstallErrorCode.INTERNAL_ERROR),


    /**
     * Codes from here on are this layer's own. ModuleInstaller sends NOT_FOREGROUND,
     * NOT_NETWORK_AVAILABLE, NOT_GOOGLE_SERVICE_AVAILABLE and NOT_SPLIT_INSTALL_EXCEPTION through
     * module.onFailed.
     */
    NOT_FOREGROUND(1000),
    NOT_NETWORK_AVAILABLE(1001),
    NOT_GOOGLE_SERVICE_AVAILABLE(1002),
    NOT_SPLIT_INSTALL_EXCEPTION(1003),
    CANCEL(1004),
}
