/*
 * Profile summary of moments, with a count, optional text and an optional list of picture strings.
 */
package app.moment

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ProfileMoments(
    @SerializedName("count")
    val count: Int,
    @SerializedName("text")
    val text: String?,
    @GsonNullable
    @SerializedName("pics")
    val pics: List<String>?
)
