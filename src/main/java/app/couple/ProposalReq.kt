/*
 * Request body for a proposal. The wire key weedingTime is fixed by its annotation, so renaming
 * the property leaves the JSON unchanged.
 */
package app.couple

import com.google.gson.annotations.SerializedName

data class ProposalReq(
    @SerializedName("goodsId")
    val goodsId: Int,
    @SerializedName("targetUid")
    val targetUid: Long,
    @SerializedName("weedingTime")
    val weedingTime: Long,
    @SerializedName("inUserPackage")
    val inUserPackage: Boolean,
    @SerializedName("scene")
    val scene: Int,
)
