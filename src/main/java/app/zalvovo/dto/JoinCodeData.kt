/*
 * Holds a join code with its Long expiredTs timestamp.
 */
package app.zalvovo.dto

data class JoinCodeData(
    val code: String,
    val expiredTs: Long
)
