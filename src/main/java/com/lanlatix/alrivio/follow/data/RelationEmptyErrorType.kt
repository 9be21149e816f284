/*
 * Names why a relation list shows an empty state: no follows, no fans, or a network failure.
 */
package com.lanlatix.alrivio.follow.data

enum class RelationEmptyErrorType {
    FollowEmpty, FansEmpty, NetError
}
