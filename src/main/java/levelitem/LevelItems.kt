package levelitem

import com.lanlatix.alrivio.module.level.data.LevelRewardListItem
import com.lanlatix.alrivio.level.data.UserLevelConfigData
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A row of the level page's list.
 */
interface LevelItem

/**
 * A tab of the level page: its title and the list position of the section it scrolls to.
 */
data class LevelSectionItem(val title: String, val scrollPosition: Int)

/**
 * A user's level as the server serves it.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LevelInfoData(
    @SerializedName("uid") val uid: Long = 0L,
    @SerializedName("level") val level: Int = 0,
    @SerializedName("exp") val exp: Long = 0L,
    @SerializedName("levelExp") val levelExp: Long = 0L,
    @SerializedName("nextLevelExp") val nextLevelExp: Long = 0L,
)

/** The header row: the user and their level. */
data class LevelCurrentItem(val userInfo: UserInfo?, val levelInfo: LevelInfoData) : LevelItem

/** A section's title, its level and description, and the space under it. */
data class LevelTitleData(val title: String, val level: Int = 0, val desc: String? = null)

data class LevelTitleItem(val data: LevelTitleData, val spaceBottomDp: Int = 10) : LevelItem

/** The medal of the user's level. */
data class LevelMedalItem(val level: Int) : LevelItem

/** An honor medal tier: from which level, its medal, whether reached and whether received. */
data class LevelTierItem(
    val level: Int,
    val name: String,
    val url: String,
    val reached: Boolean,
    val medal: MedalData,
    val received: Boolean,
)

data class LevelHonorGroupItem(val tiers: List<LevelTierItem>) : LevelItem

/** The birthday bags by level. */
data class DisplayUtil(val rewards: List<LevelRewardListItem>) : LevelItem

/** A vehicle reward of a level. */
data class LevelRankItem(
    val level: Int,
    val resourceId: Long,
    val url: String,
    val name: String,
    val num: Long,
    val duration: Long,
    val received: Boolean,
)

data class LevelVehicleGroupItem(val vehicles: List<LevelRankItem>) : LevelItem

/** A reward of a level: its picture and name, and whether received. */
data class LevelConfigItem(val level: Int, val url: String, val name: String, val received: Boolean)

data class LevelCustomIdGroupItem(val ids: List<LevelConfigItem>) : LevelItem

data class LevelAvatarFrameGroupItem(val frames: List<LevelConfigItem>) : LevelItem

data class LevelExpRewardGroupItem(val rewards: List<LevelConfigItem>) : LevelItem

data class LevelLabelAnimationItem(val levels: List<Int>) : LevelItem

class LevelUpgradeItem : LevelItem

object LevelCustomThemeItem : LevelItem

class LevelProfileBgItem : LevelItem

object LevelCustomGiftItem : LevelItem

class LevelIdSkinItem : LevelItem

class LevelDeluxeMicItem : LevelItem

/** The room curtain effect section. */
class ProtectResponse : LevelItem

class LevelMicDecorationItem : LevelItem

/** The avatar frames of the configs, one per level with a reward. */
fun avatarFrames(configs: List<UserLevelConfigData>): List<LevelConfigItem> = rewardsOf(configs)

/** The experience rewards of the configs, one per level with a reward. */
fun expRewards(configs: List<UserLevelConfigData>): List<LevelConfigItem> = rewardsOf(configs)

/** The levels whose label animates: every tenth. */
fun labelAnimations(): List<Int> = (10..50 step 10).toList()

private fun rewardsOf(configs: List<UserLevelConfigData>): List<LevelConfigItem> =
    configs.mapNotNull { config ->
        val reward = config.rewards?.firstOrNull() ?: return@mapNotNull null
        LevelConfigItem(config.level, reward.rewardResourceUrl, reward.rewardResourceName, config.isReceived)
    }.sortedBy { it.level }

/** An empty privilege row. */
class PrivilegeEmptyInfo : LevelItem
