package refresh;

/**
 * A header or footer that the refresh layout drives.
 */
public interface RefreshComponent {
}
