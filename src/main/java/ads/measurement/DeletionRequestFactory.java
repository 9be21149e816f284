/*
 * Returns a new platform DeletionRequest.Builder on every call, with nothing preset.
 */
package ads.measurement;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestFactory {
    public static DeletionRequest.Builder newBuilder() {
        return new DeletionRequest.Builder();
    }
}
