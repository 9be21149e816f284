/*
 * Maps each ComboTarget level to its SVGA animation file name, for example Great gives
 * "great.svga".
 */
package giftsend

import com.lanlatix.alrivio.module.gift.data.ComboTarget

fun fileNameOf(comboTarget: ComboTarget): String {
    // The when has no else branch, so it must list every ComboTarget value.
    return when (comboTarget) {
        ComboTarget.Good -> "good.svga"
        ComboTarget.Great -> "great.svga"
        ComboTarget.Perfect -> "perfect.svga"
        ComboTarget.Amazing -> "amazing.svga"
    }
}
