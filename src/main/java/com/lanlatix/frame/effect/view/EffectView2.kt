package com.lanlatix.frame.effect.view

/**
 * A view that plays effects for the effect host, which keeps track of the views it has handed
 * out.
 */
interface EffectView2
