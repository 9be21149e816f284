/*
 * A Callable whose call returns the result of FeatureToggle.evaluate, passing it null.
 */
package facebook.login;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable
{
    public CallableTask(FeatureToggle.Query query)
    {
    }




    @Override
    public final Object call()
    {
        return FeatureToggle.evaluate(null);
    }
}
