package familymodel

import com.google.gson.annotations.SerializedName

/**
 * A family's fields as sent to create or edit it; an edit leaves a null field as it is.
 */
class FamilyRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("coverUrl") val coverUrl: String?,
    @SerializedName("declaration") val announcement: String?,
    @SerializedName("tag") val tag: String?,
    @SerializedName("joinMode") val joinMode: Int?,
    @SerializedName("levelLimit") val levelLimit: Int?
)
