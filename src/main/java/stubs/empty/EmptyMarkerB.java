package stubs.empty;

/**
 * Has no members and, being final, cannot be extended.
 */
public final class EmptyMarkerB {
    // 空类 - 无实现
}
