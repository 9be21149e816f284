/*
 * Gson model deciding whether to show the new-user invite dialog; gameType and campaignId are
 * marked GsonNullable, and parsing goes through ExtReflectiveTypeAdapterFactory.
 */
package game.hub

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ShowNewUserInvitePlayGameDialog(
    @SerializedName("show")
    var show: Boolean,

    @GsonNullable
    @SerializedName("gameType")
    var gameType: Int?,

    @GsonNullable
    @SerializedName("campaignId")
    private var campaignId: String?
)
