/*
 * A queued lifecycle step that replays onCreate with the stored saved-state Bundle. The target is
 * the LifecycleDelegate that DeferredLifecycleHelper.zaa returns for the helper.
 */
package gms.lifecycle;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class CreateAction
        implements LifecycleAction
{
    public final DeferredLifecycleHelper helper;
    public final Bundle savedState;




    public CreateAction(DeferredLifecycleHelper helper, Bundle savedState)
    {
        this.helper = helper;
        this.savedState = savedState;
    }




    @Override
    public final void deliver(LifecycleDelegate delegate)
    {
        DeferredLifecycleHelper.zaa(helper).onCreate(savedState);
    }




    @Override
    public final int getLifecycleState()
    {
        // The lifecycle numbers in this package rank the steps: inflate 0, create 1, create view
        // 2, start 4, resume 5.
        return 1;
    }
}
