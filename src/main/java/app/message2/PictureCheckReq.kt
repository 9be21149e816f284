/*
 * Request body for checking a picture; seqId defaults to the creation time in milliseconds.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class PictureCheckReq constructor(
    @SerializedName("picUrl")
    private val picUrl: String,//图片地址
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
)
