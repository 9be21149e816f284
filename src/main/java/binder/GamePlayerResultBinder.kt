/*
 * Acts as the delegate for GamePlayerResult rows. A result holds only an id, so the playerOf
 * lookup supplied by the owner maps that id to the game's GamePlayersInfo at bind time.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.data.GamePlayerResult
import com.lanlatix.alrivio.data.GamePlayersInfo
import com.lanlatix.alrivio.data.GameWin
import com.lanlatix.alrivio.ludo.R
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.GamePlayerResultItemBinding

/**
 * A player's line of a ludo game's result: their name (from the game's players, [playerOf]), the
 * coins they got and whether they won.
 */
class GamePlayerResultBinder(
    private val playerOf: (Long) -> GamePlayersInfo?,
) : ItemViewDelegate<GamePlayerResult, BaseViewHolder<GamePlayerResultItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<GamePlayerResultItemBinding> {
        return BaseViewHolder(GamePlayerResultItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GamePlayerResultItemBinding>, item: GamePlayerResult) {
        with(holder.binding) {
            // When the lookup gives no player name, the raw id is shown instead; for example, id
            // 42 shows "42".
            nameTv.text = playerOf(item.id)?.playerName ?: item.id.toString()
            coinTv.text = item.coin.toString()
            // The raw win value is compared with GameWin.WIN's code, and every other value, not
            // only a loss code, shows as a loss.
            winTv.text = ResourceUtils.getString(if (item.win == GameWin.WIN.win) R.string.ludo_result_win else R.string.ludo_result_lose)
        }
    }
}
