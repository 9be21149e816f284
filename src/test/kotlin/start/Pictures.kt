package start

import android.os.Environment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Two small pictures in the emulated storage's Pictures folder, as photos on the phone: a wide red
 * one ("Beach.png", the newer) and a tall blue one ("Garden.png"). Files already there are kept.
 */
fun putPictures(): List<File> {
    val dir = File(Environment.getExternalStorageDirectory(), "Pictures").apply { mkdirs() }
    return listOf(Triple("Garden.png", 48 to 64, 0x3050C0), Triple("Beach.png", 64 to 48, 0xD03020)).mapIndexed { i, (name, size, rgb) ->
        File(dir, name).apply {
            if (!exists()) {
                val image = BufferedImage(size.first, size.second, BufferedImage.TYPE_INT_RGB)
                for (x in 0 until size.first) for (y in 0 until size.second) image.setRGB(x, y, rgb)
                ImageIO.write(image, "png", this)
            }
            setLastModified(1_700_000_000_000L + i * 60_000L)
        }
    }
}
