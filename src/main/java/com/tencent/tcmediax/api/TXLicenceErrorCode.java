/*
 * Integer results of a license check: zero is the only success value, and each failure is a
 * distinct negative number from -1 to -9.
 */
package com.tencent.tcmediax.api;

import com.tencent.tcmediax.utils.Keep;

@Keep
public interface TXLicenceErrorCode {

    int LicenseCheckOk                      = 0;

    int LicenseNotSet                       = -1;

    int LicenseCheckJsonError               = -2;

    int LicenseCheckDownloadError           = -3;

    int LicenseCheckContentEmpty            = -4;

    int LicenseCheckPackageNotMatch         = -5;

    int LicenseCheckExpired                 = -6;

    int LicenseCheckSignatureError          = -7;

    int LicenseCheckFeatureNotSupported     = -8;

    int LicenseCheckDecodeError             = -9;
}
