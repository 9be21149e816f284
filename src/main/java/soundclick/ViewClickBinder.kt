package soundclick

import android.view.View
import com.lanlatix.alrivio.sound.SoundScene

/**
 * Installs a sound-playing click listener, always using the GameTab scene.
 */
fun View.setSoundClickListener(click: (View) -> Unit) {
    setOnClickListener(SoundClickListener(SoundScene.GameTab) {
        click.invoke(it)
    })
}
