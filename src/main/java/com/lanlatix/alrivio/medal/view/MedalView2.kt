package com.lanlatix.alrivio.medal.view

/**
 * A view that shows one medal, made by the medal module.
 */
interface MedalView2
