/*
 * A queued step that passes the activity, the saved state and an extra Bundle to onInflate on the
 * LifecycleDelegate from DeferredLifecycleHelper.zaa.
 */
package gms.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class InflateAction
        implements LifecycleAction
{
    public final DeferredLifecycleHelper helper;
    public final Activity activity;
    public final Bundle savedState;
    /**
     * The second Bundle, passed to onInflate after savedState; swapping the two would hand each
     * one to the wrong parameter.
     */
    public final Bundle extras;




    public InflateAction(DeferredLifecycleHelper helper, Activity activity, Bundle savedState, Bundle extras)
    {
        this.helper = helper;
        this.activity = activity;
        this.savedState = savedState;
        this.extras = extras;
    }




    @Override
    public final void deliver(LifecycleDelegate delegate)
    {
        DeferredLifecycleHelper.zaa(helper).onInflate(activity, savedState, extras);
    }




    @Override
    public final int getLifecycleState()
    {
        // Value 0 is the lowest in this package, ranking inflation before create (1), create view
        // (2), start (4) and resume (5).
        return 0;
    }
}
