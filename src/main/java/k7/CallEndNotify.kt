package k7

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Pushed to the other side when one side leaves the call.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CallEndNotify(
    @Must
    @SerializedName("callId")
    var callId: Long,

    @Must
    @SerializedName("uid")
    var uid: Long
)
