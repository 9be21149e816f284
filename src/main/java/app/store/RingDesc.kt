/*
 * Pair of localized strings, title and desc, both nullable and defaulting to null, so a RingDesc
 * can be built with neither set.
 */
package app.store

import com.lanlatix.frame.locale.language.data.MultiLanguageString
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RingDesc(
    @SerializedName("title")
    @GsonNullable
    val title: MultiLanguageString? = null,
    @SerializedName("desc")
    @GsonNullable
    val desc: MultiLanguageString? = null
)
