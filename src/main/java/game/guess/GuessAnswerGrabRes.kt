/*
 * Response model for grabbing an answer: whether the caller was first, the round and game id, and
 * a credential, which is the only field allowed to be null.
 */
package game.guess

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuessAnswerGrabRes(
    @SerializedName("isFirst")
    val isFirst: Boolean,
    @SerializedName("round")
    val round: Int,
    @SerializedName("gameId")
    val gameId: String,
    @GsonNullable
    @SerializedName("credentialInfo")
    val credentialInfo: GameCredentialInfo?,
)
