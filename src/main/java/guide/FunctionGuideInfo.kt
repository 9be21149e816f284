package guide

/**
 * A first-use guide of one function: [guideKey] names the guide and [labelKey] is the key under
 * which [GuideStore] records that it was shown.
 */
data class FunctionGuideInfo(
    val guideKey: String,
    val labelKey: String,
)
