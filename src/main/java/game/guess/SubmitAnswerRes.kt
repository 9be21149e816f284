/*
 * Gson model for an answer-submission response whose only field is a nullable map from string keys
 * to double values.
 */
package game.guess

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SubmitAnswerRes(
    @GsonNullable
    @SerializedName("matchResult")
    val matchResult: Map<String, Double>?,
)
