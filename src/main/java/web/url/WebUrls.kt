/*
 * Builds every web page address once, when the object is first used. baseUrl is chosen from the
 * build type and the debug host, and the pages near the top are baseUrl plus a path, so they
 * follow whatever host that choice yields. The remaining pages pick a fixed production host over
 * https or a test host over http, mostly by isProdEnv, a few by DebugConfig.useWebDomain(). The
 * terms and policies pages also branch on ProductFlavor.isLite(). Many properties read baseUrl and
 * isProdEnv, so those two stay declared above them. Values ending in roomId= expect the caller to
 * append the room id.
 */
package web.url

import android.net.Uri
import com.lanlatix.alrivio.constant.ProductFlavor
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.network.NetworkHosts
import app.settings.DebugConfig

/**
 * All values are fixed when the object is first accessed, so changing DebugPrefs.httpUrl later
 * has no effect until the process restarts.
 */
object WebUrls {

    /**
     * Branches are tried in order and the first match wins. A prod build takes the default host
     * over https whatever DebugPrefs holds. A debug build whose httpUrl host passes neither of the
     * next two checks also falls back to the default host.
     */
    val baseUrl: String = when {
        DebugConfig.isProd() -> "https://" + NetworkHosts.getDefaultHost()
        Uri.parse(DebugPrefs.httpUrl).host == "203.0.113.10" -> "http://" + Uri.parse(DebugPrefs.httpUrl).host + ":8080"
        Uri.parse(DebugPrefs.httpUrl).host in NetworkHosts.apiHosts -> "https://" + Uri.parse(DebugPrefs.httpUrl).host
        else -> "https://" + NetworkHosts.getDefaultHost()
    }

    // Production web pages are used in prod builds or when the debug host is one of the api hosts
    val isProdEnv = DebugConfig.isProd() || Uri.parse(DebugPrefs.httpUrl).host in NetworkHosts.apiHosts

    val ladyUrl = baseUrl + "/lady"

    // 超管订单管理
    val superAdminOrderManageUrl = baseUrl + "/super_admin/order_manage"

    // 礼物许愿
    val giftWishesUrl = baseUrl + "/gift_wishes"

    // cp规则
    val coupleRulesUrl = baseUrl + "/couple_rules"

    // 家族帮助
    val familyHelpUrl = baseUrl + "/family/help"

    // 家族任务
    val familyTaskUrl = baseUrl + "/family/task"

    // 世界杯
    val worldCupUrl = baseUrl + "/world_cup"

    // CP排行榜
    val coupleRankUrl = baseUrl + "/couple_rank"
    val guardActivityUrl = baseUrl + "/guard_activity"

    // 幸运礼物
    val luckyGiftUrl = baseUrl + "/lucky_gift"

    // 房间红包, followed by the room id
    val redPacketUrl = baseUrl + "/red_packet?roomId="

    // 婚礼特权, followed by the room id
    val weddingPrivilegeUrl = baseUrl + "/wedding_privilege?roomId="

    // Room games
    val teenPattiUrl = baseUrl + "/teen_patti"

    /**
     * Shares its path with luckyFruitCpUrl below, which only adds mode=cp as the query.
     */
    val luckyFruitUrl = baseUrl + "/lucky_fruit"

    // Lucky fruit in couple mode
    val luckyFruitCpUrl = baseUrl + "/lucky_fruit?mode=cp"

    // 钱包
    val walletUrl = if (isProdEnv) { "https://web.app.example/web/lama-wallet" } else {
        "http://web-test.app.example/web/lama-wallet"
    }

    // 钱包FQA
    val walletFaq2Url = if (isProdEnv) { "https://web.app.example/web/lama-wallet/faq/2" } else {
        "http://web-test.app.example/web/lama-wallet/faq/2"
    }

    // 钱包FQA
    val walletFaq1Url = if (isProdEnv) { "https://web.app.example/web/lama-wallet/faq/1" } else {
        "http://web-test.app.example/web/lama-wallet/faq/1"
    }

    // 钱包FQA
    val walletFaq0Url = if (isProdEnv) { "https://web.app.example/web/lama-wallet/faq/0" } else {
        "http://web-test.app.example/web/lama-wallet/faq/0"
    }

    /**
     * Like walletUrl above, this page ignores baseUrl and picks a fixed host by isProdEnv. So a
     * debug build pointed at a host outside apiHosts gets the test page over http. The
     * aspect_ratio query value is sent exactly as written.
     */
    val greedyUrl = if (isProdEnv) { "https://web.app.example/web/lama-greedy?aspect_ratio=1.604" } else {
        "http://web-test.app.example/web/lama-greedy?aspect_ratio=1.604"
    }

