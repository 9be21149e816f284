package levelbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import databinding.LevelRowBinding
import levelitem.DisplayUtil
import levelitem.LevelAvatarFrameGroupItem
import levelitem.LevelConfigItem
import levelitem.LevelCurrentItem
import levelitem.LevelCustomGiftItem
import levelitem.LevelCustomIdGroupItem
import levelitem.LevelCustomThemeItem
import levelitem.LevelDeluxeMicItem
import levelitem.LevelExpRewardGroupItem
import levelitem.LevelHonorGroupItem
import levelitem.LevelIdSkinItem
import levelitem.LevelLabelAnimationItem
import levelitem.LevelMedalItem
import levelitem.LevelMicDecorationItem
import levelitem.LevelProfileBgItem
import levelitem.LevelTitleItem
import levelitem.LevelUpgradeItem
import levelitem.LevelVehicleGroupItem
import levelitem.PrivilegeEmptyInfo
import levelitem.ProtectResponse as CurtainEffectItem

/**
 * A row of the level page: one line of text made from its item by [text].
 */
abstract class LevelRowBinder<T> : ItemViewDelegate<T, ViewBindingHolder<LevelRowBinding>>() {

    abstract fun text(item: T): CharSequence

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LevelRowBinding> {
        return ViewBindingHolder(LevelRowBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LevelRowBinding>, item: T) {
        holder.binding.tvText.text = text(item)
    }
}

private fun level(level: Int): String = ResourceUtils.getString(R.string.level_user_level, level.toString())

private fun configs(list: List<LevelConfigItem>): String =
    list.joinToString("\n") { "${level(it.level)} ${it.name}" }

/** The header: the user, the level, the experience and what is left to the next level. */
class LevelBinder : LevelRowBinder<LevelCurrentItem>() {
    override fun text(item: LevelCurrentItem): CharSequence {
        val info = item.levelInfo
        val left = (info.nextLevelExp - info.exp).coerceAtLeast(0L)
        return "${item.userInfo?.name.orEmpty()} ${level(info.level)}\n" +
            ResourceUtils.getString(R.string.level_exp_to_next, info.exp, left, info.level + 1)
    }
}

/** A section's title and description. */
class TitleBinder : LevelRowBinder<LevelTitleItem>() {
    override fun text(item: LevelTitleItem): CharSequence =
        listOfNotNull(item.data.title, item.data.desc).joinToString("\n")
}

/** The medal of the user's level. */
class MedalBinder : LevelRowBinder<LevelMedalItem>() {
    override fun text(item: LevelMedalItem): CharSequence = level(item.level)
}

/** The honor medal tiers. */
class SectionBinder : LevelRowBinder<LevelHonorGroupItem>() {
    override fun text(item: LevelHonorGroupItem): CharSequence =
        item.tiers.joinToString("\n") { "${level(it.level)} ${it.name}" }
}

/** The birthday bags by level. */
class DisplayBinder : LevelRowBinder<DisplayUtil>() {
    override fun text(item: DisplayUtil): CharSequence =
        item.rewards.joinToString("\n") { reward -> "${level(reward.level)} ${reward.giftList.joinToString { it.name }}" }
}

/** The vehicles by level. */
class RankBinder : LevelRowBinder<LevelVehicleGroupItem>() {
    override fun text(item: LevelVehicleGroupItem): CharSequence = item.vehicles.joinToString("\n") { it.name }
}

/** The exclusive IDs by level. */
class LuckyNumberSetting : LevelRowBinder<LevelCustomIdGroupItem>() {
    override fun text(item: LevelCustomIdGroupItem): CharSequence = configs(item.ids)
}

/** The avatar frames by level. */
class SelectContract : LevelRowBinder<LevelAvatarFrameGroupItem>() {
    override fun text(item: LevelAvatarFrameGroupItem): CharSequence = configs(item.frames)
}

/** The experience boosts by level. */
class RewardBinder : LevelRowBinder<LevelExpRewardGroupItem>() {
    override fun text(item: LevelExpRewardGroupItem): CharSequence = configs(item.rewards)
}

/** The levels whose label animates. */
class ProgressBinder : LevelRowBinder<LevelLabelAnimationItem>() {
    override fun text(item: LevelLabelAnimationItem): CharSequence = item.levels.joinToString(" ") { level(it) }
}

/** The level-up headline section; its title row says what it is. */
class NoticeBinder : LevelRowBinder<LevelUpgradeItem>() {
    override fun text(item: LevelUpgradeItem): CharSequence = ""
}

/** The custom room theme section; its title row says from which level. */
class SettingBinder : LevelRowBinder<LevelCustomThemeItem>() {
    override fun text(item: LevelCustomThemeItem): CharSequence = ""
}

/** The custom profile background section. */
class FamilyListener : LevelRowBinder<LevelProfileBgItem>() {
    override fun text(item: LevelProfileBgItem): CharSequence = ""
}

/** The custom gift section. */
class GiftBinder : LevelRowBinder<LevelCustomGiftItem>() {
    override fun text(item: LevelCustomGiftItem): CharSequence = ""
}

/** The ID skin section. */
class RuleBinder : LevelRowBinder<LevelIdSkinItem>() {
    override fun text(item: LevelIdSkinItem): CharSequence = ""
}

/** The deluxe mic section. */
class DividerBinder : LevelRowBinder<LevelDeluxeMicItem>() {
    override fun text(item: LevelDeluxeMicItem): CharSequence = ""
}

/** The room curtain effect section. */
class ProtectResponse : LevelRowBinder<CurtainEffectItem>() {
    override fun text(item: CurtainEffectItem): CharSequence = ""
}

/** The mic decoration section, the last of the page. */
class FooterBinder : LevelRowBinder<LevelMicDecorationItem>() {
    override fun text(item: LevelMicDecorationItem): CharSequence = ""
}

/** An empty privilege row. */
class EmptyBinder : LevelRowBinder<PrivilegeEmptyInfo>() {
    override fun text(item: PrivilegeEmptyInfo): CharSequence = ""
}
