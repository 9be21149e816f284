/*
 * Supplies a new empty mutable string list each time it is invoked.
 */
package com.lanlatix.alrivio.party.eidt

internal object SelectPartyCoverActivitySelectedImagePathClosure2 : Function0<MutableList<String>> {

    override fun invoke(): MutableList<String> = mutableListOf()

}
