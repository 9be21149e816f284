/*
 * Maps integer agency activation status codes to constants, where -1 means the form was never
 * submitted.
 */
package com.lanlatix.alrivio.anchor.data

enum class AgencyActiveStatus (val status:Int){
    UnSubmit(-1),//未填报
    ToAudit(0),//待审核
    Activated(1),//已通过
    Failed(2)//未通过
    ;

    companion object {


        /**
         * Returns null for a null status or a code with no constant.
         */
        fun findByStatus(status:Int?):AgencyActiveStatus?{
            AgencyActiveStatus.values().forEach {
                if (status != null && it.status == status){
                    return it
                }

            }
            return null
        }
    }
}
