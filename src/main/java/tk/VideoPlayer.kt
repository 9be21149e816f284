package tk

/**
 * A screen part that plays the room's video.
 */
interface VideoPlayer
