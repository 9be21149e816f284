/*
 * Response holding a single optional protectVal. It is nullable and defaults to null when built in
 * code.
 */
package app.couple

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CpProtectRes(
    @SerializedName("protectVal")
    @GsonNullable
    val protectVal: Int? = null,
)
