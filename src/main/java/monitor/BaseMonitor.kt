package monitor

/**
 * Base of the apm monitors.
 */
abstract class BaseMonitor
