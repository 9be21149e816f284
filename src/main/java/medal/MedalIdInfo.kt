package medal

import com.google.gson.annotations.SerializedName

/** The medal id a medal history item carries. */
data class MedalIdInfo(@SerializedName("medalId") val medalId: Long)
