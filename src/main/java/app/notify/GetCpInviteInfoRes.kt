/*
 * Holds the status code and invite flag returned for a CP invite query.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Both fields are marked GsonNullable but are non-null Kotlin types, with constructor defaults of
 * status 0 and canInvite false.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetCpInviteInfoRes(
    @SerializedName("status")
    @GsonNullable
    val status: Int = 0,
    @SerializedName("canInvite")
    @GsonNullable
    val canInvite: Boolean = false
)
