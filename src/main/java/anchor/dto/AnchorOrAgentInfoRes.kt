/*
 * Response pairing nullable anchor info with nullable union chief info. The JSON key
 * "unionChiefInfo" fills the Kotlin property agentInfo, so trace it by that key.
 */
package anchor.dto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class AnchorOrAgentInfoRes(
    @GsonNullable
    @SerializedName("anchorInfo") var anchorInfo: AnchorInfo?,
    @GsonNullable
    @SerializedName("unionChiefInfo") var agentInfo: UnionChiefInfo?,
)
