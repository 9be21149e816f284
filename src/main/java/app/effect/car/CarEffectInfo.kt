/*
 * Describes one car effect to play: its path and priority, the entering user's attributes, an
 * optional animation type and label, highlight, level, hidden and banner settings, optional goods
 * config and an optional player listener. It plugs into the EffectInfo base typed to CarEffectView
 * and builds that view on request.
 */
package app.effect.car

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.effect.EffectAnimType
import com.lanlatix.alrivio.module.entereffect.data.CarBannerType
import com.lanlatix.alrivio.module.entereffect.effect.CarEffectView
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import effectinfo.EffectDefaults
import effectinfo.EffectInfo
import app.player.PlayerListener
import app.roomenter.RoomUserEnterAttr

/**
 * desc   : 座驾播放的特效信息
 */

class CarEffectInfo(
    override val path: String,
    override val priority: String = EffectDefaults.defaultPriority(),
    val userEnterAttr: RoomUserEnterAttr,
    val animType: EffectAnimType?,
    val label: String? = null,
    val highlighted: Boolean = false,
    val level: Int = 0,
    val hidden: Boolean = false, // 是否隐身
    val bannerType: CarBannerType = CarBannerType.Normal,
    val goodsConfig: GoodsExtraConfig? = null,
    override val extraInfo: PlayerListener? = null,
) : EffectInfo<CarEffectView>() {

    /**
     * Each call builds a fresh CarEffectView from the given context, attributes and style; this
     * info object keeps no reference to the view it returns.
     */
    override fun createView(ctx: Context, attr: AttributeSet?, defStyle: Int): CarEffectView {
        return CarEffectView(ctx, attr, defStyle)
    }

}
