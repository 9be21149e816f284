/*
 * Maps each party activity state to its integer code, from Creating (-1) to StartButRoomOffline
 * (6).
 */
package com.lanlatix.alrivio.party.data

enum class PartyActivityStatus(val status:Int) {
    Creating(-1),
    Auditing(0),
    Refused(1),
    Published(2),
    Running(3),
    Canceled(4),
    Over(5),
    StartButRoomOffline(6)
}
