package pkmodel

import com.google.gson.annotations.SerializedName

/**
 * The current user's single PK settings: whether the entry is shown to them, whether the guide to
 * opening a PK is shown to them and the PK durations (in seconds) they may pick.
 */
data class SinglePKConfig(
    @SerializedName("isShowEntry")
    val isShowEntry: Boolean = false,
    @SerializedName("times")
    val times: List<Int> = emptyList(),
    @SerializedName("isGuided")
    val isGuided: Boolean = false,
)
