/*
 * Wraps one CP ranking entry so it can be shown as a banner.
 */
package app.activity

data class CPRankBannerInfo(
    var rankingInfo: CpRankingInfo
): BannerInfo
