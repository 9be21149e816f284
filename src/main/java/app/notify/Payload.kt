/*
 * Empty marker interface implemented by BriroNixNotify, GifterBattleNotify and InviteRewardNotify.
 */
package app.notify

interface Payload
