/*
 * Response payload that maps each config type id to its raw config strings.
 */
package com.lanlatix.alrivio.config

import com.google.gson.annotations.SerializedName

data class GetGlobalConfigRes(
    @SerializedName("configs")
    var configsMap: Map<Int, List<String>>,
    @SerializedName("seqid")
    private var seqId: Long,
)
