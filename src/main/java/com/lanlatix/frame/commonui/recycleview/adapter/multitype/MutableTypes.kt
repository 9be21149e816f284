package com.lanlatix.frame.commonui.recycleview.adapter.multitype

/**
 * @see [TypeRegistry]
 */
open class MutableTypes(initialCapacity: Int = 0, open val types: MutableList<Type<*>> = ArrayList(initialCapacity)) : TypeRegistry {

    /**
     * 查找指定类型在注册类型列表中的索引
     *
     * 先查找完全相同的类型，找不到时再查找可赋值的父类型。
     *
     * @param dataClass 需要查找的数据类的类型，不能为null
     * @return 类型在类型列表中的索引位置(从0开始)，如果未找到则返回-1
     *
     * 使用示例：
     * ```kotlin
     * val index = indexOfType(String::class.java)
     * ```
     */
    override fun indexOfType(dataClass: Class<*>): Int {
        // An exact class match wins even over a supertype registered earlier. Otherwise the first
        // assignable type in registration order is used.
        val index = types.indexOfFirst { it.clazz == dataClass }
        if (index != -1) {
            return index
        }
        return types.indexOfFirst { it.clazz.isAssignableFrom(dataClass) }
    }

    /**
     * Register a new type
     * @param type [Type]
     */
    override fun <T> registerType(type: Type<T>) {
        // Duplicates are kept, and lookup returns the first match.
        types.add(type)
    }

    /**
     * Unregister the type who's Class is `clazz`.
     */
    override fun unregisterType(dataClass: Class<*>): Boolean {
        // Removes only exact class matches, not subclasses.
        return types.removeAll { it.clazz == dataClass }
    }

    /**
     * Get [Type] by index
     * @param index index of target [Type]
     * @return a [Type]
     */
    override fun <T> getType(index: Int): Type<T> {
        // Unchecked cast; the caller must ask for the matching T.
        return types[index] as Type<T>
    }
}
