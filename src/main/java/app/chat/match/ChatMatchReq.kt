/*
 * Match request body whose matchFemaleOrMale value defaults to true.
 */
package app.chat.match

import com.google.gson.annotations.SerializedName

data class ChatMatchReq(@SerializedName("matchId") val matchId: Long, @SerializedName("matchFemaleOrMale") val female: Boolean = true)
