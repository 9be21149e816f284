/*
 * Creates a new WebTriggerRegistrationRequest.Builder on each call, passing the raw list and the
 * top-origin URI unchanged to the platform constructor.
 */
package ads.measurement;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebTriggerRegistrationFactory {
    public static WebTriggerRegistrationRequest.Builder newBuilder(List list, Uri topOriginUri) {
        return new WebTriggerRegistrationRequest.Builder(list, topOriginUri);
    }
}
