package partyactivity

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A party type: its id and name as a tag, whether it can be chosen, and the reward title and
 * lines it offers.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityTypeItem(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("title") val title: String,
    @SerializedName("rewards") val rewards: List<String>
)
