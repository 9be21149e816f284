package roomproto

import com.google.gson.annotations.SerializedName

/**
 * The data of a FUNCTION_BLOCK answer: why the user may not use the function, and until when
 * (milliseconds; 0 for no end).
 */
data class FunctionBlockInfo(
    @SerializedName("reason") val reason: String = "",
    @SerializedName("endTime") val endTime: Long = 0L
)
