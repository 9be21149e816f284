/*
 * Request that names the room to join and the JoinCallFrom source.
 */
package app.call.join

import com.lanlatix.alrivio.module.call.data.JoinCallFrom

data class JoinCallReq(
    val roomId: Long,
    val from: JoinCallFrom
)
