/*
 * A Runnable that, when run, calls CommonWebViewClient.refresh with the client given at
 * construction and null as the second argument.
 */
package facebook.login;

import com.facebook.AccessToken;

public final class LoginCallbackRunnable implements Runnable
{
    public final CommonWebViewClient owner;




    public LoginCallbackRunnable(CommonWebViewClient wc, AccessToken.b_2 token)
    {
        owner = wc;
    }




    @Override
    public final void run()
    {
        CommonWebViewClient.refresh(owner, null);
    }
}
