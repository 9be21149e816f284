package media.util;

/**
 * Has no members and, being final, cannot be extended.
 */
public final class EmptyMarkerP {
    // 空类 - 无实现
}
