/*
 * Creates a new WebSourceParams.Builder on each call, passing the given URI unchanged to the
 * platform builder.
 */
package ads.measurement;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public final class WebSourceParamsFactory {
    public static WebSourceParams.Builder newBuilder(Uri previousUri) {
        return new WebSourceParams.Builder(previousUri);
    }
}