    // 服务协议
    val serviceTermsUrl = if (ProductFlavor.isLite()) {
        // The flavor check runs first and isProdEnv then picks the host, giving four possible
        // values. A lite prod build, for instance, gets the https lite_service_terms page.
        if (isProdEnv) {
            "https://web.app.example/web/lama-official/lite_service_terms"
        } else {
            "http://web-test.app.example/web/lama-official/lite_service_terms"
        }
    } else {
        // Non-lite flavor makes the same host choice but uses the service_terms path.
        if (isProdEnv) {
            "https://web.app.example/web/lama-official/service_terms"
        } else {
            "http://web-test.app.example/web//lama-official/service_terms"
        }
    }

    // 隐私政策
    val privacyPolicyUrl = if (ProductFlavor.isLite()) { "https://web.app.example/web/lama-official/lite_privacy_policy" } else {
        "https://web.app.example/web/lama-official/privacy_policy"
    }

    // 平台政策
    val policiesUrl = if (ProductFlavor.isLite()) {
        // Unlike privacyPolicyUrl above, which always uses the production host and varies only by
        // flavor, the policies pages also switch host by isProdEnv.
        if (isProdEnv) {
            "https://web.app.example/web/lama-official/lite_policies"
        } else {
            "http://web-test.app.example/web/lama-official/lite_policies"
        }
    } else {
        if (isProdEnv) {
            "https://web.app.example/web/lama-official/policies"
        } else {
            "http://web-test.app.example/web//lama-official/policies"
        }
    }

    // 邀请
    val inviteUrl = if (isProdEnv) { "https://web.app.example/web/lama-invite" } else {
        "http://web-test.app.example/web/lama-invite"
    }

    /**
     * Holds the same string as inviteUrl; both are fixed at initialization, so they cannot
     * diverge.
     */
    val inviteUrlAlias = inviteUrl

    // VIP
    val vipUrl = if (isProdEnv) { "https://web.app.example/web/lama-vip" } else {
        "http://web-test.app.example/web/lama-vip"
    }

    val vipUrlAlias = vipUrl

    // 主播中心
    val anchorUrl = if (isProdEnv) { "https://web.app.example/web/lama-anchor-center/anchor" } else {
        "http://web-test.app.example/web/lama-anchor-center/anchor"
    }

    val merchantUrl = if (isProdEnv) { "https://web.app.example/web/lama-merchant" } else {
        "http://web-test.app.example/web/lama-merchant"
    }

    // 拉霸
    val slotUrl = if (isProdEnv) { "https://web.app.example/web/lama-slot" } else {
        "http://web-test.app.example/web/lama-slot"
    }

    // 机构活动
    val agencyActiveUrl = if (isProdEnv) { "https://web.app.example/web/lama-anchor-center/agency_active" } else {
        "http://web-test.app.example/web/lama-anchor-center/agency_active"
    }

    // 勋章规则
    val medalRuleUrl = if (isProdEnv) { "https://web.app.example/web/lama-medal-rule" } else {
        "http://web-test.app.example/web/lama-medal-rule"
    }

    // ludo规则
    val h5LudoRuleUrl = if (isProdEnv) { "https://web.app.example/web/h5-ludo-rule" } else {
        "http://web-test.app.example/web/h5-ludo-rule"
    }

    // 抢麦游戏规则
    val eldeViaRuleUrl = if (isProdEnv) { "https://web.app.example/web/h5-mic-grab-rule" } else {
        "http://web-test.app.example/web/h5-mic-grab-rule"
    }

    /**
     * A sub-page under the same path as eldeViaRuleUrl, so both switch host together.
     */
    val singerTermsUrl = if (isProdEnv) { "https://web.app.example/web/h5-mic-grab-rule/singer_terms" } else {
        "http://web-test.app.example/web/h5-mic-grab-rule/singer_terms"
    }

    /**
     * Sits under the same lama-anchor-center path as anchorUrl and agencyActiveUrl.
     */
    val unionAssistantUrl = if (isProdEnv) { "https://web.app.example/web/lama-anchor-center/union_assistant" } else {
        "http://web-test.app.example/web/lama-anchor-center/union_assistant"
    }

    /**
     * A page separate from greedyUrl with its own aspect_ratio value; both choose host by
     * isProdEnv.
     */
    val newGreedyUrl = if (isProdEnv) { "https://web.app.example/web/h5-new-greedy?aspect_ratio=1.61" } else {
        "http://web-test.app.example/web/h5-new-greedy?aspect_ratio=1.61"
    }

