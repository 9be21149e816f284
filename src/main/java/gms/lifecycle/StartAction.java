/*
 * A queued step that calls onStart on the LifecycleDelegate that DeferredLifecycleHelper.zaa
 * returns for the helper.
 */
package gms.lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class StartAction
        implements LifecycleAction
{
    public final DeferredLifecycleHelper helper;




    public StartAction(DeferredLifecycleHelper helper)
    {
        this.helper = helper;
    }




    @Override
    public final void deliver(LifecycleDelegate delegate)
    {
        DeferredLifecycleHelper.zaa(helper).onStart();
    }




    @Override
    public final int getLifecycleState()
    {
        // Value 4 ranks start after create view (2) and before resume (5); no action in this
        // package uses 3.
        return 4;
    }
}
