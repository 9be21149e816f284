/*
 * Callback that receives a license check result code and a reason string.
 */
package com.tencent.tcmediax.api;

public interface ILicenseCallback {
    void onResult(int code, String reason);
}
