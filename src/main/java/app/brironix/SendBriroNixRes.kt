/*
 * Gson-mapped reply whose only field is the integer totalNum.
 */
package app.brironix

import com.google.gson.annotations.SerializedName

data class SendBriroNixRes(
    @SerializedName("totalNum")
    val totalNum: Int
)
