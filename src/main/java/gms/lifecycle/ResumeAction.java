/*
 * A queued step that calls onResume on the LifecycleDelegate that DeferredLifecycleHelper.zaa
 * returns for the helper.
 */
package gms.lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class ResumeAction
        implements LifecycleAction
{
    public final DeferredLifecycleHelper helper;




    public ResumeAction(DeferredLifecycleHelper helper)
    {
        this.helper = helper;
    }




    @Override
    public final void deliver(LifecycleDelegate delegate)
    {
        DeferredLifecycleHelper.zaa(helper).onResume();
    }




    @Override
    public final int getLifecycleState()
    {
        // Value 5 is the highest in this package, ranking resume after start (4).
        return 5;
    }
}
