/*
 * Builds remote asset URLs for the wedding red packet effects by joining object-storage prefixes
 * from getIOssService().getObjectUrl with fixed file names. Apart from the two lazy prefixes,
 * every value here is computed eagerly when the file is first loaded.
 */
package com.lanlatix.alrivio.room.wedding.data

import com.lanlatix.frame.oss.getIOssService

/**
 * The lazy delegate calls getObjectUrl once, on first access, then reuses the cached prefix.
 */
val CP_DEFAULT_URL_PREFIX by lazy { getIOssService().getObjectUrl("/big_img/cp/") }

val RED_PACKET_DEFAULT_URL_PREFIX by lazy { getIOssService().getObjectUrl("/big_img/cp/red_packet/") }

/**
 * This eager value reads both lazy prefixes when the file is first touched, so getIOssService()
 * must be ready before any property here is used.
 */
val cpWeddingRedPacketUrl = CP_DEFAULT_URL_PREFIX + "cp_wedding_red_packet.mp4"

val countdownBgUrl = RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_countdown_bg.svga"

/**
 * Index i holds level i+1, so index 2 gives lv3 and index 3 throws.
 */
val entranceIconUrls = listOf(
    RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_entrance_ic_lv1.svga",
    RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_entrance_ic_lv2.svga",
    RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_entrance_ic_lv3.svga"
)

val headlineBgUrls = listOf(
    RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_headline_bg_lv1.svga",
    RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_headline_bg_lv2.svga",
    RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_headline_bg_lv3.svga"
)

/**
 * Uses the same level-per-index layout as entranceIconUrls and headlineBgUrls.
 */
val waveUrls = listOf(
    RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_wave_lv1.svga",
    RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_wave_lv2.svga",
    RED_PACKET_DEFAULT_URL_PREFIX + "wedding_red_packet_wave_lv3.svga"
)
