/*
 * Produces a new, empty mutable list of path strings on every call.
 */
package com.lanlatix.alrivio.profile.userprofile

internal object EditProfileActivitySelectedImagePathClosure2 : () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return mutableListOf()
    }
}
