/*
 * Maps each EldeViaResultLevel, from FAIL up to SSS_PLUS, to its badge drawable for the result
 * rows.
 */
package resultui

import androidx.annotation.DrawableRes
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.EldeViaResultLevel

/**
 * The badge of each result level.
 */
object MicGrabResultIcons {

    @DrawableRes
    fun getIconRes(level: EldeViaResultLevel): Int = when (level) {
        EldeViaResultLevel.FAIL -> R.drawable.mic_grab_result_level_fail
        EldeViaResultLevel.C -> R.drawable.mic_grab_result_level_c
        EldeViaResultLevel.B -> R.drawable.mic_grab_result_level_b
        EldeViaResultLevel.A -> R.drawable.mic_grab_result_level_a
        EldeViaResultLevel.S -> R.drawable.mic_grab_result_level_s
        EldeViaResultLevel.SS -> R.drawable.mic_grab_result_level_ss
        EldeViaResultLevel.SSS -> R.drawable.mic_grab_result_level_sss
        EldeViaResultLevel.SSS_PLUS -> R.drawable.mic_grab_result_level_sss_plus
    }
}
