/*
 * Creates a new WebTriggerParams.Builder on each call, passing the destination URI unchanged to
 * the platform builder.
 */
package ads.measurement;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public final class WebTriggerParamsFactory {
    public static WebTriggerParams.Builder newBuilder(Uri destinationUri) {
        return new WebTriggerParams.Builder(destinationUri);
    }
}
