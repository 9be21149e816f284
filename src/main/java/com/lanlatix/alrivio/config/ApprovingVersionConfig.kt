/*
 * Holds the version under review for each flavor as server strings, and compares it with the
 * installed build's version code to decide if this build counts as approved.
 */
package com.lanlatix.alrivio.config

import com.lanlatix.frame.util.AppConfig
import com.lanlatix.alrivio.constant.ProductFlavor
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ApprovingVersionConfig(
    @SerializedName("android")
    private var android: String,
    @SerializedName("android_lite")
    private var androidLite: String
) {

    fun getVersionCode(): Int {
        return if (ProductFlavor.isLite()) {
            // A lite value that is not numeric falls back to the app's own code, so isApproved
            // then returns true.
            androidLite.toIntOrNull() ?: AppConfig.getVersionCode()
        } else {
            android.toIntOrNull() ?: AppConfig.getVersionCode()
        }
    }

    /**
     * 当前版本号不大于审核中的版本号
     */
    fun isApproved(): Boolean {
        // Installed 120 against reviewing 121 gives true, and 122 gives false.
        return AppConfig.getVersionCode() <= getVersionCode()
    }
}
