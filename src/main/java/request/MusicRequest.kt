/*
 * Holds the id of one piece of music for a request.
 */
package request

class MusicRequest(val musicId: Long)
