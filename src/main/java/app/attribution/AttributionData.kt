/*
 * Holds attribution fields, every one nullable and defaulting to null, so any subset can be
 * filled.
 */
package app.attribution

/**
 * The cost value is kept as a String, not a number.
 */
data class AttributionData(
    val mediaSource: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val adSet: String? = null,
    val adSetId: String? = null,
    val tracker: String? = null,
    val unOrganic: Boolean? = null,
    val installTime: String? = null,
    val region: String? = null,
    val countryCode: String? = null,
    val costCurrency: String? = null,
    val costModel: String? = null,
    val costValue: String? = null
)
