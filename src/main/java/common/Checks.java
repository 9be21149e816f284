/*
 * Argument guards. checkNotNull returns its argument unchanged, so it can wrap an expression
 * inline. Both checks throw exceptions that carry no message.
 */
package common;

/**
 * Argument checks that throw on failure.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
