/*
 * Pairs a helper id with a proxy name, both read from JSON through the adapter factory named on
 * the class.
 */
package anchor.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class UnionAssistant(
    @SerializedName("helperId") var helperId:Long,
    @SerializedName("proxyName") var proxyName:String
)
