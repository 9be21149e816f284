/*
 * Holds the reply to a location report: a private seqId and a region, the only nullable field,
 * which is tagged GsonNullable.
 */
package location

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class ReportLocationRes(
    @SerializedName("seqId")
    private var seqId: Long,
    @SerializedName("region")
    @GsonNullable()
    var region: String?) {

}
