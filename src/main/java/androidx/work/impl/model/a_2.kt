/*
 * Static helpers that read or delete a SystemIdInfo row by splitting a WorkGenerationalId into its
 * workSpecId and generation. c and d only forward to a and b.
 */
package androidx.work.impl.model

public object a_2 {
    @JvmStatic
    public fun c(dao: SystemIdInfoDao, id: WorkGenerationalId): SystemIdInfo? {
        return a(dao, id)
    }

    @JvmStatic
    public fun a(dao: SystemIdInfoDao, id: WorkGenerationalId): SystemIdInfo? {
        return dao.getSystemIdInfo(id.workSpecId, id.generation)
    }

    @JvmStatic
    public fun d(dao: SystemIdInfoDao, id: WorkGenerationalId) {
        b(dao, id)
    }

    @JvmStatic
    public fun b(dao: SystemIdInfoDao, id: WorkGenerationalId) {
        dao.removeSystemIdInfo(id.workSpecId, id.generation)
    }
}
