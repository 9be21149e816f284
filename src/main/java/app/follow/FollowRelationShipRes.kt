/*
 * Reports the followed flag for one auid and buid pair.
 */
package app.follow

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson parses this via ExtReflectiveTypeAdapterFactory; auid is private, leaving only buid and
 * followed readable outside.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FollowRelationShipRes(@SerializedName("auid") private var auid: Long, @SerializedName("buid")  var buid: Long, @SerializedName("followed") var followed: Boolean)
