/*
 * Copies "extra_type" and "extra_index" from the fragment's arguments into type and the tab index,
 * keeping the current values when the arguments or a key are absent.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class TypeStoreFragment_IBinder  : ArgumentBinder {

    // Arguments may arrive as an Int or as a numeric String.
    override fun bind(target: Any) {
        val it = (target as TypeStoreFragment).arguments

            target.type = if (it != null) {
                // A String such as "2" parses to 2, which getInt returns as its default because
                // the stored value is not an Int. An Int makes getString null, so getInt reads it
                // directly, and a non-numeric String throws NumberFormatException.
                it.getString("extra_type")?.toInt()?.let { property -> it.getInt("extra_type", property) } ?: it.getInt("extra_type", target.type)
            } else {
                target.type
            }


            target.setTabIndex(if (it != null) {
                it.getString("extra_index")?.toInt()?.let { property -> it.getInt("extra_index", property) } ?: it.getInt("extra_index", target.getTabIndex())
            } else {
                target.getTabIndex()
            })


    }
}
