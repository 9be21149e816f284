/*
 * Creates a new WebSourceRegistrationRequest.Builder on each call, passing the raw list and the
 * top-origin URI unchanged to the platform constructor.
 */
package ads.measurement;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebSourceRegistrationFactory {
    public static WebSourceRegistrationRequest.Builder newBuilder(List list, Uri topOriginUri) {
        return new WebSourceRegistrationRequest.Builder(list, topOriginUri);
    }
}
