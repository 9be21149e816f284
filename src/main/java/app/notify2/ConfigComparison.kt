/*
 * True only if uid, exp, level, nextLevel, curLevelExp and nextLevelExp all match under ==.
 */
package app.notify2

/**
 * 比较两个 UserLevelInfo 配置的扩展函数
 * 
 * @return true 如果两个配置内容完全一致
 */
fun UserLevelInfo.isSameConfig(other: UserLevelInfo): Boolean {
    return uid == other.uid &&
           exp == other.exp &&
           level == other.level &&
           nextLevel == other.nextLevel &&
           curLevelExp == other.curLevelExp &&
           nextLevelExp == other.nextLevelExp
}
