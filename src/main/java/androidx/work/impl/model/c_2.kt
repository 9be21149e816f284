/*
 * Inserts one WorkTag row per tag for a work spec; b only forwards to a.
 */
package androidx.work.impl.model

public object c_2 {
    @JvmStatic
    public fun b(dao: WorkTagDao, workSpecId: String, tags: Set<String>) {
        a(dao, workSpecId, tags)
    }

    @JvmStatic
    public fun a(dao: WorkTagDao, id: String, tags: Set<String>) {
        // An empty tag set inserts nothing.
        tags.iterator().forEach { dao.insert(WorkTag(it, id)) }
    }
}
