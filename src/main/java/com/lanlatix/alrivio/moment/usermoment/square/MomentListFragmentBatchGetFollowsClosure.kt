/*
 * Redraws rows of the moment list after a batch follow-state lookup, touching only indices in
 * [rangeStart, rangeEnd) whose content uid is a key of the returned map.
 */
package com.lanlatix.alrivio.moment.usermoment.square

class MomentListFragmentBatchGetFollowsClosure(
    private val rangeStart: Int,
    private val rangeEnd: Int,
    private val fragment: MomentListFragment
) : (Map<Long, Boolean>) -> Unit {
    
    override fun invoke(followsData: Map<Long, Boolean>) {
        // An empty map changes no row, so no redraw is issued.
        if (followsData.isEmpty()) {
            return
        }
        
        // The range is end-exclusive: start 2 and end 5 check indices 2, 3 and 4, and each must be
        // a valid momentListData index.
        for (index in rangeStart until rangeEnd) {
            if (followsData.containsKey(fragment.momentListData[index].content.uid)) {
                fragment.momentAdapter.notifyItemChanged(index)
            }
        }
    }
}
