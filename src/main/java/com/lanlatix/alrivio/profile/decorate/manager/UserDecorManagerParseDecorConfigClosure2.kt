/*
 * Converts one decor type's raw config string into a DecorItem when invoked as a suspend function.
 * Most types are on/off switches whose config is an integer, and only the value 1 turns the decor
 * on. Avatar frame, fishing game and gift speedup configs are JSON read with the TypeToken classes
 * of this package, activity tags use parseJson, and unhandled types fall through to
 * DecorEmpty.EMPTY. JSON parse exceptions are logged and turn into an empty or null-model result
 * instead of propagating to the caller.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import android.util.Log
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.parseJson
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag
import com.lanlatix.alrivio.profile.decorate.data.ActivityTagDecor
import com.lanlatix.alrivio.profile.decorate.data.AcceptFollowingMsgDecor
import com.lanlatix.alrivio.profile.decorate.data.AcceptFriendMsgDecor
import com.lanlatix.alrivio.profile.decorate.data.AcceptGreetingMsgDecor
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrame as AvatarFrameConfig
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.profile.decorate.data.BuyNewUserDecor
import com.lanlatix.alrivio.profile.decorate.data.CarEffectDecor
import com.lanlatix.alrivio.profile.decorate.data.ChatAiDecor
import com.lanlatix.alrivio.profile.decorate.data.CpGuardSwitchDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorEmpty
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.DecorateConfig
import com.lanlatix.alrivio.module.profile.decorate.data.FishingGameConfig
import com.lanlatix.alrivio.profile.decorate.data.FishingGameDecor
import com.lanlatix.alrivio.profile.decorate.data.GiftEffectDecor
import com.lanlatix.alrivio.profile.decorate.data.GreedyProDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorItem2 as HighPotentialVibrationPromptDecor
import com.lanlatix.alrivio.profile.decorate.data.JackpotEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.LuckyFruitEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.NewGreedyDecor
import com.lanlatix.alrivio.profile.decorate.data.OneVsOnePkDecor
import com.lanlatix.alrivio.profile.decorate.data.PublicScreenDecor
import com.lanlatix.alrivio.profile.decorate.data.RedPacketDialogDecor
import com.lanlatix.alrivio.module.profile.decorate.data.SpeedUpInfo as RoomGiftSpeedupConfig
import com.lanlatix.alrivio.profile.decorate.data.RussianRouletteDecor
import com.lanlatix.alrivio.profile.decorate.data.TeenPattiDecor
import kotlinx.coroutines.CoroutineScope

/**
 * The type picks the branch; config may be null or blank, and ts is read only by the gift speedup
 * branch.
 */
internal class UserDecorManagerParseDecorConfigClosure2(
    private val decorType: DecorType,
    private val config: String?,
    private val ts: Long?
) : suspend (CoroutineScope) -> DecorItem {

    /**
     * The CoroutineScope argument is unused, and the result is never null because every branch
     * ends in a decor or DecorEmpty.EMPTY.
     */
    override suspend fun invoke(scope: CoroutineScope): DecorItem {
        return when (decorType) {
            // Switch decors are enabled only when the config converts to exactly 1, so "1" gives
            // true while "0" or "2" give false; the same rule repeats in every switch branch
            // below.
            DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT -> HighPotentialVibrationPromptDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.CHAT_AI_ENTRY -> ChatAiDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.LUCKY_FRUIT_ENTRY -> LuckyFruitEntryDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.PK_1V1 -> OneVsOnePkDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.GIFT_EFFECT -> GiftEffectDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.CAR_EFFECT -> CarEffectDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.PUBLIC_SCREEN -> PublicScreenDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.ACCEPT_GREETING_MSG -> AcceptGreetingMsgDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.ACCEPT_FRIEND_MSG -> AcceptFriendMsgDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.ACCEPT_FOLLOWING_USER_MSG -> AcceptFollowingMsgDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.AVATAR_FRAME -> {
                val s = config
                // Malformed JSON throws inside fromJson; the catch logs it and yields null, so the
                // branch returns DecorEmpty.EMPTY instead of failing.
                val model = try {
                    gson.fromJson<AvatarFrameConfig>(s, AvatarFrameConfigToken().type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                model?.run {
                    // A missing dynamic resource url becomes an empty string, url and extraConfig
                    // pass through as parsed, and the last two arguments are left null.
                    AvatarFrameDecor(url, newDynamicResourceUrl.orEmpty(), extraConfig, null, null)
                } ?: DecorEmpty.EMPTY
            }
            DecorType.RED_PACKET_DIALOG -> RedPacketDialogDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.JACKPOT_ENTRY -> JackpotEntryDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.FISHING_GAME -> {
                val s = config
                val model = try {
                    gson.fromJson<FishingGameConfig>(s, FishingGameConfigToken().type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                model?.run {
                    // Unlike the switch branches, the flag comes from configValue inside the
                    // parsed JSON rather than the raw config, so a configValue of 1 gives an
                    // enabled decor that carries its url as game data.
                    FishingGameDecor(enabledFlag = StringUtils.toIntOrDefault(configValue) == 1, gameData = url)
                } ?: DecorEmpty.EMPTY
            }
            DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP -> {
                val s = config
                val model = try {
                    gson.fromJson<RoomGiftSpeedupConfig>(s, RoomGiftSpeedupConfigToken().type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // This branch never returns DecorEmpty.EMPTY: a failed or null parse is still
                // wrapped as a null model, stamped with ts or, when ts is null, the current time
                // in milliseconds.
                DecorateConfig(model, ts ?: System.currentTimeMillis())
            }
            DecorType.TEEN_PATTI -> TeenPattiDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.NEW_GREEDY -> NewGreedyDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.BUY_NEW_USER -> BuyNewUserDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.SHOW_CP_GUARD_SWITCH -> CpGuardSwitchDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.GREEDY_PRO -> GreedyProDecor(StringUtils.toIntOrDefault(config) == 1)
            DecorType.ACTIVITY_TAG -> {
                // A null or empty config skips parsing entirely, and past this check the else
                // branch can use config as a non-null string.
                if (config.isNullOrEmpty()) {
                    DecorEmpty.EMPTY
                } else {
                    // A null parse result and an empty list both fall back to DecorEmpty.EMPTY, so
                    // ActivityTagDecor is only built with at least one tag.
                    config.parseJson<List<ActivityTag>>(ActivityTagListToken().type)?.takeIf { it.isNotEmpty() }?.let {
                        ActivityTagDecor(it)
                    } ?: DecorEmpty.EMPTY
                }
            }
            DecorType.RUSSIAN_ROULETTE -> RussianRouletteDecor(StringUtils.toIntOrDefault(config) == 1)
            else -> DecorEmpty.EMPTY
        }
    }
}