    val svipUrl = if (isProdEnv) { "https://web.app.example/web/lama-svip" } else {
        "http://web-test.app.example/web/lama-svip"
    }

    // BD后台
    val bdPageUrl = if (isProdEnv) { "https://web.app.example/web/lama-BD-page" } else {
        "http://web-test.app.example/web/lama-BD-page"
    }

    // 情侣用户规则
    val coupleRuleUrl = if (isProdEnv) { "https://web.app.example/web/lama-couple-rule" } else {
        "http://web-test.app.example/web/lama-couple-rule"
    }

    val greedyProUrl = if (isProdEnv) { "https://web.app.example/web/h5-greedy-pro?aspect_ratio=1.571" } else {
        "http://web-test.app.example/web/h5-greedy-pro?aspect_ratio=1.571"
    }

    // 情侣专属特权
    val couplePrivilegeUrl = if (isProdEnv) { "https://web.app.example/web/lama-couple-privilege" } else {
        "http://web-test.app.example/web/lama-couple-privilege"
    }

    // 活动
    val activityUrl = if (isProdEnv) { "https://web.app.example/web/h5-activity" } else {
        "http://web-test.app.example/web/h5-activity"
    }

    // 婚礼房间热度
    val weddingPopularityUrl = if (isProdEnv) { "https://web.app.example/web/h5-wedding-popularity?roomId=" } else {
        "http://web-test.app.example/web/h5-wedding-popularity?roomId="
    }

    // ludo规则
    val lamaLudoRuleUrl = if (isProdEnv) { "https://web.app.example/web/lama-ludo-rule" } else {
        "http://web-test.app.example/web/lama-ludo-rule"
    }

    val guessGameRuleUrl = if (isProdEnv) { "https://web.app.example/web/h5-guess-game-rule" } else {
        "http://web-test.app.example/web/h5-guess-game-rule"
    }

    // carrom游戏规则
    val ralsatraRuleUrl = if (isProdEnv) { "https://web.app.example/web/h5-ralsatra-rule" } else {
        "http://web-test.app.example/web/h5-ralsatra-rule"
    }

    // UNO游戏规则
    val unoRuleUrl = if (isProdEnv) { "https://web.app.example/web/h5-uno-rule" } else {
        "http://web-test.app.example/web/h5-uno-rule"
    }

    /**
     * Chosen by isProdEnv, while brainstormContestUrl just below switches on
     * DebugConfig.useWebDomain(), so the two can point at different hosts in one build.
     */
    val brainstormRuleUrl = if (isProdEnv) { "https://web.app.example/web/h5-brainstorm-rule" } else {
        "http://web-test.app.example/web/h5-brainstorm-rule"
    }

    /**
     * This page and the okey101 and oblanex pages below choose the host by
     * DebugConfig.useWebDomain() instead of isProdEnv. wealthLevelUrl, bigRListUrl and
     * superGiftUrl go back to isProdEnv.
     */
    val brainstormContestUrl = if (DebugConfig.useWebDomain()) { "https://web.app.example/web/h5-brainstorm-contest" } else {
        "http://web-test.app.example/web/h5-brainstorm-contest"
    }

    // OKey 101游戏规则
    val okey101RuleUrl = if (DebugConfig.useWebDomain()) { "https://web.app.example/web/h5-okey101-rule" } else {
        "http://web-test.app.example/web/h5-okey101-rule"
    }

    // 财富等级规则
    val wealthLevelUrl = if (isProdEnv) { "https://web.app.example/web/lama-wealth-level" } else {
        "http://web-test.app.example/web/lama-wealth-level"
    }

    // jackaroo游戏规则
    val oblanexRuleUrl = if (DebugConfig.useWebDomain()) { "https://web.app.example/web/h5-oblanex-rule" } else {
        "http://web-test.app.example/web/h5-oblanex-rule"
    }

    // jackaroo游戏玩法
    val oblanexPlayRuleUrl = if (DebugConfig.useWebDomain()) { "https://web.app.example/web/h5-oblanex-rule/playRule" } else {
        "http://web-test.app.example/web/h5-oblanex-rule/playRule"
    }

    // 大R排行榜
    val bigRListUrl = if (isProdEnv) { "https://web.app.example/web/h5-big-r-list" } else {
        "http://web-test.app.example/web/h5-big-r-list"
    }

    // 超级礼物
    val superGiftUrl = if (isProdEnv) { "https://web.app.example/web/h5-super-gift" } else {
        "http://web-test.app.example/web/h5-super-gift"
    }
}
