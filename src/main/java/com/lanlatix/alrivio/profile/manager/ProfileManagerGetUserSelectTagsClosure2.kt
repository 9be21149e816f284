/*
 * Returns the labels of a LabelClass whose id appears in its selectIds, in labelList order.
 */
package com.lanlatix.alrivio.profile.manager

import label.GoodInfo
import label.LabelClass

object ProfileManagerGetUserSelectTagsClosure2 : (LabelClass) -> List<GoodInfo> {

    override fun invoke(labelClass: LabelClass): List<GoodInfo> = labelClass.run {
        labelList.filter { selectIds.contains(it.id) }
    }
}
