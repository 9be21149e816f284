/*
 * Wraps a click action so that every click first plays the button sound for the given scene and
 * then runs the action with the clicked view.
 */
package soundclick

import android.view.View
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.getSoundManager

class SoundClickListener(
    val soundScene: SoundScene,
    val clickAction: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        getSoundManager().playSound(soundScene, Sound.BUTTON)
        clickAction(v)
    }
}
