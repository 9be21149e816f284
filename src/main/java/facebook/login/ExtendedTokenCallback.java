/*
 * A RequestBatch callback that holds a request, an access token, a completion flag, three
 * permission sets and the owning CommonWebViewClient. When the batch completes, it hands all of
 * these, together with the finished RequestBatch, to the static
 * CommonWebViewClient.handleBatchCompleted.
 */
package facebook.login;

import com.facebook.AccessToken;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtendedTokenCallback
        implements RequestBatch.Callback
{
    public final CommonWebViewClient.Request request;
    public final AccessToken token;
    /**
     * Held by reference, so the code that builds this callback and the handler it calls share one
     * flag object.
     */
    public final AtomicBoolean completed;
    public final Set permissions;
    public final Set declined;
    public final Set expired;
    public final CommonWebViewClient owner;




    public ExtendedTokenCallback(CommonWebViewClient.Request request, AccessToken token, AccessToken.b_2 token_, AtomicBoolean completed, Set p, Set d, Set e, CommonWebViewClient owner)
    {
        this.request = request;
        this.token = token;
        this.completed = completed;
        this.permissions = p;
        this.declined = d;
        this.expired = e;
        this.owner = owner;
    }




    @Override
    public final void onBatchCompleted(RequestBatch response)
    {
        // Adds the completed batch as the last argument, after the state stored at construction.
        CommonWebViewClient.handleBatchCompleted(request, token, null, completed, permissions, declined, expired, owner, response);
    }
}
