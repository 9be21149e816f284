/*
 * Exposes a title and a subtitle as the display text of an item.
 */
package metadata.info

public interface Labeled {
    /**
     * 标题
     */
    public val title: String

    /**
     * 副标题
     */
    public val subtitle: String
}
