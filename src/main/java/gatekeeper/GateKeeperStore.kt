/*
 * Keeps gate settings grouped by app id in concurrent maps. Reads return a new list, and each
 * write replaces an app's whole set.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    /**
     * appId|GateKeeper
     */
    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepers[appId]?.map { it.value }
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val m = ConcurrentHashMap<String, GateKeeper>()
        // When names are duplicated, the later entry overwrites the earlier one.
        gateKeeperList.forEach {
            m[it.name] = it
        }
        // The new map is filled before it is published, so readers see either the complete old set
        // or the complete new set.
        gateKeepers[appId] = m
    }
}
