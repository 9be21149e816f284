package roomstate

/**
 * Marker of the listeners a room component keeps: flow, voice, member and seat listeners all
 * extend it, so one registry can hold them under a single bound.
 */
interface RoomEvent
