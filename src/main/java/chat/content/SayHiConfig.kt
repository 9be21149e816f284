/*
 * Greeting setup read through Gson, holding greeting texts keyed by language and gift id lists
 * keyed by region; either map may be null. randomContent picks one greeting for a language, while
 * regionGifts is read directly by callers.
 */
package chat.content

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class SayHiConfig(
    @SerializedName("content")
    @GsonNullable
    private val content: Map<String, List<String>>? = null,
    @SerializedName("regionGifts")
    @GsonNullable
    val regionGifts: Map<String, List<Long>>? = null,
) {
    /**
     * Returns null if the map is null or empty, the language key is missing, or its list is empty.
     * Otherwise it returns a random entry, so repeated calls may differ. The empty check is needed
     * because List.random throws on an empty list.
     */
    fun randomContent(language: String): String? {
        if (content.isNullOrEmpty()) return null
        return content[language]?.takeIf { it.isNotEmpty() }?.random()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SayHiConfig) return false

        if (content != other.content) return false
        if (regionGifts != other.regionGifts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + (regionGifts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SayHiConfig(content=$content, regionGifts=$regionGifts)"
    }
}
