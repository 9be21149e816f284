/*
 * Message about an anchor's removal: a compensation amount, the anchor id, a numeric removal
 * status, the exited proxy's name and optional toast text.
 */
package anchor.dto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
/**
 * toast is the only nullable field, and anchorLamaId is the only one marked Must.
 */
data class AnchorRemovedMessage(
    @SerializedName("anchorCompensate") var anchorCompensate: Long,
    @Must @SerializedName("anchorLamaId") var anchorLamaId: Long,
    @SerializedName("removeStatus") var removeStatus: Int,
    @SerializedName("exitProxyName") var exitProxyName: String,
    @GsonNullable @SerializedName("toast") var toast: String?,
)
