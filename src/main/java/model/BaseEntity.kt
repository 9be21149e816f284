package model

/**
 * Data of a game dialog message; [id] is the message's id, which the parser copies in after
 * reading the data.
 */
open class BaseEntity {
    var id: Long = 0L
}
