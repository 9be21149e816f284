package ringdesc

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.frame.locale.language.data.MultiLanguageString

/**
 * A ring's description, parsed from the goods' ringDesc JSON: its title and effect text in every
 * language.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RingDescInfo(
    @GsonNullable @SerializedName("title") val title: MultiLanguageString? = null,
    @GsonNullable @SerializedName("desc") val desc: MultiLanguageString? = null,
)
