/*
 * Routes every request through one public static RestClient, so reassigning that field redirects
 * all later calls.
 */
package restclient;

import rest.HttpResponse;
import rest.RestRequest;

public class RequestSigner {

    public static RestClient client = new RestClient();

    public static HttpResponse execute(RestRequest request) throws Exception {
        return client.execute(request);
    }

}
