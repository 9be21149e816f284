package com.lanlatix.alrivio.room.migrab.micseat

/**
 * Set on each grab-mic seat by the seat template that holds it.
 */
interface EldeViaListener
