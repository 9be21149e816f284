package k7

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The call that was joined: its peer and the voice channel with its token.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CallJoinResult(
    @Must
    @SerializedName("callId")
    var callId: Long,

    @Must
    @SerializedName("peerUid")
    var peerUid: Long,

    @Must
    @SerializedName("channel")
    var channel: String,

    @SerializedName("token")
    var token: String
)
