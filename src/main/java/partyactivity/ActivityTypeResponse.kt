package partyactivity

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The official party config: whether the user may create another party, the preset covers, the
 * party types, and the type whose rewards the square's reward button shows.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityTypeResponse(
    @SerializedName("canCreate") val canCreate: Boolean,
    @SerializedName("covers") val covers: List<String>,
    @SerializedName("activityTypeList") val activityTypeList: List<ActivityTypeItem>,
    @GsonNullable
    @SerializedName("activityTypeItem") val activityTypeItem: ActivityTypeItem? = null,
    @SerializedName("headerIconUrl") val headerIconUrl: String = "",
    @SerializedName("squareImageUrl") val squareImageUrl: String = ""
)
