package coupledata

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The global config of the wedding bless tip: how many blessings a guest is asked to send.
 */
data class WeddingBlessConfig(
    @GsonNullable @SerializedName("blessAmount") val amount: Int? = null,
) {
    fun blessAmount(): Int = amount ?: defaultAmount()

    companion object {
        private const val DEFAULT_AMOUNT = 1

        fun defaultAmount(): Int = DEFAULT_AMOUNT
    }
}
