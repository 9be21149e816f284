/*
 * Binds one RocketTab to an ItemRocketTabBinding row in a multi-type list. The tab's level picks
 * the large rocket drawable and the level text. Its isSelected flag becomes the row's selected
 * state, and a tap reports the level to the FamilyListener.
 */
package y9

import android.view.LayoutInflater
import android.view.ViewGroup
import ba.FamilyListener
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.ItemRocketTabBinding
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import z9.RocketTab

/**
 * A level tab of the rocket panel: the level's rocket, marked while selected; a tap tells
 * [listener] the level.
 */
class RocketTabViewBinder(
    private val listener: FamilyListener
) : ItemViewDelegate<RocketTab, ViewBindingHolder<ItemRocketTabBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemRocketTabBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRocketTabBinding>, item: RocketTab) {
        with(holder.binding) {
            // The when has no else branch, so it must cover every RocketLevel value. Adding a
            // level without adding its drawable here fails the build.
            rocketIv.setImageResource(
                when (item.level) {
                    RocketLevel.LEVE1 -> R.drawable.game_rocket_large_level_1_ic
                    RocketLevel.LEVE2 -> R.drawable.game_rocket_large_level_2_ic
                    RocketLevel.LEVE3 -> R.drawable.game_rocket_large_level_3_ic
                    RocketLevel.LEVE4 -> R.drawable.game_rocket_large_level_4_ic
                }
            )
            levelTv.text = root.context.getString(R.string.game_rocket_level, item.level.level)
            // The row only shows the selection and never changes it. Moving the mark needs the
            // listener side to update isSelected and rebind the rows.
            root.isSelected = item.isSelected
            root.setOnClickListener { listener.onLevelRocketSelected(item.level) }
        }
    }
}
