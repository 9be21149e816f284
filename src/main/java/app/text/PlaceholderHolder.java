package app.text;

/**
 * Empty class with no members.
 */
public final class PlaceholderHolder {
}
