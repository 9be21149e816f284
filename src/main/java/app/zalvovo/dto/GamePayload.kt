/*
 * Empty sealed base that bounds the payload type of NativeToGameOpData.
 */
package app.zalvovo.dto

sealed class GamePayload {
}
