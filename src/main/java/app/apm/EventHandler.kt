package app.apm

/**
 * A handler the monitor dispatcher keeps; [AbstractEventHandler] is its base.
 */
interface EventHandler
