/*
 * Abstract base that classes implementing EventHandler can extend.
 */
package app.apm

abstract class AbstractEventHandler : EventHandler
