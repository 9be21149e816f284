package combo

import com.lanlatix.alrivio.gift.data.ComboTarget

/**
 * The SVGA asset that celebrates reaching a combo target, e.g. combo_great.svga.
 */
object ComboTargetAssets {
    fun getSvgaName(target: ComboTarget): String = "combo_${target.name.lowercase()}.svga"
}
