/*
 * Immutable set of picker options carried from ImageSelectLauncher.launch into
 * SelectImageContract.createIntent, which writes each field as an extra. The defaults ask for one
 * image with no clip data or tip.
 */
package com.lanlatix.alrivio.imageselect

import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.clip.MesTipData
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPickerScenario

data class SelectImageRequest(
    val maxNum: Int = 1,
    val source: String = "",
    val clipParamData: ClipParamData? = null,
    val mediaType: MediaType = MediaType.IMAGE,
    val gifOpt: Boolean? = false,
    val scenario: String = MediaPickerScenario.OTHER.type,
    val mesTip: MesTipData? = null,
    val coverExpireTime: Long? = null,
)
