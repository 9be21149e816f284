/*
 * Response holding the official session item, parsed through the adapter factory named in
 * @JsonAdapter; that item defaults to null.
 */
package app.message2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PullOfficialSessionRes constructor(

   @GsonNullable
   @SerializedName("officialSessionInfo")
   val officialSessionInfo: SessionItemData? = null,
   @SerializedName("seqId")
   private val seqId: Long = 0
)
