/*
 * Holds a temporary credential that Gson reads from JSON: a token, a secret id and key, recognizer
 * and range strings, and an expiration time in milliseconds.
 */
package game.guess

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The Kotlin names secretId and secretKey read the JSON keys tmpSecretId and tmpSecretKey.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameCredentialInfo(
    @SerializedName("token")
    val token: String,
    @SerializedName("tmpSecretId")
    val secretId: String,
    @SerializedName("tmpSecretKey")
    val secretKey: String,
    @SerializedName("recognizer")
    val recognizer: String,
    @SerializedName("range")
    val range: String,
    @SerializedName("expirationTimeMillis")
    val expirationTimeMillis: Long,
)
