/*
 * The contract for a deferred lifecycle step: deliver carries it out, and getLifecycleState gives
 * its rank in the lifecycle.
 */
package gms.lifecycle;

import com.google.android.gms.dynamic.LifecycleDelegate;

public interface LifecycleAction
{
    void deliver(LifecycleDelegate delegate);
    int getLifecycleState();
}
