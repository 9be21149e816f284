/*
 * Lists app-wide sound effects and music, and each constant carries the file name to play. Unlike
 * the per-game enums, these names have no subfolder.
 */
package com.lanlatix.alrivio.module.sound.data

/**
 * Constants keep declaration order for ordinal and values(), so inserting one in the middle shifts
 * the ordinals of those after it. MIC_GRAB_PREPARE_TIPS and MIC_GRAB_PREPARE_TIPS_AR are separate
 * constants for the English and Arabic files, so the caller chooses between them.
 */
enum class Sound(val soundName: String) {
    LOVE_STORE("love_store.mp3"),

    /**
     * 背景音乐
     */
    BACKGROUND_MUSIC("backgroundMusic.mp3"),

    /**
     * 按钮点击听
     */
    BUTTON("btn.mp3"),

    /**
     * 引导按钮点击听
     */
    TIP("tip.mp3"),

    /**
     * 骰子赢了
     */
    WIN("win.mp3"),

    /**
     * 骰子输了
     */
    LOST("lost.mp3"),

    /**
     * 金币获奖动画
     */
    COINS_COLLECT("coinsCollect.mp3"),

    /**
     * 声音宝箱满钻石打开动效
     */
    TREASURE_CHEAT_OPEN_FULL("treasureCheatOpenFull.mp3"),

    /**
     * 声音宝箱未满钻石打开动效
     */
    TREASURE_CHEAT_OPEN_EMPTY("treasureCheatOpenEmpty.mp3"),

    /**
     * 骰子游戏商铺打开动效
     */
    SHOP_OPEN("shopOpen.mp3"),

    /**
     * 骰子游戏开始倒计时动效
     */
    READY_GO("readyGo.mp3"),

    /**
     * 每日任务领取
     */
    GET_TASK_REWARD("getTaskReward.mp3"),

    /**
     * 成长等级奖励领取
     */
    GET_LEVEL_REWARD("getLevelReward.mp3"),

    /**
     * 升级
     */
    LEVEL_UPGRADE("levelUpgrade.mp3"),

    /**
     * 购买皮肤成功音效
     */
    BUY_SUCCESS("buy_success.mp3"),

    /**
     * 切换皮肤的音效
     */
    SWITCH_PREVIEW("switch_preview.mp3"),

    /**
     * 摇到6点的音效
     */
    DICE_6("dice_6.mp3"),

    /**
     * 摇骰子的音效
     */
    DICE_ROLL("roll.mp3"),

    /**
     * 获取奖励的
     */
    COIN("coin.mp3"),

    /**
     * 游戏结果点赞音效
     */
    GAME_RESULT_LIKE("gameResultLike.mp3"),

    /**
     * 房主求婚音效
     */
    COUPLE_PROPOSAL("coupleProposal.mp3"),

    /**
     * 领取宝箱
     */
    OPEN_TREASURE_CHEST("openTreasureChest.mp3"),

    /**
     * 大R对决的背景音乐
     */
    GIFTER_BATTLE_BGM("gifter_battle_bgm.mp3"),

    /**
     * 麦位准备
     */
    MIC_GRAB_PREPARE_TIPS("mic_grab_prepare_tips_en.mp3"),

    /**
     * 麦位准备-阿拉伯语
     */
    MIC_GRAB_PREPARE_TIPS_AR("mic_grab_prepare_tips_ar.mp3"),
}
