package momentdata

/**
 * The moment, and the reply (0 for the moment itself), an operation changed.
 */
class MomentOperationResult {
    var topicId: Long = 0
    var replyId: Long = 0
}
