package model

import com.lanlatix.frame.oss.getIOssService

/**
 * Local image names and colours of couple levels 1 to 12 (index level - 1), under [urlPrefix] on
 * the OSS host; the server's configs replace the images when they arrive.
 */
object LevelRes {
    val urlPrefix: String = getIOssService().getObjectUrl("/big_img/cp/")

    private fun names(kind: String) = List(12) { "cp_${kind}_${it + 1}.png" }

    val icons = names("level_icon")
    val bgs = names("level_bg")
    val frames = names("avatar_frame")
    val mics = names("mic")
    val cards = names("card")
    val effects = names("effect")

    val startColors = listOf(
        "#FFFF8FB1", "#FFFF7FA6", "#FFFF6F9B", "#FFFF5F90", "#FFF65085", "#FFEC447B",
        "#FFE23A72", "#FFD63069", "#FFC92760", "#FFBB1F58", "#FFAD1850", "#FF9E1248"
    )
    val endColors = listOf(
        "#FFFFC2D4", "#FFFFB6CB", "#FFFFA9C2", "#FFFF9DB9", "#FFFF90B0", "#FFFF84A7",
        "#FFFF789E", "#FFFF6C95", "#FFFF608C", "#FFFF5483", "#FFFF487A", "#FFFF3C71"
    )
    val textColors = List(12) { "#FFFFFFFF" }
}
