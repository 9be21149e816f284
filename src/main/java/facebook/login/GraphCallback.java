/*
 * A GraphRequest.b_2 callback whose a method passes the received GraphResponse to
 * GraphRequest.c_2.b, with null as the first argument.
 */
package facebook.login;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class GraphCallback implements GraphRequest.b_2
{
    public GraphCallback(GraphRequest.d request)
    {
    }




    @Override
    public final void a(GraphResponse response)
    {
        GraphRequest.c_2.b(null, response);
    }
}
