/*
 * Reads the manager's applyJoinUnHandleNum and passes that count minus one to
 * updateApplyJoinFamilyUnHandleNumChanged.
 */
package com.lanlatix.alrivio.family.manager

import kotlinx.coroutines.CoroutineScope

/**
 * Decrements the unhandled join-application count after a review.
 */
internal class FamilyManagerReviewClosure2(private val manager: FamilyManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val count = manager.applyJoinUnHandleNum
        // A null, zero or negative count is left untouched, so 3 becomes 2 but 0 stays 0.
        if (count != null && count > 0) {
            manager.updateApplyJoinFamilyUnHandleNumChanged(count - 1)
        }
    }
}
