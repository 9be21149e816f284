/*
 * Runs a service call from its raw argument array and returns a ReturnT.
 */
package net.ixvito

interface Invoker<ReturnT> {
    fun invoke(args: Array<Any?>): ReturnT
}
