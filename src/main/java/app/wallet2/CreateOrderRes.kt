/*
 * Gson model handled by ExtReflectiveTypeAdapterFactory that exposes the JSON innerOrderId as
 * orderId and keeps seqId as a private Long.
 */
package app.wallet2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CreateOrderRes(
    @SerializedName("seqId")
    private var seqId: Long,
    @SerializedName("innerOrderId")
    var orderId: String
)
