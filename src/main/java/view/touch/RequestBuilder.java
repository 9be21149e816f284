package view.touch;

import android.net.Uri;

/**
 * A builder that creates a {@link TouchHandler}.
 */
public interface RequestBuilder {

  /** Sets the uri. */
  RequestBuilder setUri(Uri uri);

  /**
   * Sets a {@link TouchHandler}.
   */
  RequestBuilder setTouchHandler(TouchHandler touchHandler);

  /**
   * Completes the builder and returns a {@link TouchHandler}.
   */
  TouchHandler build();
}
