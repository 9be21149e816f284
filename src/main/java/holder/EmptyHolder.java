/*
 * Declares a final class with no members that cannot be subclassed.
 */
package holder;

public final class EmptyHolder {
}
