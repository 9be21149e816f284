package h5

import web.url.WebUrls

/**
 * The H5 pages the account and room screens open.
 */
object H5UrlConfig {

    /** The lady privilege page, opened from the room list's banner. */
    @JvmStatic
    fun getWebUrl(): String = WebUrls.ladyUrl

    @JvmStatic
    fun getServiceTermsUrl(): String = WebUrls.serviceTermsUrl

    @JvmStatic
    fun getPrivacyPolicyUrl(): String = WebUrls.privacyPolicyUrl

    @JvmStatic
    fun getCpRankUrl(): String = WebUrls.coupleRankUrl

    fun getCpPageUrl(): String = WebUrls.coupleRulesUrl

    fun getGuardActivityUrl(): String = WebUrls.guardActivityUrl

    @JvmStatic
    fun getCoupleHelpUrl(): String = WebUrls.coupleRulesUrl

    /** The ludo rules; callers add the page index of the game mode. */
    @JvmStatic
    fun getHelpUrl(): String = WebUrls.lamaLudoRuleUrl

    /** The mic grab rules shown in the EldeVia room's rule dialog. */
    fun getEldeViaRuleUrl(): String = WebUrls.eldeViaRuleUrl

    @JvmStatic
    fun singerTermsUrl(): String = WebUrls.singerTermsUrl

    @JvmStatic
    fun redPacketUrl(): String = WebUrls.redPacketUrl

    @JvmStatic
    fun weddingPrivilegeUrl(): String = WebUrls.weddingPrivilegeUrl

    @JvmStatic
    fun teenPattiUrl(): String = WebUrls.teenPattiUrl

    @JvmStatic
    fun luckyFruitUrl(): String = WebUrls.luckyFruitUrl

    @JvmStatic
    fun luckyFruitCpUrl(): String = WebUrls.luckyFruitCpUrl

    @JvmStatic
    fun greedyProUrl(): String = WebUrls.greedyProUrl

    @JvmStatic
    fun slotUrl(): String = WebUrls.slotUrl

    fun luckyGiftUrl(): String = WebUrls.luckyGiftUrl

    fun newGreedyUrl(): String = WebUrls.newGreedyUrl

    @JvmStatic
    fun superGiftUrl(): String = WebUrls.superGiftUrl

    /**
     * The VIP page, opened from the gift panel's VIP entry.
     */
    fun getVipUrl(): String = WebUrls.vipUrl
    /** The lucky gift rules, opened from the gift panel's lucky gift header. */
    @JvmStatic
    fun getLuckyGiftRuleHtmlUrl(): String = WebUrls.luckyGiftUrl
    /** The admin lottery activity page; callers add its config id. */
    @JvmStatic
    val url: String
        get() = WebUrls.activityUrl

    @JvmStatic
    fun getInviteRebateUrl(): String = WebUrls.inviteUrl

    @JvmStatic
    fun getTeenPattiUrl(): String = WebUrls.teenPattiUrl

    @JvmStatic
    fun getGreedyProUrl(): String = WebUrls.greedyProUrl

    /** The lucky fruit game is the greedy page; the new one is the new greedy page. */
    @JvmStatic
    fun getLuckyFruitUrl(): String = WebUrls.greedyUrl

    @JvmStatic
    fun getNewLuckyFruitUrl(): String = WebUrls.newGreedyUrl

    @JvmStatic
    fun getSuperGiftUrl(): String = WebUrls.superGiftUrl

    @JvmStatic
    fun getSlotUrl(): String = WebUrls.slotUrl

    /** The gift wish page. */
    @JvmStatic
    fun getBriroNixUrl(): String = WebUrls.giftWishesUrl

    @JvmStatic
    fun getWorldCupUrl(): String = WebUrls.worldCupUrl
    /** The event page behind the Me tab's event entry. */
    @JvmStatic
    fun getEventEntryUrl(): String = WebUrls.activityUrl

    @JvmStatic
    fun getUnionAssistantUrl(): String = WebUrls.unionAssistantUrl

    @JvmStatic
    fun getSuperAdminUrl(): String = WebUrls.superAdminOrderManageUrl

    @JvmStatic
    fun getSvipUrl(): String = WebUrls.svipUrl

    @JvmStatic
    fun getCpLevelUrl(): String = WebUrls.couplePrivilegeUrl

    @JvmStatic
    fun getAgencyActivateUrl(): String = WebUrls.agencyActiveUrl

    @JvmStatic
    fun getAnchorCenterUrl(): String = WebUrls.anchorUrl

    @JvmStatic
    fun getBdCenterUrl(): String = WebUrls.bdPageUrl

    /** The recharge FAQ, from the wallet's help button. */
    fun getRechargeHelpUrl(): String = WebUrls.walletFaq0Url

    /** The family help page, from the family home's help button. */
    fun helpUrl(): String = WebUrls.familyHelpUrl

    /** The family's contribution tasks, the contribution page's task tab. */
    fun contributionTaskUrl(): String = WebUrls.familyTaskUrl

    /** The coin merchants' page, from the wallet of a currency seller. */
    fun getCoinRecordUrl(): String = WebUrls.merchantUrl

    /** The web pay channel page, shown in the wallet where third-party pay is open. */
    fun getChannelUrl(): String = WebUrls.walletUrl

    /** The host of the pages built on the web base url. */
    @JvmStatic
    val host: String
        get() = WebUrls.baseUrl

    /** The VIP page that `<host>/vip?` links are sent to, keeping their query. */
    @JvmStatic
    val vipBase: String
        get() = WebUrls.vipUrl

    @JvmStatic
    val walletUrl: String
        get() = WebUrls.walletUrl

    @JvmStatic
    val mallUrl: String
        get() = WebUrls.baseUrl + "/mall"

    @JvmStatic
    val contractUrl: String
        get() = WebUrls.baseUrl + "/contract"

    /** The user's own VIP page. */
    @JvmStatic
    fun getMyVipUrl(): String = WebUrls.vipUrl
}
