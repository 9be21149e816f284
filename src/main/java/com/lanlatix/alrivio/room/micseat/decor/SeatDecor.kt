package com.lanlatix.alrivio.room.micseat.decor

/**
 * A part of a mic seat that the seat keeps up to date. A seat registers each attached decor under
 * every interface of the decor that extends this one, and notifies the decors through those
 * interfaces.
 */
interface SeatDecor
